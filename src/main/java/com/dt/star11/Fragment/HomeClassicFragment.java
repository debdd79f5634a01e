/*
 * Loads the logged-in user's matches from the server with Retrofit and shows them in a vertical
 * RecyclerView through MatchesAdapter, tagged with the type string "classic". onCreateView sets up
 * the views and helpers, then calls getMatches once if the device reports a connection.
 * Pull-to-refresh and the offline error's action call getMatches again. getMatches sends the
 * session's auth value and fills the list on a 200 reply. It logs out and opens the login screen
 * on 401, and offers a retry dialog on any other code, a thrown exception or a network failure,
 * each retry rerunning the whole request.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.RequestQueue;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Adapter.MatchesAdapter;
import com.dt.star11.Pojo.MyUpcomingMatches;
import com.dt.star11.Pojo.UpcomingMatches;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeClassicFragment extends Fragment {

    Context context;
    RecyclerView matches;
    RequestQueue requestQueue;
    ConnectionDetector cd;
    GlobalVariables gv;
    UserSessionManager session;
    Dialog progressDialog;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Handed to every MatchesAdapter this fragment creates, alongside the list.
     */
    String type = "classic";

    /**
     * Replaced as a whole by each successful reply; it holds the list the current adapter was
     * built from.
     */
    ArrayList<MyUpcomingMatches> list;

    String TAG = getClass().getSimpleName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view  = inflater.inflate(R.layout.fragment_home, container, false);

        // The host activity is the context for every helper, dialog and toast here; the 401 branch
        // later casts it to Activity.
        context  = getActivity();

        cd = new ConnectionDetector(context);
        gv = (GlobalVariables)context.getApplicationContext();
        requestQueue  = GlobalVariables.getRequestQueue(context);
        session  = new UserSessionManager(context);

        // One progress dialog is created per view and reused by every getMatches call, so repeated
        // loads show and dismiss the same instance.
        progressDialog = AppUtils.getProgressDialog(context);

        matches = view.findViewById(R.id.matches);
        matches.setLayoutManager(new LinearLayoutManager(context));

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because getMatches shows its own progress
                // dialog instead.
                swipeRefresh.setRefreshing(false);
                if(cd.isConnectingToInternet())
                    getMatches();
                else
                    AppUtils.showError_withAction(context, "No Internet Connection!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            getMatches();
                        }
                    });
            }
        });

        // Initial load runs each time the view is created; when offline, the Flashbar action calls
        // getMatches without checking the connection again, so a tap while still offline is
        // handled by onFailure's retry dialog.
        if(cd.isConnectingToInternet())
            getMatches();
        else
            AppUtils.showError_withAction(context, "No Internet Connection!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getMatches();
                }
            });

        return view;
    }

    void getMatches(){

        // The dialog is shown before enqueueing and dismissed first in both callbacks, so every
        // outcome that reaches a page still shown closes it.
        progressDialog.show();
        // A new service proxy is built from the shared client on every call, and the request
        // carries the session's auth value; Retrofit runs these callbacks on the Android main
        // thread, so views can be touched directly.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<UpcomingMatches> call = apiService.getMatches(session.getUserAuth());
        call.enqueue(new Callback<UpcomingMatches>() {
            @Override
            public void onResponse(Call<UpcomingMatches> call, Response<UpcomingMatches> response) {

                // A reply that comes after the screen is gone touches none of its views or dialogs.
                if (!isAdded())
                    return;
                progressDialog.dismiss();
                try{
                    if(response.code() == 200){

                        UpcomingMatches data = response.body();
                        // A null body or missing data throws NullPointerException here, which the
                        // outer catch turns into a retry dialog instead of a crash.
                        list = data.getData().getUpcomingMatches();
                        try{
                            // A fresh adapter replaces the old one on each load, so a refresh
                            // redraws the whole list; if building it throws, the error is only
                            // logged and the previous adapter stays in place.
                            matches.setAdapter(new MatchesAdapter(context, list, type));
                        }catch (Exception e){
                            AppUtils.showLog("Exception", e.getMessage());
                        }

                    }else if(response.code() == 401){
                        // On 401 the stored auth is no longer accepted: the session is cleared,
                        // login starts, and finishAffinity closes this activity and those below it
                        // in the task, so back cannot return here.
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    }else{
                        // Any other status, for example 500, gets a retry dialog whose button
                        // reruns the full request.
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getMatches();
                            }
                        });
                    }
                }catch (Exception e){
                    // Exceptions from reading the reply end here and get the same retry option as
                    // a bad status.
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMatches();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<UpcomingMatches> call, Throwable t) {

                //retry
                if (!isAdded())
                    return;
                progressDialog.dismiss();
                // Both message and toString are logged because getMessage can be null while
                // toString still names the exception class.
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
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
