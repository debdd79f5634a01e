/*
 * Shows one challenge's details from the ChallengesGetSet passed in the intent under "datum". It
 * fills the header text views from that object and the user session, then builds a two-tab pager:
 * Winnings, which gets the challenge's price cards, and Leaderboard, which gets only the contest
 * id. onCreate must find every view before calling LoadData, because LoadData writes to those
 * views and the adapter reads the same data field.
 */
package com.dt.star11.Activity.OverFantasy;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.dt.star11.Fragment.OverFantasy.LeaderboardLiveOverFragment;
import com.dt.star11.Fragment.PriceCardFragment;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;

public class LiveChallengeOverDetailsActivity extends AppCompatActivity {
    String TAG = LiveChallengeOverDetailsActivity.class.getSimpleName();
    ConnectionDetector cd;
    GlobalVariables gv;
    RequestQueue requestQueue;
    UserSessionManager session;
    ChallengesGetSet data;
    ProgressDialog progressDialog;

    TextView bonus, prizeAmount, entryFee, firstprize, percentageWinner, confirmed, entries, teamName, winAmount, points, rank;
    TabLayout tab_layout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_challenge_details);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.title)).setText("Back");

        // The caller must supply this extra; LoadData dereferences data with no null check, so an
        // intent without "datum" ends in a NullPointerException.
        data = getIntent().getParcelableExtra("datum");

        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = GlobalVariables.getRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        prizeAmount = findViewById(R.id.prizeAmount);
        bonus = findViewById(R.id.bonus);
        entryFee = findViewById(R.id.entryFee);
        firstprize = findViewById(R.id.firstprize);
        percentageWinner = findViewById(R.id.percentageWinner);
        confirmed = findViewById(R.id.confirmed);
        entries = findViewById(R.id.entries);
        teamName = findViewById(R.id.teamName);
        winAmount = findViewById(R.id.winAmount);
        points = findViewById(R.id.points);
        rank = findViewById(R.id.rank);
        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);

        // Runs last in onCreate so that all view fields are already bound.
        LoadData();
    }

    void LoadData() {
        // The bonus badge appears only when is_bonus is exactly 1; for example, a bonus percentage
        // of 10 gives "10% Bonus".
        if (data.getIs_bonus() == 1) {
            bonus.setText(data.getBonus_percentage() + "% Bonus");
            bonus.setVisibility(View.VISIBLE);
        } else bonus.setVisibility(View.GONE);
        // A multi_entry of 0 means one team per user; any other value shows the team limit, so a
        // limit of 6 reads "6 Entries".
        if (data.getMulti_entry() == 0)
            entries.setText("Single Entry");
        else entries.setText(data.getTeam_limit() + " Entries");
        // The first prize is the price of the first price card; with no cards the whole win amount
        // is shown as the first prize instead.
        if (data.getMatchpricecards().size() > 0)
            firstprize.setText("₹" + AppUtils.StringifyNumber(data.getMatchpricecards().get(0).getPrice()));
        else
            firstprize.setText("₹" + AppUtils.StringifyNumber(data.getWin_amount()));
        entryFee.setText("₹" + AppUtils.StringifyNumber(data.getEntryfee()));
        // This is a string comparison, so only the exact text "0" is labelled "Net Practice";
        // "0.0" falls through and is formatted as an amount.
        if (data.getWin_amount().equals("0")) {
            prizeAmount.setText("Net Practice");
        } else {
            prizeAmount.setText("₹" + AppUtils.StringifyNumber(data.getWin_amount()));
        }

        // Combines the session's team name with this challenge's team number, e.g. "Kings" and 2
        // give "Kings - T2".
        teamName.setText(session.getTeamName() + " - T" + data.getUserteamnumber());
        points.setText(data.getUserpoints() + " Points");
        rank.setText("#" + data.getUserrank());
        // Hidden only when the total is exactly 0.0; otherwise the raw double is concatenated
        // without StringifyNumber, so 25 shows as "Won ₹25.0".
        if (data.getTotalwinning() == 0.0)
            winAmount.setVisibility(View.GONE);
        else {
            winAmount.setVisibility(View.VISIBLE);
            winAmount.setText("Won ₹" + data.getTotalwinning());
        }

        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        // The tab labels come from the adapter's getPageTitle, so tab order follows getItem order.
        tab_layout.setupWithViewPager(viewPager);

    }

    /**
     * Inner class so it can read the activity's data field each time a page is created.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // getCount returns 2, so the only index besides 0 is 1, the leaderboard.
            if (i != 0) {
                LeaderboardLiveOverFragment fragment = new LeaderboardLiveOverFragment();
                Bundle bundle = new Bundle();
                bundle.putString("challenge_id", data.getMatchOverContestid());
                fragment.setArguments(bundle);
                return fragment;
            } else {
                PriceCardFragment fragment = new PriceCardFragment();
                Bundle bundle = new Bundle();
                // This is the same price-card list LoadData uses for the first-prize text.
                bundle.putParcelableArrayList("price_list", data.getMatchpricecards());
                fragment.setArguments(bundle);
                return fragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position != 0) {
                return "Leaderboard";
            } else {
                return "Winnings";
            }
        }
    }

}
