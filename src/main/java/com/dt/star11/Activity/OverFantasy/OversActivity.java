/*
 * Lists the overs of the current match for over-fantasy play. Each onResume and each
 * swipe-to-refresh calls getOvers, which makes an authorized Retrofit call for the stored match
 * key and binds the returned overs to a vertical list. When the launching intent's "from" extra is
 * "joined", the list is narrowed to overs not yet started plus started overs the user has joined.
 * A 401 logs the user out and opens login; other failures offer a retry that calls getOvers again.
 */
package com.dt.star11.Activity.OverFantasy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.RequestQueue;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Adapter.OverFantasy.OversAdapter;
import com.dt.star11.Pojo.Overs.OversGetSet;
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

public class OversActivity extends AppCompatActivity {

    /**
     * from starts as "" and is replaced in onCreate by the intent's "from" extra, which getOvers
     * compares against "joined".
     */
    String TAG = getClass().getSimpleName(), from="";
    ConnectionDetector cd;
    GlobalVariables gv;
    /**
     * Shown at the start of getOvers and dismissed in both the response and failure callbacks.
     */
    Dialog progressDialog;
    RequestQueue requestQueue;
    UserSessionManager session;
    RecyclerView overs;
    TextView team1Name, team2Name, timeLeft;
    SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overs);

        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = GlobalVariables.getRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonFunctions.ForWallet(OversActivity.this);
            }
        });

        team1Name = findViewById(R.id.team1Name);
        team2Name = findViewById(R.id.team2Name);
        timeLeft = findViewById(R.id.timeLeft);

        team1Name.setText(gv.getTeam1_name());
        team2Name.setText(gv.getTeam2_name());

        // Starts a countdown to the stored match time, written into timeLeft by AppUtils.
        AppUtils.setCountDownTimer_overs(this, gv.getMatch_time(), timeLeft);

        overs = findViewById(R.id.overs);
        overs.setLayoutManager(new LinearLayoutManager(this));

       // The launching intent must carry extras, and the "from" value must be non-null because
       // getOvers calls from.equals on it.
       from = getIntent().getExtras().getString("from");

        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; getOvers shows its own progress dialog
                // while the request runs.
                swipeRefresh.setRefreshing(false);

                if (cd.isConnectingToInternet()){
                    getOvers();
                }
                else {
                    AppUtils.showError_withAction(OversActivity.this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getOvers();
                        }
                    });
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (cd.isConnectingToInternet()){
            getOvers();
        }
        else {
            AppUtils.showError_withAction(this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getOvers();
                }
            });
        }
    }

    void getOvers(){
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The call is authorized with the session token and keyed by the match key held in
        // GlobalVariables.
        Call<OversGetSet> call = apiInterface.getOvers(session.getUserAuth(), gv.getMatch_key());

        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, so views can be updated directly.
        call.enqueue(new Callback<OversGetSet>() {
            @Override
            public void onResponse(Call<OversGetSet> call, Response<OversGetSet> response) {

                progressDialog.dismiss();
                try {
                    // Only 200 counts as success; a null body there makes getData throw, which is
                    // caught below and offers a retry.
                    if (response.code() == 200){

                        ArrayList<OversGetSet> overList = response.body().getData();
                        ArrayList<OversGetSet> openOrJoinedOvers = new ArrayList<>();

                        // joined view: upcoming overs plus the started ones the user joined
                        if (from.equals("joined")){

                            for (OversGetSet over : overList){

                                if (over.getOver_start_status().equals("notstarted")){
                                    openOrJoinedOvers.add(over);
                                }
                                else {
                                    if (over.isIs_joined_over()){
                                        openOrJoinedOvers.add(over);
                                    }
                                }
                            }

                            overList = openOrJoinedOvers;
                        }

                        overs.setAdapter(new OversAdapter(OversActivity.this, overList));
                    }
                    else if (response.code() == 401) {

                        AppUtils.customToast(OversActivity.this, "Session timeout...");

                        session.LogOut();
                        startActivity(new Intent(OversActivity.this, LoginActivity.class));
                        // finishAffinity closes this activity and those below it in the task, so
                        // Back does not return to a screen that needs the expired session.
                        finishAffinity();

                    }
                    else {
                        AppUtils.showRetryOption(OversActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getOvers();
                            }
                        });
                    }
                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(OversActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getOvers();
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<OversGetSet> call, Throwable t) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(OversActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getOvers();
                    }
                });
            }
        });
    }
}
