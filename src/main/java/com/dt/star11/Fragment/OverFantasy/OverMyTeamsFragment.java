/*
 * Lists the user's teams for one match and, when opened with from set to "upcoming", lets the user
 * create another team. onCreate reads match_key and from from the arguments. onCreateView wires
 * the views, the create button and the refresh listener, and onResume and pull-to-refresh both
 * call getMyTeams. teamList is shared state: getMyTeams replaces it with server data, and the
 * create button reads its size to number the next team. A 401 reply logs the user out, and other
 * failures offer a retry dialog.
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

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverMyTeamsFragment extends Fragment {

    Context context;
    String TAG, match_key, from;
    ProgressDialog progressDialog;
    UserSessionManager session;
    ConnectionDetector cd;
    RecyclerView teams;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout  noTeamsLL;
    Button btnCreateTeam;
    /**
     * The list starts empty, so a tap on the create button before the first load passes teamNumber
     * 1.
     */
    ArrayList<TeamsGetSet> teamList=new ArrayList<>();

    public OverMyTeamsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            match_key = getArguments().getString("match_key");
            // from decides whether the create button is visible, and it is also passed to the
            // teams adapter.
            from = getArguments().getString("from");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_my_teams, container,
                false);
        context =getActivity();
        TAG = context.getClass().getSimpleName();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog= AppUtils.getProgressDialog(context);
        teams = v.findViewById(R.id.teams);
        teams.setLayoutManager(new LinearLayoutManager(context));
        noTeamsLL = v.findViewById(R.id.noTeamsLL);
        btnCreateTeam = v.findViewById(R.id.btnCreateTeam);
        btnCreateTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next team number is the current count plus one. For example, with 3 loaded
                // teams, CreateTeamActivity receives teamNumber 4.
                context.startActivity(new Intent(context,CreateTeamActivity.class).putExtra("teamNumber",teamList.size()+1));
            }
        });


        //-------------swipe refresh------------
        swipeRefresh =v. findViewById(R.id.swipeRefresh);
        // The swipe spinner is cleared at once, and when offline the flashbar's action calls
        // getMyTeams without checking the connection again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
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
        });

        // Only the exact string "upcoming" shows the create button; any other value hides it.
        if(from.equals("upcoming")){
            btnCreateTeam.setVisibility(View.VISIBLE);
        }else{
            btnCreateTeam.setVisibility(View.GONE);
        }


        return v;
    }

@Override
public void onResume() {
    super.onResume();
    // Reloading on every resume makes a team saved in CreateTeamActivity appear when the user
    // comes back to this screen.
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


    void getMyTeams(){

        // The request sends the user's auth token and match_key, and Retrofit delivers the
        // callbacks on the main thread.
        ApiClient.getClient().create(ApiInterface.class).getMyTeams(session.getUserAuth(),match_key).enqueue(new Callback<TeamsGetSet>() {
            @Override
            public void onResponse(Call<TeamsGetSet> call, Response<TeamsGetSet> response) {
                progressDialog.dismiss();
                try {
                    if(response.code()==200){
                        // The field is reassigned rather than filled, so later taps on the create
                        // button use the new count.
                        teamList =response.body().getData();
                        SportsData sport_category =response.body().getSport_category();
                        // The label always shows the next number. For example, 2 teams give
                        // "Create Team 3", and an empty reply gives "Create Team 1".
                        btnCreateTeam.setText("Create Team "+(teamList.size()+1));
                        // An empty list shows the no-teams layout instead of setting an adapter.
                        if(teamList.size()>0){
                            noTeamsLL.setVisibility(View.GONE);
                            // The adapter is opened in "view" mode with the match's sport category
                            // and the from value.
                            teams.setAdapter(new MyTeamsAdapter(context,teamList,sport_category,"view",from));
                        }else{
                            noTeamsLL.setVisibility(View.VISIBLE);

                        }
                    }else if(response.code()==401){
                        // A 401 ends the session and opens login, and finishAffinity clears this
                        // task so Back cannot return here.
                        AppUtils.customToast(context,"Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity)context).finishAffinity();
                    }else{
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getMyTeams();
                            }
                        });

                    }
                }catch (Exception e){
                    // Exceptions while reading the reply, such as a null body, are logged and
                    // offer the same retry as a bad status code.
                    AppUtils.showLog(TAG,e.getMessage());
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
                // Network or parsing failures are logged with both the message and the full
                // description before a retry is offered.
                progressDialog.dismiss();
                AppUtils.showLog(TAG,t.getMessage());
                AppUtils.showLog(TAG,t.toString());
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
