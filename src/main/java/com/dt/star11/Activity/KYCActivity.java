/*
 * Shows the KYC screen: a titled page with a back button and three swipeable tabs, filled by
 * KYCAdapter in the order details, ID proof, bank details.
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

import com.dt.star11.Fragment.BankDetailsFragment;
import com.dt.star11.Fragment.DetailsFragment;
import com.dt.star11.Fragment.IDProofFragment;
import com.dt.star11.R;
import com.google.android.material.tabs.TabLayout;

public class KYCActivity extends AppCompatActivity {

    TabLayout tab_layout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);

        ((TextView) findViewById(R.id.title)).setText("Complete your KYC");
        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());

        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        // Linking before setAdapter still yields titled tabs because TabLayout listens for the
        // pager's adapter being set.
        tab_layout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new KYCAdapter(getSupportFragmentManager()));
    }

    /**
     * Positions map 0 to details, 1 to ID proof and anything else to bank details; with a count of
     * 3, only position 2 reaches that default.
     */
    class KYCAdapter extends FragmentStatePagerAdapter {

        public KYCAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new DetailsFragment();
                case 1:
                    return new IDProofFragment();
            }
            return new BankDetailsFragment();
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same order as getItem, so each tab label matches the page it
            // opens.
            switch (position) {
                case 0:
                    return "Details";
                case 1:
                    return "ID Proof";
            }
            return "Bank Details";
        }
    }
}
