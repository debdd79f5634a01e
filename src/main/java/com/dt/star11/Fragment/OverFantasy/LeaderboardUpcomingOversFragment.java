/*
 * Pages through leaderboard entries, using skip as the offset and limit as the page size.
 * challenge_id and maximum_users come from the arguments and the match key from GlobalVariables.
 * Resume and swipe reset skip, canLoad and main_list, then request the first page; reaching the
 * bottom of the list advances skip and requests the next one. getLeaderboard's callback appends
 * each non-empty page to main_list. The first page also binds a new adapter and updates the
 * counts, while later pages only notify it. An empty page sets canLoad false, which stops scroll
 * loads until the next reset.
 */
package com.dt.star11.Fragment.OverFantasy;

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
import com.dt.star11.Activity.OverFantasy.ChallengeOversDetailsActivity;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Adapter.OverFantasy.LeaderboardUpcomingOversAdapter;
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
/**
 * Leaderboard of one upcoming over contest, paged; it also fills the spots left on
 * ChallengeOversDetailsActivity.
 */
public class LeaderboardUpcomingOversFragment extends Fragment {

    GlobalVariables gv;
    Context context;
    String challenge_id;
    Dialog progressDialog;
    ConnectionDetector cd;
    String TAG = getClass().getSimpleName();
    RequestQueue requestQueue;
    UserSessionManager session;
    LeaderboardUpcomingOversAdapter adapter;
    /**
     * Holds every page since the last reset. The adapter shares this list, so appends show after a
     * notify. A new list needs a new adapter, and it gets one because skip returns to 0 with it.
     */
    ArrayList<LeaderboardGetSet> main_list = new ArrayList<>();
    /**
     * Pages start at 0, 10, 20 and so on. maximum_users is 0 when there are no arguments or no
     * such key, because Bundle.getInt defaults to 0.
     */
    int skip = 0, limit = 10, maximum_users;
    RecyclerView leaderboardRV;
    /**
     * Becomes false on an empty page and becomes true again only on a resume or a refresh.
     */
    boolean canLoad = true;
    TextView teamsCount;
    SwipeRefreshLayout swipeRefresh;

    public LeaderboardUpcomingOversFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        AppUtils au = new AppUtils();
        progressDialog = au.getProgressDialog(context);

        teamsCount = root.findViewById(R.id.teamsCount);
        leaderboardRV = root.findViewById(R.id.leaderboardRV);
        leaderboardRV.setLayoutManager(new LinearLayoutManager(context));

        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    // The reset comes before the request, so the response is treated as the first
                    // page and rebuilds the adapter.
                    skip = 0;
                    canLoad = true;
                    main_list = new ArrayList<>();
                    getLeaderboard();
                } else {
                    // The action reruns getLeaderboard with skip and main_list as they stand,
                    // without resetting them.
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
                // it is at the bottom.
                if (!recyclerView.canScrollVertically(1) && canLoad) {
                    if (cd.isConnectingToInternet()) {
                        // skip moves ahead before the request because getLeaderboard reads it at
                        // call time, for example from 10 to 20.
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
        // The first page is reloaded on every resume, and this is also where the initial load
        // happens.
        if (cd.isConnectingToInternet()) {
            skip = 0;
            canLoad = true;
            main_list = new ArrayList<>();
            getLeaderboard();
        } else {
            // As with refresh, this action requests with the current skip and does not reset it.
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
        // The request carries the current skip and limit, so a retry from any branch below asks
        // for the same page again.
        Call<LeaderboardGetSet> call = api.getLeaderboard_upcoming_overs(session.getUserAuth(), gv.getMatch_key(), challenge_id, skip, limit);
        call.enqueue(new Callback<LeaderboardGetSet>() {
            @Override
            public void onResponse(Call<LeaderboardGetSet> call, Response<LeaderboardGetSet> response) {
                progressDialog.dismiss();
                if (response.code() == 200) {
                    try {
                        // A null body or null data throws inside the try and ends in the retry
                        // option.
                        ArrayList<LeaderboardGetSet> data = response.body().getData();
                        // An empty page marks the end of the list.
                        if (data.size() > 0) {
                            main_list.addAll(data);
                            if (skip == 0) {

                                int joined_teams = response.body().getTotal_joined_teams();
                                // For example, maximum_users 100 and 37 joined teams give "63
                                // Spots Left", and the bar is set to 37.
                                int spots = maximum_users-joined_teams;
                                teamsCount.setText("All Teams - "+joined_teams);
                                // These are static views on ChallengeOversDetailsActivity. If
                                // either is null, the exception is caught below and the retry
                                // option shows instead.
                                ChallengeOversDetailsActivity.teamsLeft.setText(spots + " Spots Left");

                                ChallengeOversDetailsActivity.teamEnteredPB.setProgress(joined_teams);

                                adapter = new LeaderboardUpcomingOversAdapter(context, main_list);
                                leaderboardRV.setAdapter(adapter);

                            } else {
                                // Later pages were already added to the list the adapter holds, so
                                // only a notify is needed.
                                adapter.notifyDataSetChanged();
                            }
                        } else
                            canLoad = false;

                    } catch (Exception ex) {
                        AppUtils.showLog(TAG, ex.getMessage());
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getLeaderboard();
                            }
                        });
                    }
                } else if (response.code() == 401) {
                    // On 401 the session is cleared and login opens with no message. The cast
                    // needs the host to be an Activity.
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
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
                // The dialog is dismissed before the retry option so the two do not stack.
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
