/*
 * Loads the user's joined over-fantasy matches for one tab and lists them in a RecyclerView, with
 * swipe-to-refresh and an empty-state layout. onCreate reads the tab type from the arguments,
 * onCreateView wires the views and starts the first load, and getMatches picks the endpoint, runs
 * it asynchronously and fills the list. Every retry action, whether after going offline, a bad
 * status code, a parse error or a network failure, calls getMatches again. A 401 response ends the
 * session and returns to the login screen.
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
import com.dt.star11.Adapter.OverFantasy.JoinedOverMatchesAdapter;
import com.dt.star11.Pojo.JoinedMatches;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinedMatchOverFragment extends Fragment {
    /**
     * type selects the endpoint in getMatches: "upcoming" and "live" have their own calls, and any
     * other value falls through to the completed endpoint.
     */
    String TAG="JoinedMatchOverFragment", type;
    RecyclerView matches;
    Context context;
    SwipeRefreshLayout swipeRefresh;
    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    /**
     * Empty-state layout, shown when the server returns an empty list and hidden again when rows
     * arrive.
     */
    LinearLayout noContestLL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type=getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_joined_match, container, false);

        context=getActivity();

        matches=view.findViewById(R.id.matches);
        matches.setLayoutManager(new LinearLayoutManager(context));

        noContestLL=view.findViewById(R.id.noContestLL);

        session=new UserSessionManager(context);
        cd=new ConnectionDetector(context);
        progressDialog= AppUtils.getProgressDialog(context);

        swipeRefresh=view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped at once because the progress dialog shown by
                // getMatches serves as the loading indicator; without this the spinner would keep
                // turning.
                swipeRefresh.setRefreshing(false);
                if (cd.isConnectingToInternet()) getMatches();
                else AppUtils.showError_withAction(context, "No Internet connection...", new Flashbar.OnActionTapListener() {
                    @Override
                    public void onActionTapped(Flashbar flashbar) {
                        getMatches();
                    }
                });
            }
        });

        // The first load happens when the view is created, using the same connectivity check and
        // tap-to-retry flashbar as a pull-to-refresh.
        if (cd.isConnectingToInternet()) getMatches();
        else AppUtils.showError_withAction(context, "No Internet connection...", new Flashbar.OnActionTapListener() {
            @Override
            public void onActionTapped(Flashbar flashbar) {
                getMatches();
            }
        });

        return view;
    }

    /**
     * Shows the blocking progress dialog, which each callback path dismisses first, then enqueues
     * the request with the session's auth value so the result arrives on a callback.
     */
    void getMatches(){
        progressDialog.show();
        ApiInterface api= ApiClient.getClient().create(ApiInterface.class);
        // Example: type "live" fails the first test and matches the second, so the live endpoint
        // is called; "completed" matches neither and uses the completed endpoint.
        Call<JoinedMatches> call= type.equals("upcoming")?api.JoinedMatches_upcoming_overs(session.getUserAuth()):
                                    type.equals("live")?api.JoinedMatches_live_overs(session.getUserAuth()):api.JoinedMatches_completed_overs(session.getUserAuth());
        call.enqueue(new Callback<JoinedMatches>() {
            @Override
            public void onResponse(Call<JoinedMatches> call, Response<JoinedMatches> response) {
                progressDialog.dismiss();
                try{
                    if (response.code()==200){
                        // If the body or its data list is missing, the exception is caught below
                        // and offered as a retry.
                        ArrayList<JoinedMatches> datas=response.body().getData();
                        if (datas.size()>0){
                            noContestLL.setVisibility(View.GONE);
                            // A new adapter is built on each successful load, so a refresh
                            // replaces the whole list; type is passed on to the adapter.
                            matches.setAdapter(new JoinedOverMatchesAdapter(context,datas,type));
                        }else {
                            noContestLL.setVisibility(View.VISIBLE);
                        }
                    }else if (response.code()==401){
                        // HTTP 401 means the auth value was rejected: the session is cleared, the
                        // login screen opened, and finishAffinity closes this activity and those
                        // below it in the task so Back cannot return here.
                        AppUtils.customToast(context,"Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(context,LoginActivity.class));
                        ((Activity)context).finishAffinity();
                    }else AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMatches();
                        }
                    });
                }catch (Exception e){
                    AppUtils.showLog(TAG,e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMatches();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<JoinedMatches> call, Throwable t) {
                // Network and conversion failures end here; the dialog is dismissed before the
                // retry prompt appears.
                progressDialog.dismiss();
                AppUtils.showLog(TAG,t.getMessage());
                AppUtils.showLog(TAG,t.toString());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getMatches();
                    }
                });
            }
        });
    }
}
