/*
 * Shows the live scorecard for an over-fantasy match. onCreate fills the header from values held
 * in the application-wide GlobalVariables, sets up a one-tab pager with the user's joined
 * contests, and then calls getScorecard if a connection is present. getScorecard sends an
 * authorized Volley GET keyed by the match key. Its listener writes both teams' innings totals,
 * the current batsmen and bowler, and a ball-by-ball strip for the current over, then chooses
 * which status panels show from the stored match status. Parse, network and request-building
 * errors offer a retry that calls getScorecard again, while a 401 response logs the user out and
 * opens the login screen.
 */
package com.dt.star11.Activity.OverFantasy;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Adapter.OverFantasy.OversScoresAdapter;
import com.dt.star11.Fragment.OverFantasy.MyOverContestJoinedFragment;
import com.dt.star11.Fragment.ScoreboardFragment;
import com.dt.star11.Pojo.Overs.Score;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OverLiveChallengesActivity extends AppCompatActivity {

    /**
     * Log tag for every AppUtils.showLog call in this class, including those made from the inner
     * pager adapter.
     */
    String TAG = "OverLiveChallengesActivity";
    LinearLayout currentPlayersLL, wonAmountLL;
    RequestQueue requestQueue;
    ConnectionDetector cd;
    GlobalVariables gv;
    ProgressDialog progressDialog;
    UserSessionManager session;

    // score card related view's...
    TextView team1FullName, team2FullName, team1Name, team2Name, team1Score, team2Score,
            match_status, score_status, score_status_completed, seriesName, matchDate,
            bat1_name, bat1_score, bat2_name, bat2_score, bowl_name, bowl_overs,
            wonAmount;
    ImageView team1Logo, team2Logo;
    TabLayout tab_layout;
    ViewPager viewPager;
    RecyclerView overData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_live_challenges);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView title = findViewById(R.id.title);
        title.setText("Back");

        session = new UserSessionManager(this);
        cd = new ConnectionDetector(this);
        // The cast works only when the application class is GlobalVariables; match and over keys,
        // team details, status and time are all read from it rather than from the launching
        // intent.
        gv = (GlobalVariables) getApplicationContext();
        progressDialog = AppUtils.getProgressDialog(this);
        requestQueue = GlobalVariables.getRequestQueue(this);

        AppUtils.showLog(TAG, "overID 1: " + gv.getOver_key());

        seriesName = findViewById(R.id.seriesName);
        matchDate = findViewById(R.id.matchDate);
        team1Name = findViewById(R.id.team1Name);
        team1FullName = findViewById(R.id.team1FullName);
        team1Score = findViewById(R.id.team1Score);
        team1Logo = findViewById(R.id.team1Logo);
        team2Name = findViewById(R.id.team2Name);
        team2FullName = findViewById(R.id.team2FullName);
        team2Score = findViewById(R.id.team2Score);
        team2Logo = findViewById(R.id.team2Logo);
        match_status = findViewById(R.id.match_status);
        score_status = findViewById(R.id.score_status);
        score_status_completed = findViewById(R.id.score_status_completed);

        currentPlayersLL = findViewById(R.id.currentPlayersLL);
        wonAmountLL = findViewById(R.id.wonAmountLL);
        wonAmount = findViewById(R.id.wonAmount);


        // The header is filled from stored values before any network call, so it is visible while
        // the scorecard request is pending.
        seriesName.setText(gv.getSeriesName());
        AppUtils.setDate_text(gv.getMatch_time(), matchDate);
        team1Name.setText(gv.getTeam1_name());
        team1FullName.setText(gv.getTeam1FullName());
        team2Name.setText(gv.getTeam2_name());
        team2FullName.setText(gv.getTeam2FullName());

        match_status.setText(gv.getMatchStatus());

        Picasso.get().load(gv.getTeam1_logo())
                .into(team1Logo);
        Picasso.get().load(gv.getTeam2_logo())
                .into(team2Logo);

        //  ********************************************************************************************************************
        // current overs department's
        bat1_name = findViewById(R.id.bat1_name);
        bat1_score = findViewById(R.id.bat1_score);
        bat2_name = findViewById(R.id.bat2_name);
        bat2_score = findViewById(R.id.bat2_score);
        bowl_name = findViewById(R.id.bowl_name);
        bowl_overs = findViewById(R.id.bowl_overs);
        overData = findViewById(R.id.overData);
        // Horizontal layout so the balls of one over read left to right in list order, which is
        // the order getScorecard builds them in.
        overData.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        //  ********************************************************************************************************************

        // Find the view pager that will allow the user to swipe between fragments
        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);

        // Create an adapter that knows which fragment should be shown on each page
        SectionPagerAdapter adapter = new SectionPagerAdapter(getSupportFragmentManager());

        // The tabs are built from the pager adapter's page titles, so with the adapter below there
        // is a single "My Contests" tab.
        tab_layout.setupWithViewPager(viewPager);
        // Set the adapter onto the view pager
        viewPager.setAdapter(adapter);


        // The scorecard is requested here; when offline, tapping the Flashbar action sends the
        // same request.
        if (cd.isConnectingToInternet()) {
            getScorecard();
        } else {
            AppUtils.showError_withAction(this, "Internet not Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getScorecard();
                }
            });
        }

    }

    /**
     * Builds and queues the scorecard request and returns at once; all view updates happen in the
     * Volley callbacks, which Volley delivers on the main thread. Each retry re-enters this method
     * and builds a fresh request.
     */
    void getScorecard() {

        try {
            // The match key is appended unencoded as the only query parameter.
            String url = Constant.base_url + Constant.scoreCard_overs + "?matchkey=" + gv.getMatch_key();

            AppUtils.showLog(TAG, url);

            StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Dismissing first means the dialog is cleared even when parsing below throws.
                    progressDialog.dismiss();

                    AppUtils.showLog(TAG, response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // All scorecard fields live under "data"; a missing key makes
                        // getJSONObject/getString throw, which lands in the catch below and offers
                        // a retry.
                        JSONObject body = jsonObject.getJSONObject("data");

                        //  ************************************* for score card *************************************

                        team1Score.setText(body.getString("Team1_Totalruns1") + "/" + body.getString("Team1_Totalwickets1") + "(" +
                                body.getString("Team1_Totalovers1") + ")");

                        team2Score.setText(body.getString("Team2_Totalruns1") + "/" + body.getString("Team2_Totalwickets1") + "(" +
                                body.getString("Team2_Totalovers1") + ")");


                        //check for the second innings
                        if (!body.getString("Team1_Totalovers2").equals("0") || !body.getString("Team2_Totalovers2").equals("0")) {

                            // team 1 second innings
                            if (!body.getString("Team1_Totalovers2").equals("0")) {
                                team1Score.append("  &  " + body.getString("Team1_Totalruns2") + "/" + body.getString("Team1_Totalwickets2") + "(" +
                                        body.getString("Team1_Totalovers2") + ")");
                            }


                            // team 2 second innings
                            if (!body.getString("Team2_Totalovers2").equals("0")) {
                                team2Score.append("  &  " + body.getString("Team2_Totalruns2") + "/" + body.getString("Team2_Totalwickets2") + "(" +
                                        body.getString("Team2_Totalovers2") + ")");
                            }

                        }
                        progressDialog.dismiss();

                        //  ************************************* for current over details *************************************

                        if (body.has("overinformation")) {

                            JSONObject overInfo = body.getJSONObject("overinformation");

                            //  batsmen info
                            if (overInfo.has("batsman1Name")) {
                                bat1_name.setText(overInfo.getString("batsman1Name"));
                                JSONObject bat1 = overInfo.getJSONObject("strikebatsmen");
                                bat1_score.setText(bat1.getString("runs") + "(" + bat1.getString("balls_faced") + ")");

                                bat1_name.setVisibility(View.VISIBLE);
                                bat1_score.setVisibility(View.VISIBLE);

                            } else {
                                bat1_name.setVisibility(View.INVISIBLE);
                                bat1_score.setVisibility(View.INVISIBLE);
                            }
                            if (overInfo.has("batsman2Name")) {
                                bat2_name.setText(overInfo.getString("batsman2Name"));
                                JSONObject bat2 = overInfo.getJSONObject("nonstrikebatsmen");
                                bat2_score.setText(bat2.getString("runs") + "(" + bat2.getString("balls_faced") + ")");

                                bat2_name.setVisibility(View.VISIBLE);
                                bat2_score.setVisibility(View.VISIBLE);

                            } else {
                                bat2_name.setVisibility(View.INVISIBLE);
                                bat2_score.setVisibility(View.INVISIBLE);
                            }

                            // bowler recent-overs progress
                            if (overInfo.has("bowlername")) {
                                bowl_name.setText(overInfo.getString("bowlername"));
                                JSONObject bowler = overInfo.getJSONObject("bowler");
                                // The bowler line reads wickets/runs_conceded(overs); wickets "1",
                                // runs_conceded "24" and overs "3.2" give "1/24(3.2)".
                                bowl_overs.setText(bowler.getString("wickets") + "/" + bowler.getString("runs_conceded") + "(" + bowler.getString("overs") + ")");

                                bowl_name.setVisibility(View.VISIBLE);
                                bowl_overs.setVisibility(View.VISIBLE);
                            } else {
                                bowl_name.setVisibility(View.INVISIBLE);
                                bowl_overs.setVisibility(View.INVISIBLE);
                            }

                            // ball by ball progress
                            JSONArray overs = overInfo.getJSONArray("overs");
                            ArrayList<Score> scoreList = new ArrayList<>();
                            for (int i = 0; i < overs.length(); i++) {
                                Score score = new Score();
                                JSONObject ball = overs.getJSONObject(i);

                                score.setBall(ball.getString("ball"));
                                score.setScore(ball.getString("score"));
                                score.setBat_run(ball.getInt("bat_run"));
                                score.setBye_run(ball.getInt("bye_run"));
                                score.setLegbye_run(ball.getInt("legbye_run"));
                                score.setNoball_run(ball.getInt("noball_run"));
                                score.setWide_run(ball.getInt("wide_run"));
                                score.setWicket(ball.getBoolean("wicket"));

                                scoreList.add(score);
                            }

                            // fill the rest of the over with empty balls
                            int max = 0;
                            if (scoreList.size() > 0) {
                                max = Integer.parseInt(scoreList.get(scoreList.size() - 1).getBall());
                            }

                            if (max != 6) {
                                for (int j = 6; j > max; j--) {
                                    Score score = new Score();
                                    score.setScore("");
                                    score.setBall(String.valueOf(j));
                                    scoreList.add(score);
                                }
                            }

                            // A new adapter is set on each successful response, replacing the
                            // previous strip.
                            overData.setAdapter(new OversScoresAdapter(OverLiveChallengesActivity.this, scoreList));
                        }


                        // The stored match status picks the panels. "Live" shows Winning_Status
                        // with the current-players panel. "Review" hides that panel and shows
                        // Winning_Status in the completed line. Any other status also shows the
                        // won amount.
                        if (gv.getMatchStatus().equals("Live")) {

                            score_status.setText(body.getString("Winning_Status"));

                            score_status.setVisibility(View.VISIBLE);
                            score_status_completed.setVisibility(View.GONE);
                            wonAmountLL.setVisibility(View.GONE);
                            currentPlayersLL.setVisibility(View.VISIBLE);

                        } else if (gv.getMatchStatus().equals("Review")) {
                            currentPlayersLL.setVisibility(View.GONE);

                            score_status_completed.setVisibility(View.VISIBLE);
                            score_status.setVisibility(View.VISIBLE);
                            wonAmountLL.setVisibility(View.GONE);
                            score_status.setText("");
                            score_status_completed.setText(body.getString("Winning_Status"));

                        } else {

                            currentPlayersLL.setVisibility(View.GONE);
                            score_status_completed.setVisibility(View.VISIBLE);
                            score_status.setVisibility(View.GONE);
                            wonAmountLL.setVisibility(View.VISIBLE);

                            // Win_amount is shown with a rupee prefix, for example "500" becomes
                            // "₹500 Won".
                            wonAmount.setText("₹" + body.getString("Win_amount") + " Won");
                            score_status_completed.setText(body.getString("Winning_Status"));
                        }

                    } catch (Exception e) {
                        AppUtils.showLog(TAG, e.toString());

                        AppUtils.showRetryOption(OverLiveChallengesActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getScorecard();
                            }
                        });

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG, error.toString());


                    // A 401 clears the session and opens login; finishAffinity closes this
                    // activity and those below it in the task, so Back does not return here.
                    if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                        session.LogOut();

                        AppUtils.customToast(OverLiveChallengesActivity.this, "Session timeout");

                        startActivity(new Intent(OverLiveChallengesActivity.this, LoginActivity.class));
                        finishAffinity();
                    } else {
                        AppUtils.showRetryOption(OverLiveChallengesActivity.this,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getScorecard();
                                    }
                                });
                    }
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    String token = session.getUserAuth();
                    headers.put("Authorization", token);
                    return headers;
                }
            };
            // Caching is off so every request, retries included, goes to the network.
            sr.setShouldCache(false);
            // Zero initial timeout, one retry and the default backoff multiplier.
            sr.setRetryPolicy(new DefaultRetryPolicy(0,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(sr);
        } catch (Exception e) {
            AppUtils.showLog(TAG, e.getMessage());
            AppUtils.showRetryOption(OverLiveChallengesActivity.this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getScorecard();
                }
            });
        }
    }

    /**
     * Creates the pager's fragments on demand through getItem; each page gets its match data as
     * Bundle arguments read from GlobalVariables at creation time.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 gets the joined-contests fragment with both the match key and over key;
            // any other position gets a scoreboard fragment with only the match key.
            if (position == 0) {
                AppUtils.showLog(TAG, "overID 2: " + gv.getOver_key());
                MyOverContestJoinedFragment myContests = new MyOverContestJoinedFragment();

                // send match data to the fragment
                Bundle bundle = new Bundle();
                bundle.putString("match_key", gv.getMatch_key());
                bundle.putString("overID", gv.getOver_key());

                myContests.setArguments(bundle);
                return myContests;
            } else {
                ScoreboardFragment scoreboard = new ScoreboardFragment();

                Bundle bundle = new Bundle();
                bundle.putString("match_key", gv.getMatch_key());
                scoreboard.setArguments(bundle);
                return scoreboard;
            }
        }

        @Override
        public int getCount() {
            // your numbers of tabs here
            return 1;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "My Contests";
        }

    }

}
