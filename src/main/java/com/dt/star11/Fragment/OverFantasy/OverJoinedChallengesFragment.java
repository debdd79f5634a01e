/*
 * Shows the contests the signed-in user has joined for one over of a match, fetched from the
 * server and listed in a RecyclerView. onCreate reads match_key and over_id from the arguments,
 * and onCreateView builds the views and helper objects. onResume and pull-to-refresh both call
 * getContests, so that method relies on those fields being set first. getContests sends the user's
 * auth token with the two keys and replaces the adapter on a 200 reply. On a 401 it logs the user
 * out and returns to the login screen; on any other code, an exception or a network failure it
 * offers a retry dialog.
 */
package com.dt.star11.Fragment.OverFantasy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.andrognito.flashbar.Flashbar;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Adapter.OverFantasy.OverChallengeListAdapter;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.UserSessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverJoinedChallengesFragment extends Fragment {

    Context context;
    String TAG, over_id, match_key;
    ProgressDialog progressDialog;
    UserSessionManager session;
    ConnectionDetector cd;
    RecyclerView challenges;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout noContestLL;

    public OverJoinedChallengesFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both keys stay null and getContests runs with them unset.
        if (getArguments() != null) {
            match_key = getArguments().getString("match_key");
            over_id = getArguments().getString("over_id");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_joined_challenges, container,
                false);
        // The context is the host activity; the 401 branch later casts it to Activity.
        context = getActivity();
        // The log tag takes the host activity's simple name, so log lines from this fragment carry
        // the activity's name.
        TAG = context.getClass().getSimpleName();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);
        challenges = v.findViewById(R.id.challenges);
        challenges.setLayoutManager(new LinearLayoutManager(context));


        //-------------swipe refresh------------
        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The swipe spinner is cleared at once because getContests shows its own progress
                // dialog while loading.
                swipeRefresh.setRefreshing(false);
                // When offline, a flashbar is shown and its action calls getContests directly,
                // without checking the connection again.
                if (cd.isConnectingToInternet()) {
                    getContests();
                } else {
                    AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getContests();
                        }
                    });
                }
            }
        });

        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
        // This fetch runs every time the fragment comes back to the foreground, so the list is
        // reloaded after the user returns from another screen.
        if (cd.isConnectingToInternet()) {
            getContests();

        } else {
            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getContests();
                }
            });
        }
    }

    void getContests() {
        // The dialog is shown before the call is queued, and every callback path dismisses it
        // first.
        progressDialog.show();

        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can touch views directly.
        ApiClient.getClient().create(ApiInterface.class).myjoinedcontests_overs(session.getUserAuth(), match_key, over_id).enqueue(new Callback<ChallengesGetSet>() {
            @Override
            public void onResponse(Call<ChallengesGetSet> call, Response<ChallengesGetSet> response) {
                progressDialog.dismiss();
                try {
                    // Only an exact 200 counts as success; any other code that is not 401,
                    // including other 2xx codes, falls to the retry branch.
                    if (response.code() == 200) {
                        // A new adapter is set on each success and replaces the whole list. A null
                        // body makes this line throw, and the catch below handles it.
                        challenges.setAdapter(new OverChallengeListAdapter(context, response.body().getData()));

                    } else if (response.code() == 401) {
                        // A 401 is treated as an expired session: the session is cleared, login is
                        // started, and finishAffinity closes this activity and the ones below it
                        // in the task, so Back cannot return here.
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getContests();
                            }
                        });

                    }
                } catch (Exception e) {
                    // Any exception while reading the response is logged and then handled like a
                    // bad status code, with the same retry prompt.
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getContests();
                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<ChallengesGetSet> call, Throwable t) {
                // Transport failures, such as no connection, a timeout or an unreadable body,
                // dismiss the dialog, are logged in two forms and offer a retry.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getContests();
                    }
                });

            }
        });
    }

}
