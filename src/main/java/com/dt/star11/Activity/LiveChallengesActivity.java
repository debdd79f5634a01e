/*
 * Titles the screen with the two team names from GlobalVariables and binds a three-page ViewPager
 * to the tab bar. Each page gets the current match key from GlobalVariables as an argument. Tab
 * labels come from getPageTitle. The pager creates the fragments through getItem whenever it needs
 * a page.
 */
package com.dt.star11.Activity;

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

import com.dt.star11.Fragment.MyContestJoinedFragment;
import com.dt.star11.Fragment.MyTeamsFragment;
import com.dt.star11.Fragment.ScoreboardFragment;
import com.dt.star11.R;
import com.dt.star11.Utils.GlobalVariables;
import com.google.android.material.tabs.TabLayout;

/**
 * A live or finished classic match held in GlobalVariables: the user's contests, teams and the
 * scorecard.
 */
public class LiveChallengesActivity extends AppCompatActivity {

    GlobalVariables gv;
    TabLayout tab_layout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_challenges);
        gv = (GlobalVariables) getApplicationContext();

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(gv.getTeam1_name() + " vs " + gv.getTeam2_name());

        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        // The adapter uses the activity's fragment manager. FragmentStatePagerAdapter may destroy
        // pages that are off screen and create them again through getItem.
        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager creates one tab per page and takes each label from getPageTitle.
        tab_layout.setupWithViewPager(viewPager);
    }

    /**
     * 0 is My Contests, 1 is My Teams (MyTeamsFragment "live" renames tab 1), 2 is the scorecard.
     */
    class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each call builds a new Bundle, so a re-created page reads the match key from
            // GlobalVariables again.
            Fragment f;
            Bundle bundle = new Bundle();
            bundle.putString("match_key", gv.getMatch_key());
            switch (position) {
                case 0:
                    f = new MyContestJoinedFragment();
                    break;
                case 1:
                    // Only this page gets a "from" argument, and it also receives "live" through
                    // its constructor.
                    bundle.putString("from", "live");
                    f = new MyTeamsFragment("live");
                    break;
                // With getCount at 3, only position 2 reaches this branch.
                default:
                    f = new ScoreboardFragment();
                    break;
            }
            f.setArguments(bundle);
            return f;
        }

        @Override
        public int getCount() {
            // Must stay in step with the cases in getItem and getPageTitle.
            return 3;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "My Contests";
                case 1:
                    return "My Teams";
                default:
                    return "Scorecard";
            }
        }
    }
}
