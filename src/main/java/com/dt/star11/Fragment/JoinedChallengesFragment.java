/*
 * Fetches the contests joined for one match, using match_key from the arguments, and shows them in
 * a list with an empty-state layout. Control runs from onResume or a swipe into load, which checks
 * the connection and then calls getContests, or offers an action that calls it. getContests sends
 * an asynchronous request with the session's auth. Its callback dismisses the shared progress
 * dialog and then either binds a new adapter, logs out on 401, or offers a retry. All fields are
 * set in onCreateView before any request, and the callbacks use them.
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
import com.dt.star11.Adapter.ChallengeListAdapter;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the contests the user has joined in one match.
 */
public class JoinedChallengesFragment extends Fragment {

    Context context;
    /**
     * TAG is the host activity's simple name, not this fragment's. match_key stays null when no
     * arguments were given.
     */
    String TAG, match_key;
    /**
     * One dialog serves every request from this view: each getContests shows it, and each callback
     * path dismisses it first.
     */
    ProgressDialog progressDialog;
    UserSessionManager session;
    ConnectionDetector cd;
    RecyclerView challenges;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout noContestLL;

    public JoinedChallengesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            match_key = getArguments().getString("match_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_joined_challenges, container, false);
        context = getActivity();
        TAG = context.getClass().getSimpleName();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);
        challenges = v.findViewById(R.id.challenges);
        challenges.setLayoutManager(new LinearLayoutManager(context));
        noContestLL = v.findViewById(R.id.noContestLL);
        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and the progress dialog shows the loading
                // instead.
                swipeRefresh.setRefreshing(false);
                load();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The initial load happens here, and the list is fetched again each time the fragment
        // resumes.
        load();
    }

    void load() {
        if (cd.isConnectingToInternet()) {
            getContests();
        } else {
            // The action reruns getContests without checking the connection again.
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
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // update views directly.
        ApiClient.getClient().create(ApiInterface.class).myjoinedcontests(session.getUserAuth(), match_key).enqueue(new Callback<ChallengesGetSet>() {
            @Override
            public void onResponse(Call<ChallengesGetSet> call, Response<ChallengesGetSet> response) {
                progressDialog.dismiss();
                // The try covers every response branch, so a null body or null data list ends in
                // the retry option instead of a crash.
                try {
                    if (response.code() == 200) {
                        ArrayList<ChallengesGetSet> data = response.body().getData();
                        // An empty list still gets a new adapter, so old rows are cleared while
                        // the no-contest layout shows. For example, 0 contests gives VISIBLE and
                        // an empty list, and 3 gives GONE and three rows.
                        noContestLL.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                        challenges.setAdapter(new ChallengeListAdapter(context, data));
                    } else if (response.code() == 401) {
                        AppUtils.customToast(context, "Session timeout...");
                        // The session is cleared before login opens. finishAffinity closes this
                        // task's activities, and the cast needs the host to be an Activity.
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        // Any other code, such as 500, shows a retry option that sends the same
                        // request again.
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getContests();
                            }
                        });
                    }
                } catch (Exception e) {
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
                // The dialog is dismissed before the retry option so the two do not stack.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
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
