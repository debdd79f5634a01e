/*
 * Fetches the scoreboard of one match and shows it in an ExpandableListView, one group per entry
 * of the returned data list. onCreateView sets up the views, installs an expand listener that
 * keeps just one group open, and starts getScoreboard when online. On success the adapter is
 * replaced and the last group is opened, which passes through the same listener, so lastPosition
 * always tracks the open group. Error responses and failures offer a retry that calls
 * getScoreboard again, and a 401 logs the user out.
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
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.RequestQueue;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Adapter.ScroeboardAdapter;
import com.dt.star11.Pojo.Scoreboard.Datum;
import com.dt.star11.Pojo.Scoreboard.ScoreboardGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreboardFragment extends Fragment {

    /**
     * match_key comes from the fragment arguments and identifies the match whose scoreboard is
     * requested.
     */
    String TAG="ScoreboardFragment", match_key;
    ExpandableListView listScorecard;
    Context context;
    UserSessionManager session;
    ConnectionDetector cd;
    GlobalVariables gv;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            match_key = getArguments().getString("match_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_scorecard, container, false);

        context=getActivity();
        session=new UserSessionManager(context);
        cd=new ConnectionDetector(context);
        gv= (GlobalVariables) context.getApplicationContext();
        progressDialog=AppUtils.getProgressDialog(context);
        requestQueue= GlobalVariables.getRequestQueue(context);

        listScorecard=view.findViewById(R.id.listScorecard);

        // Keep only one innings group expanded at a time
        listScorecard.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding a group collapses the one opened before it; -1 means none is open yet.
                // Example: with group 1 open, expanding group 0 collapses 1 and records 0.
                if (lastPosition != -1
                        && groupPosition != lastPosition) {
                    listScorecard.collapseGroup(lastPosition);
                }
                lastPosition = groupPosition;
                // Selects the newly expanded group so the list moves to it.
                listScorecard.setSelectedGroup(groupPosition);
            }
        });

        // The first load happens as soon as the view is created; offline, a flashbar action lets
        // the user trigger it manually.
        if (cd.isConnectingToInternet()){
            getScoreboard();
        }
        else {
            AppUtils.showError_withAction(context, "Internet connection not available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getScoreboard();
                }
            });
        }
        return view;
    }

    /**
     * Index of the currently expanded group, updated only by the expand listener; -1 before any
     * group is opened.
     */
    int lastPosition=-1;

    /**
     * Requests the scoreboard for match_key with the user's auth value; the progress dialog shown
     * here is dismissed at the start of each callback.
     */
    void getScoreboard(){
        progressDialog.show();
        ApiInterface api= ApiClient.getClient().create(ApiInterface.class);
        api.getScoreboard(session.getUserAuth(),match_key).enqueue(new Callback<ScoreboardGetSet>() {
            @Override
            public void onResponse(Call<ScoreboardGetSet> call, Response<ScoreboardGetSet> response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG,response.message());
                if (response.code()==200){
                    try{
                        ArrayList<Datum> datas=response.body().getData();
                        // A null data list leaves the view unchanged, and an empty one installs an
                        // empty adapter without expanding anything.
                        if (datas!=null){
                            listScorecard.setAdapter(new ScroeboardAdapter(context,datas));
                            if (datas.size()>0){
                                // The last group opens by default and the expand listener records
                                // it in lastPosition. Example: three groups returned, so index 2
                                // is opened.
                                listScorecard.expandGroup(datas.size()-1);
                            }
                        }
                    }catch (Exception e){
                        // A missing body throws here; the message is logged and the same request
                        // can be retried.
                        AppUtils.showLog(TAG,e.getMessage());
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getScoreboard();
                            }
                        });
                    }
                }else if (response.code()==401){
                    // HTTP 401 means the auth value was rejected, so the session is cleared and
                    // finishAffinity closes the activities below in this task behind the login
                    // screen.
                    AppUtils.customToast(context,"Session Timeout!!");
                    session.LogOut();
                    context.startActivity(new Intent(context,LoginActivity.class));
                    ((Activity)context).finishAffinity();
                }else AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getScoreboard();
                    }
                });
            }

            @Override
            public void onFailure(Call<ScoreboardGetSet> call, Throwable t) {
                // Network or conversion failures dismiss the dialog and offer the same request
                // again.
                progressDialog.dismiss();
                AppUtils.showLog(TAG,t.getMessage());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getScoreboard();
                    }
                });
            }
        });
    }
}
