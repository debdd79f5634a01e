/*
 * Shows one over-fantasy contest, received as the "datum" extra along with a "questions" list. It
 * fills a header with prize, bonus, entry and spot figures, and below it a two-tab pager holds the
 * prize table and the leaderboard. onCreate binds the views and reads the match names and time
 * from the application's GlobalVariables, then LoadData renders the contest and wires the
 * entry-fee action. Tapping the fee does one of two things. If the contest is marked selected, it
 * shares an invite text. Otherwise it stores the contest id in the app state and starts a balance
 * check that carries the questions.
 */
package com.dt.star11.Activity.OverFantasy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.RequestQueue;
import com.dt.star11.Fragment.OverFantasy.LeaderboardUpcomingOversFragment;
import com.dt.star11.Fragment.PriceCardFragment;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.Pojo.Overs.Questions;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.CommonFunctions;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ChallengeOversDetailsActivity extends AppCompatActivity {
    TextView team1Name, team2Name, timeLeft;
    TabLayout tab_layout;
    ViewPager viewPager;
    /**
     * Passed to CheckBalance_overFantasy as the caller's tag.
     */
    String TAG=getClass().getSimpleName();
    ConnectionDetector cd;

    GlobalVariables gv;
    RequestQueue requestQueue;
    UserSessionManager session;
    Dialog progressDialog;
    ChallengesGetSet data;
    TextView prizeAmount,bonus,firstprize,entryFee,percentageWinner;
    /**
     * Static, so each onCreate overwrites them and they keep pointing at the views of the most
     * recently created instance.
     */
    public static TextView teamsLeft;
    public static ProgressBar teamEnteredPB;
    TextView totalTeams;
    TextView confirmed;
    TextView entries;
    ArrayList<Questions> questions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_details);
        // LoadData and the pager adapter use data without a null check, so this extra is required.
        data=getIntent().getParcelableExtra("datum");
        // Not read here. It is only forwarded unchanged to the balance check.
        questions=getIntent().getParcelableArrayListExtra("questions");
        cd=new ConnectionDetector(getApplicationContext());
        gv=(GlobalVariables)getApplicationContext();
        requestQueue= GlobalVariables.getRequestQueue(getApplicationContext());
        session=new UserSessionManager(getApplicationContext());
        progressDialog=AppUtils.getProgressDialog(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonFunctions.ForWallet(ChallengeOversDetailsActivity.this);
            }
        });
        team1Name=findViewById(R.id.team1Name);
        team2Name=findViewById(R.id.team2Name);
        timeLeft=findViewById(R.id.timeLeft);

        team1Name.setText(gv.getTeam1_name());
        team2Name.setText(gv.getTeam2_name());
        // Counts down to the match time held in the app state.
        AppUtils.setCountDownTimer_overs(this,gv.getMatch_time(),timeLeft);
        tab_layout=findViewById(R.id.tab_layout);
        viewPager=findViewById(R.id.viewPager);

        prizeAmount=findViewById(R.id.prizeAmount);
        bonus=findViewById(R.id.bonus);
        entryFee=findViewById(R.id.entryFee);
        teamsLeft=findViewById(R.id.teamsLeft);
        totalTeams=findViewById(R.id.totalTeams);
        firstprize=findViewById(R.id.firstprize);
        percentageWinner=findViewById(R.id.percentageWinner);
        teamEnteredPB=findViewById(R.id.teamEnteredPB);
        confirmed=findViewById(R.id.confirmed);
        entries=findViewById(R.id.entries);


        // Runs last, because it writes into every view bound above.
        LoadData();




    }

    void LoadData()
    {

        // A bonus flag of 1 shows, for example, "10% Bonus". Any other value hides the label.
        if(data.getIs_bonus()==1){
            bonus.setText(data.getBonus_percentage()+"% Bonus");
            bonus.setVisibility(View.VISIBLE);
        }
        else
        {
            bonus.setVisibility(View.GONE);
        }
        // A value of 0 means one team per user. Otherwise the team limit is shown, e.g. 6 gives "6
        // Entries".
        if(data.getMulti_entry()==0){
            entries.setText("Single Entry");
        }
        else
        {
            entries.setText(data.getTeam_limit()+" Entries");
        }
        // The first price card is the top prize. With no cards, the whole win amount is shown
        // instead.
        if(data.getMatchpricecards().size()>0){
            firstprize.setText("₹"+ AppUtils.StringifyNumber(data.getMatchpricecards().get(0).getPrice()));
        }else{
            firstprize.setText("₹"+AppUtils.StringifyNumber(data.getWin_amount()));
        }

        // "Amount" contests have a fixed cap. Max 100 with 40 joined shows a bar at 40/100 and "60
        // Spots left". Any other type sets the bar max to the joined count, so the bar reads full;
        // with 0 joined, both are 0.
        if(data.getContest_type().equals("Amount"))
        {
            teamEnteredPB.setMax(data.getMaximum_user());
            teamEnteredPB.setProgress(data.getJoinedusers());
            teamsLeft.setText((data.getMaximum_user() -data.getJoinedusers())+" Spots left");
            totalTeams.setText("Total "+data.getMaximum_user()+" Spots");
        }
        else
        {
            teamEnteredPB.setMax(data.getJoinedusers());
            teamEnteredPB.setProgress(data.getJoinedusers());
            teamsLeft.setText(data.getJoinedusers()+" Spots joined");
            totalTeams.setText("Unlimited Spots");
        }
        // A selected contest turns the fee button into an invite. Otherwise it shows the formatted
        // entry fee.
        if(data.isIsselected()){
            entryFee.setText("Invite");
        }
        else {
            entryFee.setText("₹" + AppUtils.StringifyNumber(data.getEntryfee()));
        }
        // This is a string compare, so only the exact text "0" counts as a practice contest.
        if(data.getWin_amount().equals("0"))
        {
            prizeAmount.setText("Net Practice");
        }
        else
        {
            prizeAmount.setText("₹"+AppUtils.StringifyNumber(data.getWin_amount()));
        }
        // The listener reads data at tap time, so the branch follows the current isselected flag.
        entryFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(data.isIsselected())
                {
                    // Each placeholder token in the template is filled from the session team name,
                    // both team names, the app name and the contest's refer code.
                    String shareMessage = Constant.contestShareMessage
                            .replace("%TeamName%",session.getTeamName())
                            .replace("%Team1%",gv.getTeam1_name())
                            .replace("%Team2%",gv.getTeam2_name())
                            .replace("%AppName%",getString(R.string.app_name))
                            .replace("%inviteCode%",data.getRefercode());

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT,shareMessage);
                    sendIntent.setType("text/plain");

                    // Wraps the send intent in a chooser so the user picks the sharing app.
                    Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
                    startActivity(shareIntent);
                }
                else {
                    if (cd.isConnectingToInternet()) {
                        // The contest id is saved in the app state before the balance check is
                        // started.
                        gv.setChallenge_id(data.getMatchOverContestid());
                        CommonFunctions.CheckBalance_overFantasy(ChallengeOversDetailsActivity.this,data.getMatchOverContestid(),questions,TAG);

                    } else {

                        // When offline, an error is shown whose action repeats the same two steps
                        // without checking connectivity again.
                        AppUtils.showError_withAction(ChallengeOversDetailsActivity.this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                            @Override
                            public void onActionTapped(Flashbar flashbar) {
                                gv.setChallenge_id(data.getMatchOverContestid());
                                CommonFunctions.CheckBalance_overFantasy(ChallengeOversDetailsActivity.this, data.getMatchOverContestid(),questions,TAG);
                            }
                        });
                    }
                }
            }
        });



        // Linking the tabs after the adapter is set builds them with the titles from getPageTitle.
        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        tab_layout.setupWithViewPager(viewPager);

    }

    /**
     * Two pages: position 0 is the prize list built from the price cards. Every other position is
     * the leaderboard for this contest id and its maximum user count.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {

            switch (position){
                case 0:
                    PriceCardFragment fragment=new PriceCardFragment();
                    Bundle bundle=new Bundle();
                    bundle.putParcelableArrayList("price_list",data.getMatchpricecards());
                    fragment.setArguments(bundle);
                    return  fragment;
                default:
                    LeaderboardUpcomingOversFragment leaderboardFragment=new LeaderboardUpcomingOversFragment();
                    Bundle leaderboardBundle=new Bundle();
                    leaderboardBundle.putString("challenge_id",data.getMatchOverContestid());
                    leaderboardBundle.putInt("maximum_users",data.getMaximum_user());
                    leaderboardFragment.setArguments(leaderboardBundle);
                    return leaderboardFragment;

            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Only position 0 is "Winnings". Any other position falls through to "Leaderboard".
            switch (position){
                case 0: return "Winnings";
            }
            return "Leaderboard";
        }
    }


}
