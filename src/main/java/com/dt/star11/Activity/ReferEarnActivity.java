/*
 * Hosts the refer-and-earn screen as two swipeable tabs backed by a ViewPager. ReferAdapter builds
 * a fresh fragment for each page position, and the tab labels come from the same adapter through
 * getPageTitle. The title bar shows a fixed caption, and its back control only closes the
 * activity.
 */
package com.dt.star11.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dt.star11.Fragment.HowToReferFragment;
import com.dt.star11.Fragment.MyReferralsFragment;
import com.dt.star11.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Refer & earn in two tabs: the refer code to share, and the referred users.
 */
public class ReferEarnActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earn);

        ((TextView) findViewById(R.id.title)).setText("Refer & Earn");
        findViewById(R.id.back).setOnClickListener(view -> finish());

        TabLayout tab_layout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The TabLayout is linked to the pager before the adapter is set. Its tabs are therefore
        // built from ReferAdapter's two page titles.
        tab_layout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new ReferAdapter(getSupportFragmentManager()));
    }

    /**
     * Supplies exactly two pages, so the positions it is asked for are 0 and 1.
     */
    class ReferAdapter extends FragmentStatePagerAdapter {

        public ReferAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the how-to page and every other position gives the referrals list.
            // This order must match getPageTitle.
            if (position == 0)
                return new HowToReferFragment();
            return new MyReferralsFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The labels follow the same 0 / other split as getItem, so each tab names the
            // fragment at its position.
            return position == 0 ? "How to Refer" : "My Referrals";
        }
    }
}
