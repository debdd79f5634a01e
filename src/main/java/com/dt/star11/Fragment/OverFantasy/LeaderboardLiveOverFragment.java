/*
 * Shows the live leaderboard of one over-fantasy challenge as an endlessly scrolling list that is
 * loaded page by page. getLeaderboard requests one page using skip and limit, appends the rows to
 * main_list, and either creates the adapter (first page) or notifies it (later pages). The scroll
 * listener advances skip when the list hits bottom, while onResume and pull-to-refresh reset skip,
 * canLoad and main_list before reloading. Requests combine the challenge_id argument with the
 * match and over keys held in the application-wide GlobalVariables.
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
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Adapter.OverFantasy.LeaderboardOversLiveAdapter;
import com.dt.star11.Pojo.LiveLeaderboardGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderboardLiveOverFragment extends Fragment{
    /**
     * challenge_id comes from the fragment arguments and is sent with every leaderboard request.
     */
    String TAG=this.getClass().getSimpleName(), challenge_id;
    Context context;
    Dialog progressDialog;
    ConnectionDetector cd;
    GlobalVariables gv;
    RequestQueue requestQueue;
    UserSessionManager session;
    SwipeRefreshLayout swipeRefresh;
    LeaderboardOversLiveAdapter adapter;
    RecyclerView leaderboardRV;
    /**
     * Offset paging: skip is the index of the first row requested and limit the page size, so
     * successive pages start at 0, 10, 20 and so on.
     */
    int skip=0,limit=10;
    /**
     * canLoad turns false once a page comes back empty or with a false status, which stops
     * bottom-of-list loads until a refresh or resume sets it back to true.
     */
    boolean canLoad=true;
    ArrayList<LiveLeaderboardGetSet> main_list=new ArrayList<>();
    TextView teamsCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            challenge_id=getArguments().getString("challenge_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_leaderboard_live, container, false);

        context=getActivity();
        cd=new ConnectionDetector(context);
        // The cast requires the application object to be a GlobalVariables; it supplies the match
        // and over keys for each request.
        gv= (GlobalVariables)context.getApplicationContext();
        requestQueue= GlobalVariables.getRequestQueue(context);
        session=new UserSessionManager(context);
        progressDialog=AppUtils.getProgressDialog(context);

        teamsCount=view.findViewById(R.id.teamsCount);
        leaderboardRV=view.findViewById(R.id.leaderboardRV);
        leaderboardRV.setLayoutManager(new LinearLayoutManager(context));
        swipeRefresh=view.findViewById(R.id.swipeRefresh);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped immediately because the progress dialog shows loading
                // instead.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()){
                    // A refresh restarts paging with offset 0, loading re-enabled and an empty
                    // list, so the first page builds a new adapter rather than appending to the
                    // old rows.
                    skip=0;
                    canLoad=true;
                    main_list=new ArrayList<>();
                    getLeaderboard();
                }else AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                    @Override
                    public void onActionTapped(Flashbar flashbar) {
                        getLeaderboard();
                    }
                });
            }
        });

        // Load the next page when the list reaches its bottom
        leaderboardRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false when the list cannot move further down, that is
                // when the last row is visible or all rows fit on screen.
                if (recyclerView.canScrollVertically(1)==false){
                    if (canLoad && cd.isConnectingToInternet()) {
                        // skip is advanced before the call, so the request fetches the next page
                        // and a retry from an error dialog asks for that same page again. Example:
                        // after the first page, skip goes from 0 to 10.
                        skip=skip+limit;
                        getLeaderboard();
                    }
                }
            }
        });

        view.findViewById(R.id.downloadTeams).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cd.isConnectingToInternet()){
            skip=0;
            canLoad=true;
            main_list=new ArrayList<>();
            getLeaderboard();
        }
        else AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
            @Override
            public void onActionTapped(Flashbar flashbar) {
                getLeaderboard();
            }
        });
    }

    void getLeaderboard(){
        progressDialog.show();
        ApiInterface api= ApiClient.getClient().create(ApiInterface.class);
        api.getLeaderboard_live_overs(session.getUserAuth(),gv.getMatch_key(),challenge_id, gv.getOver_key(),skip,limit).enqueue(new Callback<LiveLeaderboardGetSet>() {
            @Override
            public void onResponse(Call<LiveLeaderboardGetSet> call, Response<LiveLeaderboardGetSet> response) {
                progressDialog.dismiss();
                if (response.code()==200){
                    try {
                        if (response.body().isStatus()){
                            ArrayList<LiveLeaderboardGetSet> jointeams=response.body().getData().getJointeams();
                            if (jointeams.size()>0){
                                // New rows are appended, so earlier pages stay in the list.
                                main_list.addAll(jointeams);
                                // Only the first page sets the total-teams header and creates the
                                // adapter; later pages just notify it. Example: pages at skip 0
                                // and 10 with 10 rows each leave 20 rows in main_list, and an
                                // empty page at skip 20 sets canLoad to false.
                                if (skip==0){
                                    int total_joined_teams=response.body().getTotal_joined_teams();
                                    teamsCount.setText("All Teams - "+total_joined_teams);
                                    adapter=new LeaderboardOversLiveAdapter(context,main_list);
                                    leaderboardRV.setAdapter(adapter);
                                }else adapter.notifyDataSetChanged();
                            }else canLoad=false;
                        }else canLoad=false;
                    }catch (Exception e){
                        // A missing body or data object throws and ends up here, offering a retry
                        // of the current page.
                        AppUtils.showLog(TAG,e.getMessage());
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getLeaderboard();
                            }
                        });
                    }
                }else if (response.code()==401){
                    // On 401 the session is ended and the login screen opened, with finishAffinity
                    // closing the activities below in this task.
                    session.LogOut();
                    context.startActivity(new Intent(context,LoginActivity.class));
                    ((Activity)context).finishAffinity();
                }else AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getLeaderboard();
                    }
                });
            }

            @Override
            public void onFailure(Call<LiveLeaderboardGetSet> call, Throwable t) {
                // Network and conversion failures dismiss the dialog and offer a retry that
                // repeats the current page.
                progressDialog.dismiss();
                AppUtils.showLog(TAG,t.getMessage());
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
