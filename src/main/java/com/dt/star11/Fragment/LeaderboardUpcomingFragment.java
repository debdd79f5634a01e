/*
 * Shows a paged leaderboard of the teams entered in one challenge before the match starts, loading
 * ten entries at a time from the upcoming-leaderboard endpoint. onCreate reads the challenge id
 * and the contest capacity from the arguments, and onCreateView wires pull-to-refresh and a scroll
 * listener. onResume and pull-to-refresh both reset paging and reload from the first page.
 * getLeaderboard is the single loader: it sends skip and limit and appends each page to main_list.
 * On the first page it also rebuilds the adapter and writes the joined-team count, spots left and
 * progress into the host ChallengeDetailsActivity's static views, and an empty page turns off
 * further scroll loading.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.RequestQueue;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Activity.ChallengeDetailsActivity;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Adapter.LeaderboardUpcomingAdapter;
import com.dt.star11.Pojo.LeaderboardGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderboardUpcomingFragment extends Fragment {

    GlobalVariables gv;
    Context context;
    String challenge_id;
    Dialog progressDialog;
    ConnectionDetector cd;
    String TAG = getClass().getSimpleName();
    RequestQueue requestQueue;
    UserSessionManager session;
    LeaderboardUpcomingAdapter adapter;
    /**
     * Holds every entry loaded so far across pages; the adapter is built over this same list, so
     * appending to it and notifying the adapter is how later pages appear.
     */
    ArrayList<LeaderboardGetSet> main_list = new ArrayList<>();
    /**
     * skip is the offset sent to the server and grows by limit for each page (0, 10, 20, ...);
     * maximum_users is the contest capacity used to compute spots left.
     */
    int skip = 0, limit = 10, maximum_users;
    RecyclerView leaderboardRV;
    /**
     * Cleared when a page comes back empty, which stops the scroll listener from requesting more;
     * set back to true whenever paging restarts from the first page.
     */
    boolean canLoad = true;
    TextView teamsCount;
    SwipeRefreshLayout swipeRefresh;

    public LeaderboardUpcomingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments challenge_id stays null and maximum_users stays 0.
        if (getArguments() != null) {
            challenge_id = getArguments().getString("challenge_id");
            maximum_users = getArguments().getInt("maximum_users");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_leaderboard_upcoming, container, false);
        context = getActivity();
        cd = new ConnectionDetector(context);
        gv = (GlobalVariables) context.getApplicationContext();
        requestQueue = GlobalVariables.getRequestQueue(context);
        session = new UserSessionManager(context);
        progressDialog = AppUtils.getProgressDialog(context);

        teamsCount = root.findViewById(R.id.teamsCount);
        leaderboardRV = root.findViewById(R.id.leaderboardRV);
        leaderboardRV.setLayoutManager(new LinearLayoutManager(context));

        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because the progress dialog shown by
                // getLeaderboard indicates loading instead.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    // Starting again at offset 0 with a fresh list makes getLeaderboard take its
                    // first-page branch, which builds a new adapter over the new list.
                    skip = 0;
                    canLoad = true;
                    main_list = new ArrayList<>();
                    getLeaderboard();
                } else {
                    AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getLeaderboard();
                        }
                    });
                }
            }
        });
        leaderboardRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down, meaning
                // the last row is on screen; canLoad blocks requests after the final page.
                if (!recyclerView.canScrollVertically(1) && canLoad) {
                    if (cd.isConnectingToInternet()) {
                        // The offset is advanced before the call so the request asks for the next
                        // page, e.g. skip 10 becomes 20 with limit 10.
                        skip += limit;
                        getLeaderboard();
                    }
                }
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from the first page on every resume means the list and counts are fetched
        // again whenever the fragment returns to the foreground.
        if (cd.isConnectingToInternet()) {
            skip = 0;
            canLoad = true;
            main_list = new ArrayList<>();
            getLeaderboard();
        } else {
            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getLeaderboard();
                }
            });
        }
    }

    void getLeaderboard() {
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The match key comes from the application-wide GlobalVariables and the challenge from the
        // arguments, while skip and limit select the page.
        Call<LeaderboardGetSet> call = api.getLeaderboard_upcoming(session.getUserAuth(), gv.getMatch_key(), challenge_id, skip, limit);
        call.enqueue(new Callback<LeaderboardGetSet>() {
            @Override
            public void onResponse(Call<LeaderboardGetSet> call, Response<LeaderboardGetSet> response) {
                progressDialog.dismiss();
                if (response.code() == 200) {
                    try {
                        ArrayList<LeaderboardGetSet> data = response.body().getData();
                        // A page with no rows marks the end of the list, so canLoad is cleared
                        // instead of appending.
                        if (data.size() > 0) {
                            main_list.addAll(data);
                            // Only the first page does the header work: for example, maximum_users
                            // 100 and 37 joined teams give "All Teams - 37", "63 Spots Left" and a
                            // progress of 37 on the host activity's bar.
                            if (skip == 0) {

                                int joined_teams = response.body().getTotal_joined_teams();
                                int spots = maximum_users-joined_teams;
                                teamsCount.setText("All Teams - "+joined_teams);
                                ChallengeDetailsActivity.teamsLeft.setText(spots + " Spots Left");

                                ChallengeDetailsActivity.teamEnteredPB.setProgress(joined_teams);

                                adapter = new LeaderboardUpcomingAdapter(context, main_list);
                                leaderboardRV.setAdapter(adapter);

                            } else {
                                // Later pages were already added to main_list, which the existing
                                // adapter holds, so notifying the adapter is enough.
                                adapter.notifyDataSetChanged();
                            }
                        } else
                            canLoad = false;

                    } catch (Exception ex) {
                        // Any exception while reading the body or updating the views is logged,
                        // and the retry offered repeats the same page.
                        AppUtils.showLog(TAG, ex.getMessage());
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getLeaderboard();
                            }
                        });
                    }
                } else if (response.code() == 401) {
                    // A 401 ends the session: the stored login is cleared, the login screen is
                    // started and finishAffinity closes this task's activities so back navigation
                    // cannot return here.
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    // Other status codes offer a retry with the current skip unchanged.
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getLeaderboard();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<LeaderboardGetSet> call, Throwable t) {
                // Network or conversion failures take the same retry path as a bad status.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getLeaderboard();
                    }
                });
            }
        });

    }
}
