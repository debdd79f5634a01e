/*
 * Shows a titled page with a tab bar over a ViewPager of two pages. PointsAdapter makes the
 * classic page from a fragment defined here and the quick page from QuickPointsSystemFragment, and
 * it supplies the tab titles.
 */
package com.dt.star11.StaticPages;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dt.star11.Fragment.QuickPointsSystemFragment;
import com.dt.star11.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Points tables in two tabs: classic (full match) and quick (over fantasy).
 */
public class FantasyPointsSystemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fantasy_points_system);

        ((TextView) findViewById(R.id.title)).setText("Fantasy Points System");
        findViewById(R.id.back).setOnClickListener(view -> finish());

        TabLayout tab_layout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Tabs are linked before the adapter is set; the TabLayout listens for the adapter and
        // builds its tabs from getPageTitle once setAdapter runs.
        tab_layout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new PointsAdapter(getSupportFragmentManager()));
    }

    /**
     * Public, static and with a no-argument constructor so the fragment manager can recreate it;
     * the layout passed to super is inflated as its view.
     */
    public static class ClassicPointsSystemFragment extends Fragment {
        public ClassicPointsSystemFragment() {
            super(R.layout.fragment_classic_points_system);
        }
    }

    class PointsAdapter extends FragmentStatePagerAdapter {

        public PointsAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // getCount is 2, so only positions 0 and 1 arrive: 0 gives the classic page, and 1
            // falls through to the quick page.
            if (position == 0)
                return new ClassicPointsSystemFragment();
            return new QuickPointsSystemFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Classic Cricket" : "Quick Cricket";
        }
    }
}
