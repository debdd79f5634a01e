/*
 * Lists the contests the logged-in user has joined for one match, identified by the match_key
 * argument. The list is fetched on every resume and on every pull-to-refresh through getContests.
 * getContests either sets a fresh LiveChallengeListAdapter over the returned data or shows the
 * empty placeholder when there is none. A 401 logs the user out and returns to login, and other
 * failures offer a retry that calls getContests again.
 */
package com.dt.star11.Fragment;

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
import com.dt.star11.Adapter.LiveChallengeListAdapter;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyContestJoinedFragment extends Fragment {

    /**
     * TAG is set from the host activity's class name in onCreateView, so log entries are filed
     * under the activity rather than this fragment.
     */
    String TAG, match_key;
    RecyclerView challenges;
    Context context;
    ProgressDialog progressDialog;
    ConnectionDetector cd;
    LinearLayout noContestLL;
    UserSessionManager session;
    SwipeRefreshLayout swipeRefresh;

    public MyContestJoinedFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // match_key is the only argument read; without arguments it stays null.
            match_key = getArguments().getString("match_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_contest_joined, container, false);
        context = getActivity();
        TAG = context.getClass().getSimpleName();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);

        noContestLL = root.findViewById(R.id.noContestLL);

        swipeRefresh = root.findViewById(R.id.swipeRefresh);

        challenges = root.findViewById(R.id.challenges);
        challenges.setLayoutManager(new LinearLayoutManager(context));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Stops the pull-to-refresh spinner immediately, since the progress dialog shows
                // loading instead.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    // There is no paging here: each load fetches the whole list and replaces what
                    // was shown.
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

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching on each resume means the list is reloaded whenever the fragment comes back to
        // the foreground, not only when first created.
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
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<ChallengesGetSet> call = api.myjoinedcontests(session.getUserAuth(), match_key);
        call.enqueue(new Callback<ChallengesGetSet>() {
            @Override
            public void onResponse(Call<ChallengesGetSet> call, Response<ChallengesGetSet> response) {
                // The dialog is dismissed before any branch runs, so it closes on every response
                // outcome, including the exception path.
                progressDialog.dismiss();
                try {
                    if (response.code() == 200) {
                        ArrayList<ChallengesGetSet> data = response.body().getData();
                        // An empty result only makes noContestLL visible and does not touch the
                        // adapter.
                        if (data.size() > 0) {
                            noContestLL.setVisibility(View.GONE);
                            challenges.setAdapter(new LiveChallengeListAdapter(context, data));
                        } else {
                            noContestLL.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() == 401) {
                        // A 401 means the server refused the stored auth: a toast explains it, the
                        // session is cleared, and finishAffinity closes the task's activities once
                        // the login screen is started.
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getContests();
                            }
                        });
                } catch (Exception ex) {
                    // Anything thrown while handling the response, such as reading a missing body,
                    // is logged under TAG and turned into a retry prompt.
                    AppUtils.showLog(TAG, ex.getMessage());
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
                // Transport failures log both the message and the full throwable text before
                // offering the same retry.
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
