/*
 * Takes the chosen players and the position list from the launching intent and labels each player
 * with its position name. It then lists the players and, on Continue, posts the team to
 * createTeam. The captain and vice-captain are read back from the same PlayersGetSet objects the
 * list shows. A successful save closes CreateTeamActivity through its static instance, then either
 * finishes or hands the new team id to CommonFunctions.CheckBalance. Failures offer a retry that
 * rebuilds the request from the current selection, and a 401 logs the user out instead.
 */
package com.dt.star11.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.star11.Adapter.captainListAdapter;
import com.dt.star11.Pojo.PlayerPosition;
import com.dt.star11.Pojo.PlayersGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.CommonFunctions;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Picks the captain and vice-captain of the team built in CreateTeamActivity and saves it. When
 * the team was built to join a contest, the join goes on through the balance check.
 */
public class CaptainActivity extends AppCompatActivity {
    /**
     * Static field; each onCreate replaces it with the adapter for that instance's list.
     */
    public static captainListAdapter adapter;
    ArrayList<PlayersGetSet> list;
    ArrayList<PlayerPosition> player_position;
    String category, challenge_id;
    int teamNumber;
    Button btnContinue;
    Dialog progressDialog;
    RequestQueue requestQueue;
    UserSessionManager session;
    GlobalVariables gv;
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_captain);
        gv = (GlobalVariables) getApplicationContext();
        session = new UserSessionManager(getApplicationContext());
        requestQueue = GlobalVariables.getRequestQueue(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.title)).setText("Choose Captain & Vice Captain");

        // Both lists must be present in the intent, because the loop below iterates them without
        // null checks.
        list = getIntent().getParcelableArrayListExtra("selectedPlayers");
        player_position = getIntent().getParcelableArrayListExtra("player_position");
        category = getIntent().getStringExtra("category");
        // Defaults to 0 when the extra is absent.
        teamNumber = getIntent().getIntExtra("teamNumber", 0);
        // Callers must pass this extra, empty when no contest is being joined, because the success
        // path calls equals on it.
        challenge_id = getIntent().getStringExtra("challenge_id");

        // The rows show the position name, which Continue does not fill in.
        for (PlayerPosition position : player_position) {
            for (PlayersGetSet player : list) {
                // A player whose role matches no position code keeps whatever position_new it
                // already had.
                if (position.getCode().equals(player.getRole()))
                    player.setPosition_new(position.getName());
            }
        }

        btnContinue = findViewById(R.id.btnContinue);
        // The adapter is given this same list, so saveTeam reads the captain flags from the
        // objects it shows.
        adapter = new captainListAdapter(this, list, list, category, gv.getTeam1_name());
        ((ListView) findViewById(R.id.playerList)).setAdapter(adapter);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTeam();
            }
        });
    }

    /**
     * Joins the player ids in list order, so ids 11, 12 and 13 become "11,12,13". If several
     * players are flagged, the last flagged one becomes captain or vice-captain. If none is
     * flagged, an empty string is sent.
     */
    void saveTeam() {
        String players = "", captain = "", vicecaptain = "";
        for (PlayersGetSet player : list) {
            players += (players.equals("") ? "" : ",") + player.getPlayerid();
            if (player.isCaptain())
                captain = player.getPlayerid();
            if (player.isVicecaptain())
                vicecaptain = player.getPlayerid();
        }
        // Final copies are needed because the anonymous getParams captures them. A retry calls
        // saveTeam again and recomputes them.
        final String playerIds = players, captainId = captain, vicecaptainId = vicecaptain;

        progressDialog.show();
        String url = Constant.base_url + Constant.createTeam;
        AppUtils.showLog(TAG, url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        AppUtils.customToast(CaptainActivity.this, jsonObject.getString("message"));
                        // CreateTeamActivity.instance must still refer to a live activity, so this
                        // screen has to be opened from CreateTeamActivity.
                        CreateTeamActivity.instance.finish();
                        if (challenge_id.equals("")) {
                            finish();
                        } else {
                            // The new team's id is read from data.teamid in the reply. A missing
                            // key falls into the catch below and offers a retry.
                            CommonFunctions.CheckBalance(CaptainActivity.this, challenge_id, jsonObject.getJSONObject("data").getString("teamid"), requestQueue, session, TAG, true);
                        }
                    } else {
                        AppUtils.showError(CaptainActivity.this, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(CaptainActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            saveTeam();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.toString());
                // A 401 means the session token was refused. finishAffinity closes this activity
                // and the ones below it in the task, so login starts clean.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    AppUtils.customToast(CaptainActivity.this, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(CaptainActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    AppUtils.showRetryOption(CaptainActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            saveTeam();
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The session's auth token goes out as the Authorization header.
                params.put("Authorization", session.getUserAuth());
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("matchkey", gv.getMatch_key());
                params.put("teamnumber", "" + teamNumber);
                params.put("players", playerIds);
                params.put("captain", captainId);
                params.put("vicecaptain", vicecaptainId);
                return params;
            }
        };
        // The response is kept out of Volley's cache, so each save reaches the server.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        requestQueue.add(stringRequest);
    }
}
