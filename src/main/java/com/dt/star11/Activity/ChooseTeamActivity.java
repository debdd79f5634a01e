/*
 * Shows the user's existing teams, passed in by the caller, so some can be picked and then used
 * either to join a contest or to switch teams. The challenge id, team limit, team list, sports
 * data and an optional switch flag are read from the launching Intent in onCreate. The same team
 * list goes to the adapter and is scanned by the Join handler, which reads each team's picked
 * flag. The picked ids become one comma-separated string, are checked against the limit, and are
 * handed to CommonFunctions.switchTeam or CommonFunctions.CheckBalance. When offline, the error
 * bar's action repeats that same call.
 */
package com.dt.star11.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.RequestQueue;
import com.dt.star11.Adapter.MyTeamsAdapter;
import com.dt.star11.Pojo.SportsData;
import com.dt.star11.Pojo.TeamsGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.CommonFunctions;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

public class ChooseTeamActivity extends AppCompatActivity {
    GlobalVariables gv;
    UserSessionManager session;
    SportsData sportsData;
    ArrayList<TeamsGetSet> teamList = new ArrayList<>();
    Button btnCreateTeam, btnJoinContest;
    RecyclerView teams;
    RequestQueue requestQueue;
    ProgressDialog progressDialog;
    ConnectionDetector cd;
    /**
     * Stays false unless the Intent carries a "switchTeam" extra; it controls both the button
     * setup at the end of onCreate and which call the Join handler makes.
     */
    boolean switchTeam = false;
    String challenge_id;
    String TAG = "ChooseTeamActivity";
    /**
     * Upper bound on how many teams may be picked at once, read from the "maxTeams" extra.
     */
    int maxTeams;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_team);
        session = new UserSessionManager(this);
        cd = new ConnectionDetector(this);
        progressDialog = AppUtils.getProgressDialog(this);
        requestQueue = GlobalVariables.getRequestQueue(this);
        gv = (GlobalVariables) getApplicationContext();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("Choose Team");
        challenge_id = getIntent().getExtras().getString("challenge_id");
        maxTeams = getIntent().getExtras().getInt("maxTeams");
        // Replaces the empty list with the caller's list. This same instance goes to the adapter
        // and is scanned by the Join handler, so picked flags set on its items are what the
        // handler sees.
        teamList = getIntent().getParcelableArrayListExtra("teams");
        sportsData = getIntent().getParcelableExtra("sportsData");
        if(getIntent().hasExtra("switchTeam")) {
            switchTeam = getIntent().getExtras().getBoolean("switchTeam");
        }
        teams = findViewById(R.id.teams);
        teams.setLayoutManager(new LinearLayoutManager(ChooseTeamActivity.this));
        // The "select" and "upcoming" strings are passed as mode arguments to the adapter as they
        // stand.
        teams.setAdapter(new MyTeamsAdapter(ChooseTeamActivity.this, teamList, sportsData,"select","upcoming"));
        btnCreateTeam = findViewById(R.id.btnCreateTeam);
        btnCreateTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new team's number is one past the current count, so with 3 existing teams
                // the new one opens as team 4.
                startActivity(new Intent(ChooseTeamActivity.this, CreateTeamActivity.class).putExtra("teamNumber", teamList.size() + 1).putExtra("challenge_id", challenge_id));
            }
        });
        btnJoinContest = findViewById(R.id.btnJoin);
        btnJoinContest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For each picked team, a comma and its join id are appended, giving ",12,15". An
                // empty string means nothing was picked.
                String selectedTeams = "";
                for (TeamsGetSet team : teamList) {
                    if (team.isPicked()) {
                        selectedTeams = selectedTeams + "," + team.getJointeamid();
                    }
                }
                AppUtils.showLog(TAG, "Selected Teams : " + selectedTeams);
                if (selectedTeams.length() > 0) {
                    // Dropping the first character removes the leading comma, so ",12,15" becomes
                    // "12,15", which splits into 2 ids.
                    final String selectedTeamIds = selectedTeams.substring(1);
                    // With maxTeams 1 and two teams picked, "12,15" splits into 2, so the error is
                    // shown and nothing is sent.
                    if (selectedTeamIds.split(",").length > maxTeams) {
                        AppUtils.showError(ChooseTeamActivity.this, "You can select only " + maxTeams + " teams only.");
                    }
                    else
                        {
                            if(switchTeam) {
                                // The league id is read only in switch mode, so callers that set
                                // "switchTeam" must also supply "leagueID".
                                String leagueID=getIntent().getExtras().getString("leagueID");
                                if (cd.isConnectingToInternet()) {
                                    CommonFunctions.switchTeam(gv.getMatch_key(),ChooseTeamActivity.this,selectedTeamIds,leagueID,challenge_id,requestQueue,session,TAG);
                                } else {
                                    // The action re-sends the same captured ids without checking
                                    // the connection again.
                                    AppUtils.showError_withAction(ChooseTeamActivity.this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                                        @Override
                                        public void onActionTapped(Flashbar flashbar) {
                                            CommonFunctions.switchTeam(gv.getMatch_key(),ChooseTeamActivity.this,selectedTeamIds,leagueID,challenge_id,requestQueue,session,TAG);
                                        }
                                    });
                                }
                            }
                            else {
                                if (cd.isConnectingToInternet()) {
                                    // The final true argument is passed as it stands to
                                    // CheckBalance.
                                    CommonFunctions.CheckBalance(ChooseTeamActivity.this, challenge_id, selectedTeamIds, requestQueue, session, TAG,true);

                                } else {
                                    AppUtils.showError_withAction(ChooseTeamActivity.this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                                        @Override
                                        public void onActionTapped(Flashbar flashbar) {
                                            CommonFunctions.CheckBalance(ChooseTeamActivity.this, challenge_id, selectedTeamIds, requestQueue, session, TAG,true);
                                        }
                                    });
                                }
                            }
                        }
                }
                else
                {
                    AppUtils.showError(ChooseTeamActivity.this,"Please select your team to join..");
                }
            }
        });
        // In switch mode, creating a team is hidden and the Join button is relabelled. The click
        // handler already branches on the same flag.
        if(switchTeam)
        {
            btnCreateTeam.setVisibility(View.GONE);
            btnJoinContest.setText("Switch Team");
        }
    }
}
