/*
 * Shows one contest of the current match (prize, entry fee, spots, bonus and entry limit) and
 * gives it two tabs: the prize breakdown and the leaderboard. The contest arrives as the
 * parcelable "datum" extra. onCreate binds the views and then calls LoadData, which fills them and
 * wires the entry-fee button. Match-wide values (team names, start time, match key) come from the
 * GlobalVariables application object. When the contest's selected flag is set, tapping the fee
 * shares an invite message. Otherwise it calls MyTeams, which fetches the user's teams and then
 * opens team creation, joins with the one free team, or opens a team chooser.
 */
package com.dt.star11.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.RequestQueue;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Fragment.LeaderboardUpcomingFragment;
import com.dt.star11.Fragment.PriceCardFragment;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.Pojo.SportsData;
import com.dt.star11.Pojo.TeamsGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.CommonFunctions;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeDetailsActivity extends AppCompatActivity {
    /**
     * Shown while MyTeams waits for the network and dismissed first thing in both callbacks.
     */
    Dialog progressDialog;
    UserSessionManager session;
    GlobalVariables gv;
    RequestQueue requestQueue;
    TextView team1Name, team2Name, timeLeft;
    TextView bonus, entryFee, firstprize, prizeAmount, percentageWinner, totalTeams, confirmed, entries;
    /**
     * Static, so it holds the view from whichever instance ran onCreate last.
     */
    public static TextView teamsLeft;
    TabLayout tab_layout;
    ViewPager viewPager;
    /**
     * The contest being shown; LoadData, the fee click handler and the pager adapter all read it,
     * so it must be set before any of them runs.
     */
    ChallengesGetSet data;
    String TAG = this.getClass().getSimpleName();
    ConnectionDetector cd;
    /**
     * Static like teamsLeft; it is assigned in onCreate and sized in LoadData.
     */
    public static ProgressBar teamEnteredPB;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_details);

        // The launching intent must carry this extra, because LoadData dereferences data without a
        // null check.
        data = getIntent().getParcelableExtra("datum");

        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = GlobalVariables.getRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonFunctions.ForWallet(ChallengeDetailsActivity.this);
            }
        });

        team1Name = findViewById(R.id.team1Name);
        team2Name = findViewById(R.id.team2Name);
        timeLeft = findViewById(R.id.timeLeft);

        team1Name.setText(gv.getTeam1_name());
        team2Name.setText(gv.getTeam2_name());

        // Counts down to the match start time held in GlobalVariables and writes the remaining
        // time into timeLeft.
        AppUtils.setCountDownTimer(this, gv.getMatch_time(), timeLeft);

        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);

        prizeAmount = findViewById(R.id.prizeAmount);
        bonus = findViewById(R.id.bonus);
        entryFee = findViewById(R.id.entryFee);
        teamsLeft = findViewById(R.id.teamsLeft);
        totalTeams = findViewById(R.id.totalTeams);
        firstprize = findViewById(R.id.firstprize);
        percentageWinner = findViewById(R.id.percentageWinner);
        teamEnteredPB = findViewById(R.id.teamEnteredPB);
        confirmed = findViewById(R.id.confirmed);
        entries = findViewById(R.id.entries);

        // Must come after every findViewById above, since LoadData writes into those views.
        LoadData();


    }

    void LoadData() {
        // An is_bonus value of 1 shows a bonus label such as "10% Bonus"; any other value hides
        // the label completely.
        if (data.getIs_bonus() == 1) {
            bonus.setText(data.getBonus_percentage() + "% Bonus");
            bonus.setVisibility(View.VISIBLE);
        } else {
            bonus.setVisibility(View.GONE);
        }

        // A multi_entry of 0 means one team per user; otherwise the label shows team_limit, e.g.
        // "5 Entries".
        if (data.getMulti_entry() == 0) {
            entries.setText("Single Entry");
        } else {
            entries.setText(data.getTeam_limit() + " Entries");
        }


        // The first price card is taken as the top prize; with no cards the whole win amount is
        // shown instead.
        if (data.getMatchpricecards().size() > 0) {
            firstprize.setText("\u20b9" + AppUtils.StringifyNumber(data.getMatchpricecards().get(0).getPrice()));
        } else
            firstprize.setText("\u20b9" + AppUtils.StringifyNumber(data.getWin_amount()));


        // Only "Amount" contests have a fixed spot count, so spots left and winner share can be
        // computed from maximum_user.
        if (data.getContest_type().equals("Amount")) {
            teamEnteredPB.setMax(data.getMaximum_user());
            teamEnteredPB.setProgress(data.getJoinedusers());
            // For example, 100 maximum users with 40 joined shows "60 Spots left", and the bar is
            // filled to 40 of 100.
            teamsLeft.setText((data.getMaximum_user() - data.getJoinedusers()) + " Spots left");
            totalTeams.setText("Total " + data.getMaximum_user() + " Spots");
            // Share of spots that win, e.g. 25 winners out of 100 spots gives 25.
            double percentage = (data.getTotalwinners() * 100 / data.getMaximum_user());
            percentageWinner.setText(percentage + "% Winners");
        } else {
            // Other contests have no spot cap, so the bar's maximum equals the joined count and it
            // always appears full.
            teamEnteredPB.setMax(data.getJoinedusers());
            teamEnteredPB.setProgress(data.getJoinedusers());
            teamsLeft.setText(data.getJoinedusers() + " Spots joined");
            totalTeams.setText("Unlimited Spots");
            percentageWinner.setText(data.getWinning_percentage() + "% Winners");
        }

        // A selected contest turns the fee button into an invite action rather than a price.
        if (data.isIsselected()) {
            entryFee.setText("Invite");
        } else {
            entryFee.setText("\u20b9" + AppUtils.StringifyNumber(data.getEntryfee()));
        }
        // Win amount is a string; exactly "0" marks a practice contest with no prize money.
        if (data.getWin_amount().equals("0")) {
            prizeAmount.setText("Net Practice");
        } else {
            prizeAmount.setText("\u20b9" + AppUtils.StringifyNumber(data.getWin_amount()));
        }


        entryFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at tap time, so the button's action follows the contest's
                // current state.
                if (data.isIsselected()) {
                    // Placeholders in the shared template are replaced with the user's team name,
                    // both match teams, the app name and this contest's refer code.
                    String shareMessage = Constant.contestShareMessage
                            .replace("%TeamName%", session.getTeamName())
                            .replace("%Team1%", gv.getTeam1_name())
                            .replace("%Team2%", gv.getTeam2_name())
                            .replace("%AppName%", getString(R.string.app_name))
                            .replace("%inviteCode%", data.getRefercode());

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // Wrapping the intent in a chooser lets the user pick any app that accepts
                    // plain text.
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                } else {
                    // team_limit is a string and must hold a decimal integer, or Integer.parseInt
                    // throws NumberFormatException.
                    if (cd.isConnectingToInternet())
                        MyTeams(data.getMatchchallengeid(), Integer.parseInt(data.getTeam_limit()));
                    else
                        AppUtils.showError_withAction(ChallengeDetailsActivity.this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                            @Override
                            public void onActionTapped(Flashbar flashbar) {
                                // The Flashbar action retries directly, without checking
                                // connectivity again.
                                MyTeams(data.getMatchchallengeid(), Integer.parseInt(data.getTeam_limit()));
                            }
                        });
                }
            }
        });

        // The adapter is attached only after data is loaded, because its pages read their
        // arguments from data.
        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        tab_layout.setupWithViewPager(viewPager);
    }


    /**
     * Fetches the user's teams for this match and challenge, then routes by how many of them have
     * not yet joined the contest.
     */
    void MyTeams(String challenge_id, int max_teams) {
        progressDialog.show();
        ApiClient.getClient().create(ApiInterface.class)
                .getMyTeams(session.getUserAuth(), gv.getMatch_key(), challenge_id)
                .enqueue(new Callback<TeamsGetSet>() {
                    @Override
                    public void onResponse(Call<TeamsGetSet> call, Response<TeamsGetSet> response) {
                        // Dismissed before any branch, so the dialog closes on success, on a 401
                        // and on a retry prompt alike.
                        progressDialog.dismiss();
                        try {
                            if (response.code() == 200) {
                                ArrayList<TeamsGetSet> upcomingList = new ArrayList<>();

                                // Copied into an ArrayList because putParcelableArrayListExtra
                                // below requires one.
                                for (int i = 0; i < response.body().getData().size(); i++)
                                    upcomingList.add(response.body().getData().get(i));

                                SportsData sportsData = response.body().getSport_category();

                                // Selected teams have already joined this contest; the rest are still available
                                int joinedSpot = 0, teamNumber = 0;
                                String teamId = "";
                                // After the loop, teamId holds the join id of the last free team
                                // in the list, which is the only one used when exactly one team is
                                // free.
                                for (TeamsGetSet c : upcomingList) {
                                    if (!c.isSelected()) {
                                        teamNumber++;
                                        teamId = c.getJointeamid();
                                    } else joinedSpot++;
                                }

                                // Remaining entries for the chooser, e.g. a limit of 5 with 2
                                // teams already joined allows 3 more.
                                int canJoin = max_teams - joinedSpot;
                                AppUtils.showLog("ChallengeAdapter", "Max Teams : " + max_teams);
                                AppUtils.showLog("ChallengeAdapter", "joined : " + joinedSpot);
                                AppUtils.showLog("ChallengeAdapter", "Can Join : " + canJoin);
                                // No free team: the user must create one, numbered after the
                                // existing teams, e.g. 2 existing teams make this team 3.
                                if (teamNumber == 0) {
                                    startActivity(new Intent(ChallengeDetailsActivity.this, CreateTeamActivity.class)
                                            .putExtra("teamNumber", upcomingList.size() + 1).putExtra("challenge_id", challenge_id));
                                } else if (teamNumber == 1) {
                                    // With exactly one free team there is nothing to choose, so
                                    // the balance check and join go straight ahead with that team.
                                    CommonFunctions.CheckBalance(ChallengeDetailsActivity.this, challenge_id, teamId, requestQueue, session, "ChallengeAdapter", false);
                                } else {
                                    // Several free teams: the chooser gets the full list, the
                                    // sport data and how many more teams may still join.
                                    startActivity(new Intent(ChallengeDetailsActivity.this, ChooseTeamActivity.class)
                                            .putExtra("challenge_id", challenge_id)
                                            .putParcelableArrayListExtra("teams", upcomingList)
                                            .putExtra("sportsData", sportsData)
                                            .putExtra("maxTeams", canJoin));
                                }
                            } else if (response.code() == 401) {
                                // A 401 ends the session: the user is logged out and sent to
                                // login, and finishAffinity closes every activity in this task
                                // beneath it.
                                AppUtils.customToast(ChallengeDetailsActivity.this, "Session timeout...");
                                session.LogOut();
                                startActivity(new Intent(ChallengeDetailsActivity.this, LoginActivity.class));
                                finishAffinity();
                            } else AppUtils.showRetryOption(ChallengeDetailsActivity.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    MyTeams(challenge_id, max_teams);
                                }
                            });
                        } catch (Exception e) {
                            // Any exception thrown while reading the response, such as a null
                            // body, is logged and shown as a retry prompt instead of crashing.
                            AppUtils.showLog("ChallengeAdapter", e.getMessage());
                            AppUtils.showRetryOption(ChallengeDetailsActivity.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    MyTeams(challenge_id, max_teams);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<TeamsGetSet> call, Throwable t) {
                        // Network or conversion failures take the same retry path as a bad status
                        // code.
                        progressDialog.dismiss();
                        AppUtils.showLog("ChallengeAdapter", t.getMessage());
                        AppUtils.showLog("ChallengeAdapter", t.toString());
                        AppUtils.showRetryOption(ChallengeDetailsActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                MyTeams(challenge_id, max_teams);
                            }
                        });
                    }
                });
    }

    /**
     * Supplies the two tabs; each fragment is built fresh with its arguments taken from data.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 gets the prize cards; since getCount is 2, the default branch serves only
            // position 1, the leaderboard.
            switch (i) {
                case 0:
                    PriceCardFragment priceFragment = new PriceCardFragment();
                    Bundle priceBundle = new Bundle();
                    priceBundle.putParcelableArrayList("price_list", data.getMatchpricecards());
                    priceFragment.setArguments(priceBundle);
                    return priceFragment;
                default:
                    LeaderboardUpcomingFragment leaderboardFragment = new LeaderboardUpcomingFragment();
                    Bundle leaderboardBundle = new Bundle();
                    // The leaderboard receives the challenge id and the maximum user count.
                    leaderboardBundle.putString("challenge_id", data.getMatchchallengeid());
                    leaderboardBundle.putInt("maximum_users", data.getMaximum_user());
                    leaderboardFragment.setArguments(leaderboardBundle);
                    return leaderboardFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Winnings";
                default:
                    return "Leaderboard";
            }
        }
    }


}
