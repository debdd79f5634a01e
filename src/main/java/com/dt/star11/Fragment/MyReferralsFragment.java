/*
 * Shows the logged-in user's referrals, loaded once when the view is created. GetReferrals sends
 * the session auth to the referrals endpoint and, on a 200, attaches a ReferralsAdapter over the
 * returned data. A 401 logs the user out to the login screen. Other statuses, exceptions and
 * network failures offer a retry that calls GetReferrals again.
 */
package com.dt.star11.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Adapter.ReferralsAdapter;
import com.dt.star11.Pojo.ReferralsGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.UserSessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyReferralsFragment extends Fragment {

    Context context;
    String TAG = "MyReferralsFragment";
    RecyclerView ReferralsRV;
    TextView totalReferalEarned;
    /**
     * Progress dialog shown for the duration of each GetReferrals request.
     */
    Dialog dialog;
    UserSessionManager sessionManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_referrals, container, false);
        context = getActivity();
        dialog = AppUtils.getProgressDialog(context);
        sessionManager = new UserSessionManager(context);
        ReferralsRV = root.findViewById(R.id.ReferralsRV);
        totalReferalEarned = root.findViewById(R.id.totalReferalEarned);
        // The load runs only here, so the list is not fetched again on resume; a new view or a
        // retry is needed to fetch again.
        GetReferrals();
        return root;
    }

    public void GetReferrals() {
        // Each response branch below dismisses this dialog itself, so any new branch must do the
        // same or the dialog stays on screen.
        dialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<ReferralsGetSet> call = api.getReferrals(sessionManager.getUserAuth());
        call.enqueue(new Callback<ReferralsGetSet>() {
            @Override
            public void onResponse(Call<ReferralsGetSet> call, Response<ReferralsGetSet> response) {
                try {
                    if (response.code() == 200) {
                        dialog.dismiss();
                        AppUtils.showLog(TAG, response.body().getMessage());
                        // The layout manager is attached only after a successful response,
                        // together with the adapter.
                        ReferralsRV.setLayoutManager(new LinearLayoutManager(context));
                        // The adapter receives the response data directly; this fragment keeps no
                        // copy of it.
                        ReferralsRV.setAdapter(new ReferralsAdapter(context, response.body().getData()));
                        AppUtils.showLog("Sam", response.body().getMessage());

                    } else if (response.code() == 401) {
                        dialog.dismiss();
                        // On a 401 the stored session is cleared, the login screen is started and
                        // finishAffinity closes the task's activities, so back navigation cannot
                        // reach this screen.
                        AppUtils.customToast(context, "Session timeout...");
                        sessionManager.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        // Other statuses offer a retry that repeats the same request.
                        dialog.dismiss();
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                GetReferrals();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Errors while reading the body or building the adapter are logged and lead to
                    // the same retry prompt.
                    dialog.dismiss();
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GetReferrals();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ReferralsGetSet> call, Throwable t) {
                // Network or conversion failures log the message and the throwable text, then
                // offer a retry.
                dialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GetReferrals();
                    }
                });
            }
        });

    }


}
