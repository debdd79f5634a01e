/*
 * Fetches the signed-in user's referral tree from the server and shows the children of its first
 * node as groups in an expandable list. Each fetch is an authorised GET that runs only when a
 * connection is detected. A successful fetch replaces the list adapter. A parse or network failure
 * offers a retry that calls the same fetch again. A 401 reply ends the session and returns to
 * login. The screen fetches in onCreate when connected and again in every onResume, and a group
 * listener keeps at most one group open.
 */
package com.dt.star11.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.star11.Adapter.LevelListAdapter;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelsEarningActivity extends AppCompatActivity {


    TextView title;

    ExpandableListView levelList;
    UserSessionManager session;
    RequestQueue requestQueue;
    ProgressDialog progressDialog;
    ConnectionDetector cd;
    /**
     * Index of the most recently expanded group, or -1 before any group has been expanded. It is
     * shared between the expand listener's calls so each call can close the previous group.
     */
    int lastPosition = -1;
    String TAG = getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels_earning);

        title = findViewById(R.id.title);
        session = new UserSessionManager(this);
        requestQueue = GlobalVariables.getRequestQueue(this);
        progressDialog = AppUtils.getProgressDialog(this);
        cd = new ConnectionDetector(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("My Levels Earning");
        levelList = findViewById(R.id.levelList);
        // Passing null removes the default expand/collapse arrow, so the group rows show no
        // indicator.
        levelList.setGroupIndicator(null);

        // Keep only one group expanded at a time
        levelList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Closes the previously opened group only when one exists and it differs from the
                // new one. For example, with group 2 open, expanding group 5 collapses 2 and
                // stores 5. Re-expanding group 5 collapses nothing.
                if (lastPosition != -1
                        && groupPosition != lastPosition) {
                    levelList.collapseGroup(lastPosition);
                }
                lastPosition = groupPosition;
                levelList.setSelectedGroup(groupPosition);
            }
        });

        // When offline, a Flashbar is shown whose action re-runs getLevelData. That method checks
        // connectivity again itself, so tapping while still offline just shows the offline message
        // again.
        if (cd.isConnectingToInternet()) {
            getLevelData();
        } else {
            AppUtils.showError_withAction(this, "Internet connection not available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getLevelData();
                }
            });
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and whenever the activity returns to the foreground, so the list is
        // re-fetched and rebuilt with a fresh adapter each time.
        getLevelData();
    }

    /**
     * Shows the progress dialog, then queues the request on the shared Volley queue. Every
     * response path dismisses the dialog before doing anything else. Retries go through
     * showRetryOption or a Flashbar action, and both call back into this method.
     */
    void getLevelData() {
        if (cd.isConnectingToInternet()) {
            progressDialog.show();
            String url = Constant.base_url + Constant.userAllReferList;
            AppUtils.showLog(TAG, "" + url);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(response);
                        // Expects a body shaped like {"data":[{"children":[...]}]}. A missing key,
                        // an empty "data" array or a non-array "children" throws JSONException and
                        // falls into the retry branch below.
                        JSONArray childArray = object.getJSONArray("data").getJSONObject(0).getJSONArray("children");
                        Log.d("API_Response", childArray.toString());
                        // The adapter gets the raw children array and its length as the group
                        // count. An empty array therefore yields an empty list with no error.
                        LevelListAdapter adapter = new LevelListAdapter(LevelsEarningActivity.this, childArray, childArray.length());
                        levelList.setAdapter(adapter);


                    } catch (JSONException e) {
                        AppUtils.showLog(TAG, e.getMessage());
                        AppUtils.showRetryOption(LevelsEarningActivity.this, (dialog, which) -> getLevelData());
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, error.getMessage());

                    // networkResponse is null for failures with no HTTP reply, such as timeouts or
                    // no route, so the null check must come first. Only status 401 is treated as
                    // an expired session, and every other failure offers a retry.
                    if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                        session.LogOut();
                        AppUtils.customToast(LevelsEarningActivity.this, "Session Timeout!!");
                        startActivity(new Intent(LevelsEarningActivity.this, LoginActivity.class));
                        // finishAffinity closes this activity and all others below it in the task,
                        // so Back from the login screen cannot return to the logged-out screens.
                        finishAffinity();
                    } else {
                        AppUtils.showRetryOption(LevelsEarningActivity.this, (dialog, which) -> getLevelData());
                    }

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    Map<String, String> headers = new HashMap<>();
                    // The Authorization header carries the session's stored value exactly as it
                    // is. Only the header names are logged, not the value.
                    headers.put("Authorization", session.getUserAuth());
                    AppUtils.showLog(TAG, "" + headers.keySet());
                    return headers;
                }


            };
            // Disables Volley's response cache so each call hits the server rather than replaying
            // an earlier list.
            stringRequest.setShouldCache(false);
            // Arguments are initial timeout in milliseconds (0), maximum retries (1) and backoff
            // multiplier (2500).
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 2500));
            requestQueue.add(stringRequest);

        } else {
            AppUtils.showError_withAction(LevelsEarningActivity.this, "No Internet connection", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getLevelData();
                }
            });
        }

    }
}
