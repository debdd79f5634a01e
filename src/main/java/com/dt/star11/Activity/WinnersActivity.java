/*
 * Lists winners in a RecyclerView, fetched through Retrofit with the session's auth token and a
 * user flag driven by a switch. The list loads once in onCreate and again after each switch
 * change, and the switch stores the flag before the fetch reads it. Each fetch shows the progress
 * dialog and dismisses it on every outcome. Success installs a new adapter, a 401 logs out and
 * opens login, and any other result offers a retry that fetches again.
 */
package com.dt.star11.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.RequestQueue;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Adapter.winnersAdapter;
import com.dt.star11.Pojo.MegaWinnersGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.CommonFunctions;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WinnersActivity extends AppCompatActivity {

    ConnectionDetector cd;
    GlobalVariables gv;
    UserSessionManager session;
    RequestQueue requestQueue;
    Dialog progressDialog;
    String TAG = this.getClass().getSimpleName();
    TextView title;
    ImageView wallet, notification;
    /**
     * Replaced by each successful fetch and handed to a fresh adapter.
     */
    ArrayList<MegaWinnersGetSet> list;
    RecyclerView winnersData;
    SwitchCompat userGameSwitch;
    /**
     * Passed as the second argument of getMegaWinners: 1 while the switch is on, 0 otherwise; it
     * starts at 0, so the first load uses 0.
     */
    int user = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winners);

        // Connectivity, session and request queue are built from the application context, so they
        // do not hold on to this activity.
        cd = new ConnectionDetector(getApplicationContext());
        gv = ((GlobalVariables) getApplicationContext());
        requestQueue = GlobalVariables.getRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        winnersData = findViewById(R.id.winnersData);
        winnersData.setLayoutManager(new LinearLayoutManager(WinnersActivity.this));

        title = findViewById(R.id.title);
        wallet = findViewById(R.id.wallet);
        notification = findViewById(R.id.notification);

        title.setText("Winners");

        wallet.setVisibility(View.VISIBLE);
        notification.setVisibility(View.VISIBLE);

        wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonFunctions.ForWallet(WinnersActivity.this);
            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonFunctions.Notification(WinnersActivity.this);
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Connectivity is checked here and in the switch listener rather than inside
        // getMegaWinners, so the Flashbar action and the retry dialogs call it without checking
        // again.
        if (cd.isConnectingToInternet()) {
            getMegaWinners();
        } else {
            AppUtils.showError_withAction(WinnersActivity.this, "No Internet connection!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(@NonNull Flashbar flashbar) {
                    getMegaWinners();
                }
            });
        }

        userGameSwitch = findViewById(R.id.userGameSwitch);

        // Registering the listener does not fire it for the current state, so the first load comes
        // only from the call above; each later toggle refetches with the new flag.
        userGameSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    user = 1;
                } else {
                    user = 0;
                }

                if (cd.isConnectingToInternet()) {
                    getMegaWinners();
                } else {
                    AppUtils.showError_withAction(WinnersActivity.this, "No Internet connection!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(@NonNull Flashbar flashbar) {
                            getMegaWinners();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the service from ApiClient on each call and enqueues it asynchronously; on Android,
     * Retrofit delivers callbacks on the main thread, so the views can be updated directly.
     */
    void getMegaWinners() {
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // user is read when the call is built, so a toggle made while a request is in flight only
        // affects the fetch that the toggle itself starts.
        Call<MegaWinnersGetSet> call = apiService.getMegaWinners(session.getUserAuth(), user);
        call.enqueue(new Callback<MegaWinnersGetSet>() {
            @Override
            public void onResponse(Call<MegaWinnersGetSet> call, Response<MegaWinnersGetSet> response) {
                progressDialog.dismiss();
                if (response.code() == 200) {
                    // If body() is null, getData throws a NullPointerException, which this catch
                    // turns into a retry prompt like any other exception.
                    try {
                        list = response.body().getData();
                        winnersData.setAdapter(new winnersAdapter(WinnersActivity.this, list));
                    } catch (Exception e) {
                        AppUtils.showLog(TAG, e.getMessage());
                        AppUtils.showRetryOption(WinnersActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getMegaWinners();
                            }
                        });
                    }
                } else if (response.code() == 401) {
                    // A 401 means the token is no longer accepted: the session is cleared, the
                    // user is told, login opens and the task's activities close so back does not
                    // return here.
                    session.LogOut();
                    AppUtils.customToast(WinnersActivity.this, "Session Timeout");
                    startActivity(new Intent(WinnersActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    // Any other status, e.g. 500, gets the same retry prompt as a parse failure.
                    AppUtils.showRetryOption(WinnersActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMegaWinners();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<MegaWinnersGetSet> call, Throwable t) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showRetryOption(WinnersActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getMegaWinners();
                    }
                });
            }
        });
    }
}
