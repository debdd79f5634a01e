/*
 * Shows the details of one live contest that arrives as a Parcelable ChallengesGetSet under the
 * "datum" intent extra. LoadData copies that object's prize, bonus, entry and user result fields
 * into text views. It then attaches a two-page pager: a winnings page fed the contest's price
 * cards and a live leaderboard page fed the contest id. Both pages read the same data field, so
 * data must be set before LoadData runs.
 */
package com.dt.star11.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.dt.star11.Fragment.LeaderboardLiveFragment;
import com.dt.star11.Fragment.PriceCardFragment;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;

public class LiveChallengeDetailsActivity extends AppCompatActivity {

    String TAG = "LiveChallengeDetailsActivity";
    GlobalVariables gv;
    RequestQueue requestQueue;
    ProgressDialog progressDialog;
    ConnectionDetector cd;
    UserSessionManager session;

    ChallengesGetSet data;
    TextView prizeAmount, bonus, entryFee, firstprize, percentageWinner, confirmed, entries, teamName, winAmount, points, rank;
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
        ((TextView)findViewById(R.id.title)).setText("Back");

        // Nothing checks this for null. If the extra is missing or of another type, LoadData fails
        // on its first access to data.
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

        LoadData();

    }

    void LoadData() {
        // The bonus badge appears only when is_bonus is exactly 1. For example, a bonus_percentage
        // of 10 shows "10% Bonus", and any other flag value hides the view entirely.
        if (data.getIs_bonus() == 1) {
            bonus.setText(data.getBonus_percentage() + "% Bonus");
            bonus.setVisibility(View.VISIBLE);

        } else {
            bonus.setVisibility(View.GONE);
        }
        // A multi_entry of 0 means one team per user. Any other value shows the team limit, for
        // example 11 giving "11 Entries".
        if (data.getMulti_entry() == 0) {
            entries.setText("Single Entry");
        } else {
            entries.setText(data.getTeam_limit() + " Entries");
        }

        // The first prize is taken from the first price card. With no price cards, the whole win
        // amount is shown as the first prize instead.
        if (data.getMatchpricecards().size() > 0) {
            firstprize.setText("₹" + AppUtils.StringifyNumber(data.getMatchpricecards().get(0).getPrice()));
        } else {
            firstprize.setText("₹" + AppUtils.StringifyNumber(data.getWin_amount()));
        }

        entryFee.setText("₹" + AppUtils.StringifyNumber(data.getEntryfee()));
        // win_amount is compared as the string "0", so a free contest is labelled "Net Practice"
        // only when the value is exactly that text. A value such as "0.0" would show as a rupee
        // amount.
        if (data.getWin_amount().equals("0")) {
            prizeAmount.setText("Net Practice");
        } else {
            prizeAmount.setText("₹" + AppUtils.StringifyNumber(data.getWin_amount()));

        }


        // Combines the session's team name with the team number. For example, a team name "Kings"
        // with team number 2 gives "Kings - T2".
        teamName.setText(session.getTeamName() + " - T" + data.getUserteamnumber());
        points.setText(data.getUserpoints() + " Points");
        rank.setText("#" + data.getUserrank());
        // The winnings line is hidden when total winning is 0 and otherwise shows the raw value,
        // for example "Won ₹50".
        if (data.getTotalwinning() == 0) {
            winAmount.setVisibility(View.GONE);
        } else {
            winAmount.setVisibility(View.VISIBLE);
            winAmount.setText("Won ₹" + data.getTotalwinning());
        }


        // The pager is built here rather than in onCreate because its pages read data.
        // tab_layout.setupWithViewPager then takes its tab labels from getPageTitle.
        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        tab_layout.setupWithViewPager(viewPager);
    }

    /**
     * Supplies the two contest pages. getItem, getCount and getPageTitle must agree on the
     * position order: 0 is winnings and 1 is leaderboard.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            // Position 0 builds the price card page with the price card list under "price_list".
            // Every other position falls to default and builds the live leaderboard with the
            // contest id under "challenge_id".
            switch (position) {
                case 0:
                    f = new PriceCardFragment();
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("price_list", data.getMatchpricecards());
                    f.setArguments(args);
                    break;
                default:
                    f = new LeaderboardLiveFragment();
                    Bundle leaderboardArgs = new Bundle();
                    leaderboardArgs.putString("challenge_id", data.getMatchchallengeid());
                    f.setArguments(leaderboardArgs);
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            // Fixed at 2, matching the two branches in getItem and getPageTitle, so positions are
            // only ever 0 or 1.
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle;
            // Titles mirror getItem's switch, so tab 0 reads "Winnings" and any other position
            // reads "Leaderboard".
            switch (position) {
                case 0:
                    pageTitle = "Winnings";
                    break;
                default:
                    pageTitle = "Leaderboard";
                    break;
            }
            return pageTitle;
        }
    }


}
