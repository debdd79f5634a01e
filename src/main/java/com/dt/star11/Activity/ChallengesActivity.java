/*
 * Shows the contest hub for the match currently held in GlobalVariables: a header with both team
 * names and a countdown to the start, then three tabs. The tabs list the open contests, the
 * contests the user has joined, and the user's teams. Every tab fragment is handed the same match
 * key from GlobalVariables, so the screen depends on that object being filled before it opens.
 */
package com.dt.star11.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.dt.star11.Fragment.ChallengesFragment;
import com.dt.star11.Fragment.JoinedChallengesFragment;
import com.dt.star11.Fragment.MyTeamsFragment;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.CommonFunctions;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;

public class ChallengesActivity extends AppCompatActivity {
    Dialog progressDialog;
    UserSessionManager session;
    GlobalVariables gv;
    RequestQueue requestQueue;
    TextView team1Name, team2Name, timeLeft;
    TabLayout tab_layout;
    ViewPager viewPager;
    String TAG = this.getClass().getSimpleName();
    ConnectionDetector cd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges);
        // Connectivity, the request queue, the session and the progress dialog are set up here,
        // although this class uses none of them after onCreate.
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
                CommonFunctions.ForWallet(ChallengesActivity.this);
            }
        });

        team1Name = findViewById(R.id.team1Name);
        team2Name = findViewById(R.id.team2Name);
        timeLeft = findViewById(R.id.timeLeft);
        team1Name.setText(gv.getTeam1_name());
        team2Name.setText(gv.getTeam2_name());
        // Counts down to the stored match time in the header, just as on the contest details
        // screen.
        AppUtils.setCountDownTimer(this, gv.getMatch_time(), timeLeft);

        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);

        // Attaching the adapter and then calling setupWithViewPager builds the tabs from
        // getPageTitle.
        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        tab_layout.setupWithViewPager(viewPager);
    }

    /**
     * Maps three pager positions to fragments; each gets a fresh instance whose arguments carry
     * the current match key.
     */
    private class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Positions 0 and 1 differ only in the fragment class; both receive just the match
            // key.
            switch (i) {
                case 0:
                    Bundle challengeBundle = new Bundle();
                    challengeBundle.putString("match_key", gv.getMatch_key());
                    ChallengesFragment challengesFragment = new ChallengesFragment();
                    challengesFragment.setArguments(challengeBundle);
                    return challengesFragment;

                case 1:
                    Bundle joinedBundle = new Bundle();
                    joinedBundle.putString("match_key", gv.getMatch_key());
                    JoinedChallengesFragment joinedChallengesFragment = new JoinedChallengesFragment();
                    joinedChallengesFragment.setArguments(joinedBundle);
                    return joinedChallengesFragment;

                // Position 2, and any higher index, gives the teams list. Its "upcoming" mode is
                // passed twice: through the constructor and as the "from" argument.
                default:
                    Bundle teamsBundle = new Bundle();
                    teamsBundle.putString("match_key", gv.getMatch_key());
                    teamsBundle.putString("from", "upcoming");
                    MyTeamsFragment myTeamsFragment = new MyTeamsFragment("upcoming");
                    myTeamsFragment.setArguments(teamsBundle);
                    return myTeamsFragment;
            }
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem and getPageTitle; a fourth page would fall into
            // their default branches.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Contests";
                case 1:
                    return "My Contests";
                default:
                    return "My Teams";
            }
        }
    }


}
