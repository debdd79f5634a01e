/*
 * Shows the signed-in user's teams for one match in a list that can be refreshed by swiping. It
 * also keeps a "My Teams" tab label and a create-team button in step with the team count. onResume
 * and the pull-to-refresh gesture both call getMyTeams when a connection is available. Its
 * callback replaces teamList, relabels a tab in the host activity's tab_layout, and then shows
 * either the team adapter or the empty-state layout. The fragment needs its "match_key" and "from"
 * arguments before onCreateView runs, and a 401 or 403 reply ends the session and returns the user
 * to login.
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
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.andrognito.flashbar.Flashbar;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Activity.CreateTeamActivity;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Adapter.MyTeamsAdapter;
import com.dt.star11.Pojo.SportsData;
import com.dt.star11.Pojo.TeamsGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTeamsFragment extends Fragment {

    RecyclerView teams;
    Context context;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Starts empty so the create button can read a size before the first response arrives; each
     * successful load replaces it with the list from the response body.
     */
    ArrayList<TeamsGetSet> teamList = new ArrayList<>();
    ConnectionDetector cd;
    Button btnCreateTeam;
    TabLayout tabLayout;
    UserSessionManager session;
    ProgressDialog progressDialog;
    /**
     * Holds the host activity's simple class name, set in onCreateView and used as the log tag
     * throughout.
     */
    String TAG;
    /**
     * Status picks which tab index gets relabelled, while from controls the create button's
     * visibility and is passed on to the adapter.
     */
    String match_key, from, Status;
    LinearLayout noTeamsLL;

    /**
     * A status given here wins, because onCreate only copies from into Status while Status is
     * still null.
     */
    public MyTeamsFragment(String status) {
        Status = status;
    }

    /**
     * Used when the framework recreates the fragment; the status then comes from the "from"
     * argument, which both callers set to the same value.
     */
    public MyTeamsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be read here, before onCreateView, because that method dereferences
        // from.
        if (getArguments() != null) {
            match_key = getArguments().getString("match_key");
            from = getArguments().getString("from");
            if (Status == null)
                Status = from;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_teams, container, false);
        context = getActivity();
        TAG = context.getClass().getSimpleName();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);
        // The tab layout belongs to the host activity rather than to this fragment's view, so it
        // is looked up on the activity.
        tabLayout = ((Activity) context).findViewById(R.id.tab_layout);

        teams = view.findViewById(R.id.teams);
        teams.setLayoutManager(new LinearLayoutManager(context));
        noTeamsLL = view.findViewById(R.id.noTeamsLL);

        btnCreateTeam = view.findViewById(R.id.btnCreateTeam);
        btnCreateTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new team is numbered one past the teams loaded so far, so with 2 teams
                // loaded the activity receives teamNumber 3.
                context.startActivity(new Intent(context, CreateTeamActivity.class)
                        .putExtra("teamNumber", teamList.size() + 1));
            }
        });

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator is cleared at once rather than when the response arrives.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) {
                    getMyTeams();
                } else {
                    AppUtils.showError_withAction(context, "No Internet Available!!",
                            new Flashbar.OnActionTapListener() {
                                @Override
                                public void onActionTapped(Flashbar flashbar) {
                                    // The flashbar action retries the load without checking the
                                    // connection again.
                                    getMyTeams();
                                }
                            });
                }
            }
        });

        // Only upcoming matches offer another team; for any other from value the button is removed
        // from the layout.
        if (from.equals("upcoming")) {
            btnCreateTeam.setVisibility(View.VISIBLE);
        } else {
            btnCreateTeam.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume means teams made in CreateTeamActivity appear once this screen
        // is shown again.
        if (cd.isConnectingToInternet()) {
            getMyTeams();
        } else {
            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getMyTeams();
                }
            });
        }
    }

    void getMyTeams() {
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // The request carries the session's auth value and the match key, and Retrofit on Android
        // delivers these callbacks on the main thread, so views can be touched directly.
        api.getMyTeams(session.getUserAuth(), match_key).enqueue(new Callback<TeamsGetSet>() {
            @Override
            public void onResponse(Call<TeamsGetSet> call, Response<TeamsGetSet> response) {
                // Every outcome, including failure, dismisses the shared progress dialog.
                progressDialog.dismiss();
                try {
                    if (response.code() == 200) {
                        teamList = response.body().getData();
                        SportsData sport_category = response.body().getSport_category();
                        // The label matches the click handler's numbering, so 3 loaded teams give
                        // "Create Team 4".
                        btnCreateTeam.setText("Create Team " + (teamList.size() + 1));
                        if (teamList.size() > 0) {
                            if ("upcoming".equals(Status)) {
                                // Upcoming matches keep My Teams at tab index 2 and live matches
                                // at index 1; any other Status leaves the tabs untouched. With 2
                                // teams the upcoming tab reads "My Teams (2)".
                                tabLayout.getTabAt(2).setText("My Teams (" + teamList.size() + ")");
                            } else if ("live".equals(Status)) {
                                tabLayout.getTabAt(1).setText("My Teams (" + teamList.size() + ")");

                            }
                            noTeamsLL.setVisibility(View.GONE);
                            // A fresh adapter in "view" mode is built on each load.
                            teams.setAdapter(new MyTeamsAdapter(context, teamList, sport_category, "view", from));
                        } else {
                            // With no teams, the count is dropped from the same tab and the
                            // empty-state layout is shown.
                            if ("upcoming".equals(Status)) {
                                tabLayout.getTabAt(2).setText("My Teams");
                            } else if ("live".equals(Status)) {
                                tabLayout.getTabAt(1).setText("My Teams");

                            }
                            noTeamsLL.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A 401 or 403 is treated as lost authorisation: the session is cleared,
                        // login is opened, and finishAffinity closes this activity together with
                        // those below it in the task.
                        if (response.code() == 401 || response.code() == 403) {
                            session.LogOut();
                            startActivity(new Intent(context, LoginActivity.class));
                            ((Activity) context).finishAffinity();
                            try {
                                // The error body is expected to be a JSON object whose
                                // error.message is shown as a toast.
                                JSONObject object = new JSONObject(response.errorBody().string());
                                AppUtils.showLog(TAG, object.toString());
                                AppUtils.customToast(context, object.getJSONObject("error").getString("message"));
                            } catch (JSONException e) {
                                // The session is already closed, so an unreadable message is only
                                // logged; no retry is offered.
                                AppUtils.showLog(TAG, e.getMessage());
                            }
                        } else {
                            // Any other non-200 code offers a retry dialog that repeats the same
                            // request.
                            AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getMyTeams();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null body or a missing
                    // tab, is logged and handled the same way as a failed request.
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMyTeams();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<TeamsGetSet> call, Throwable t) {
                // Network or conversion failures also log the cause and offer a retry through
                // getMyTeams.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getMyTeams();
                    }
                });
            }
        });
    }
}
