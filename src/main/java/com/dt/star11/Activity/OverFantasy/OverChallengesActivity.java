/*
 * Lists the contests for one over of the current match, reading match key, over key, team names
 * and match time from the application-wide GlobalVariables, which it expects to be filled already.
 * The intent's "questions" list is passed unchanged, together with the two keys, to both tabs of
 * the pager: open contests and the user's joined contests. A countdown keeps the time-left label
 * updated.
 */
package com.dt.star11.Activity.OverFantasy;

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
import com.dt.star11.Fragment.OverFantasy.OverChallengesFragment;
import com.dt.star11.Fragment.OverFantasy.OverJoinedChallengesFragment;
import com.dt.star11.Pojo.Overs.Questions;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.CommonFunctions;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class OverChallengesActivity extends AppCompatActivity {
    String TAG = getClass().getSimpleName();
    ConnectionDetector cd;
    GlobalVariables gv;
    RequestQueue requestQueue;
    UserSessionManager session;
    Dialog progressDialog;

    TextView team1Name, team2Name, timeLeft;

    ArrayList<Questions> questions_list;

    TabLayout tab_layout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges);

        cd = new ConnectionDetector(getApplicationContext());
        // This cast works only because the application object is a GlobalVariables; any other
        // application class would throw ClassCastException here.
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = GlobalVariables.getRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallet screen is handled entirely by the shared helper; this activity passes
                // only itself as context.
                CommonFunctions.ForWallet(OverChallengesActivity.this);
            }
        });

        // If the extra is missing this is null, and the null is put into both fragments' argument
        // bundles.
        questions_list = getIntent().getParcelableArrayListExtra("questions");

        team1Name = findViewById(R.id.team1Name);
        team2Name = findViewById(R.id.team2Name);
        timeLeft = findViewById(R.id.timeLeft);

        team1Name.setText(gv.getTeam1_name());
        team2Name.setText(gv.getTeam2_name());
        // The helper writes the remaining time into timeLeft, counting down to gv's match time.
        AppUtils.setCountDownTimer_overs(this, gv.getMatch_time(), timeLeft);

        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
        tab_layout.setupWithViewPager(viewPager);
    }

    private class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Index 0 is the open contests and index 1 the joined contests. Each call builds a new
            // Bundle and reads gv again, so a page recreated by the state adapter gets whatever
            // keys gv holds at that moment.
            if (i != 0) {
                Bundle bundle = new Bundle();
                bundle.putString("match_key", gv.getMatch_key());
                bundle.putString("over_id", gv.getOver_key());
                bundle.putParcelableArrayList("questions", questions_list);
                Fragment fragment = new OverJoinedChallengesFragment();
                fragment.setArguments(bundle);
                return fragment;
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("match_key", gv.getMatch_key());
                bundle.putString("over_id", gv.getOver_key());
                bundle.putParcelableArrayList("questions", questions_list);
                Fragment fragment = new OverChallengesFragment();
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
            // These titles must stay in the same order as the fragments returned by getItem.
            if (position != 0) {
                return "My Contests";
            } else {
                return "Contests";
            }
        }
    }
}
