/*
 * Fetches the signed-in user's notifications with Retrofit and shows them in a two-line ListView.
 * onCreate prepares the session, progress dialog and list, then calls getNotifications. On a 200
 * the callback fills the list. On a 401 it logs out and returns to login. Any other outcome offers
 * a retry dialog that calls getNotifications again.
 */
package com.dt.star11.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Pojo.NotificationGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.UserSessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the user's notifications (getnotification), title over message.
 */
public class NotificationActivity extends AppCompatActivity {

    UserSessionManager session;
    Dialog progressDialog;
    ListView notificationList;
    /**
     * The tag passed to AppUtils.showLog is taken from the runtime class name.
     */
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        ((TextView) findViewById(R.id.title)).setText("Notifications");
        findViewById(R.id.back).setOnClickListener(view -> finish());
        notificationList = findViewById(R.id.notificationList);

        getNotifications();
    }

    void getNotifications() {
        // The dialog is shown before the request and dismissed first in both callbacks, so every
        // outcome, retries included, hides it again.
        progressDialog.show();
        // A fresh ApiInterface is created from ApiClient's client on each call. Retrofit's enqueue
        // runs the request off the main thread and delivers the callback on it, so views are
        // touched directly there.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<NotificationGetSet> call = apiService.getNotification(session.getUserAuth());
        call.enqueue(new Callback<NotificationGetSet>() {
            @Override
            public void onResponse(Call<NotificationGetSet> call, Response<NotificationGetSet> response) {
                progressDialog.dismiss();
                try {
                    if (response.code() == 200) {
                        // simple_list_item_2 holds two TextViews. Passing text1 as the field id
                        // lets the base getView bind toString() into it. The override then
                        // replaces that with the title and fills text2 with the message.
                        notificationList.setAdapter(new ArrayAdapter<NotificationGetSet>(NotificationActivity.this,
                                android.R.layout.simple_list_item_2, android.R.id.text1, response.body().getData()) {
                            @NonNull
                            @Override
                            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                                View view = super.getView(position, convertView, parent);
                                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getMessage());
                                return view;
                            }
                        });
                    } else if (response.code() == 401) {
                        // A 401 clears the session and opens login. finishAffinity then closes
                        // this activity and those below it in the task, so Back cannot reach
                        // screens that used the old token.
                        AppUtils.customToast(NotificationActivity.this, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(NotificationActivity.this, LoginActivity.class));
                        finishAffinity();
                    } else {
                        // Any other status offers a plain retry; nothing from the response body is
                        // shown.
                        AppUtils.showRetryOption(NotificationActivity.this, (dialog, which) -> getNotifications());
                    }
                } catch (Exception e) {
                    // Exceptions while building the adapter, such as a null body on a 200, get the
                    // same retry as a bad status.
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(NotificationActivity.this, (dialog, which) -> getNotifications());
                }
            }

            @Override
            public void onFailure(Call<NotificationGetSet> call, Throwable t) {
                // Retrofit calls onFailure for network errors and failed response conversion. Both
                // get the same retry.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(NotificationActivity.this, (dialog, which) -> getNotifications());
            }
        });
    }
}
