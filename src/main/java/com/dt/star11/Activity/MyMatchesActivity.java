/*
 * Shows the user's joined matches in two swipeable tabs. onCreate wires the header and bottom
 * navigation, then gives the ViewPager a TabAdapter. The adapter builds one MyMatchesFragment per
 * page and tells it "classic" or "quick" through its arguments. setupWithViewPager makes the
 * TabLayout create its tabs from the adapter's count and page titles and keep tab and page
 * selection in step.
 */
package com.dt.star11.Activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dt.star11.Fragment.MyMatchesFragment;
import com.dt.star11.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The user's joined matches: a "Classic Cricket" and a "Quick Cricket" tab, each a MyMatchesFragment.
 */
public class MyMatchesActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_matches);

        findViewById(R.id.back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.title)).setText("My Matches");
        findViewById(R.id.wallet).setOnClickListener(view -> {
            startActivity(new Intent(MyMatchesActivity.this, WalletActivity.class));
        });

        ((ImageView) findViewById(R.id.myMatchesIcon)).setImageTintList(ColorStateList.valueOf(getColor(R.color.colorAccent)));
        ((TextView) findViewById(R.id.myMatchesText)).setTextColor(getColor(R.color.colorAccent));

        findViewById(R.id.homeLL).setOnClickListener(view -> {
            startActivity(new Intent(MyMatchesActivity.this, HomeActivity.class));
        });
        findViewById(R.id.walletLL).setOnClickListener(view -> {
            startActivity(new Intent(MyMatchesActivity.this, WalletActivity.class));
        });
        findViewById(R.id.moreLL).setOnClickListener(view -> {
            startActivity(new Intent(MyMatchesActivity.this, MoreActivity.class));
        });

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        // setupWithViewPager reads this adapter's getCount and getPageTitle to build one tab per
        // page, so the pager needs its adapter first.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Position 0 is classic, 1 is quick; the "type" argument tells MyMatchesFragment which.
     */
    class TabAdapter extends FragmentStatePagerAdapter {
        /**
         * Fragments are handed to this manager. Being a state pager adapter, it may destroy pages
         * that leave the screen and recreate them later through getItem.
         */
        public TabAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on each call. The type goes in the arguments bundle, not a
            // constructor, so it survives the system recreating the fragment. Position 0 gives
            // "classic" and any other position gives "quick".
            MyMatchesFragment fragment = new MyMatchesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", position == 0 ? "classic" : "quick");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The count is fixed at two. getItem and getPageTitle both map every non-zero position
            // to the quick tab, so adding a page means changing all three methods.
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same 0-versus-rest test as getItem, which keeps each title paired with its
            // fragment type.
            return position == 0 ? "Classic Cricket" : "Quick Cricket";
        }
    }
}
