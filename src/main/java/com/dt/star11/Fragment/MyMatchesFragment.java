/*
 * Hosts the user's matches in three tabs, Upcoming, Live Match and Completed, backed by a
 * ViewPager tied to a TabLayout. The type argument picks the page source: "classic" uses
 * JoinedMatchFragment pages, and any other value uses JoinedMatchOverFragment pages. Each page
 * fragment is created fresh with a "type" argument of upcoming, live or completed, matching its
 * tab position.
 */
package com.dt.star11.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dt.star11.Fragment.OverFantasy.JoinedMatchOverFragment;
import com.dt.star11.R;
import com.google.android.material.tabs.TabLayout;

public class MyMatchesFragment extends Fragment {

    TabLayout tab_layout;
    ViewPager viewPager;
    Context context;
    /**
     * Read from the arguments in onCreate and compared in onCreateView, so it must be supplied
     * when the fragment is created.
     */
    String type;

    public MyMatchesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_matches, container, false);
        context = getActivity();

        tab_layout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.viewPager);
        if (type.equals("classic")) {
            // getChildFragmentManager makes the page fragments owned by this fragment, so they
            // follow its lifecycle.
            viewPager.setAdapter(new SectionPagerAdapter_classic(getChildFragmentManager()));
            // setupWithViewPager builds the tabs from the adapter's getCount and getPageTitle.
            tab_layout.setupWithViewPager(viewPager);
        } else {
            viewPager.setAdapter(new SectionPagerAdapter_quick(getChildFragmentManager()));
            tab_layout.setupWithViewPager(viewPager);
        }

        return root;
    }

    /**
     * Page source for classic matches: positions 0, 1 and 2 map to upcoming, live and completed
     * JoinedMatchFragment instances.
     */
    class SectionPagerAdapter_classic extends FragmentStatePagerAdapter {
        public SectionPagerAdapter_classic(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            JoinedMatchFragment fragment = new JoinedMatchFragment();
            Bundle bundle = new Bundle();
            // Any position other than 0 or 1 falls through to completed; because getCount returns
            // 3, that is only position 2.
            switch (position) {
                case 0:
                    bundle.putString("type", "upcoming");
                    break;
                case 1:
                    bundle.putString("type", "live");
                    break;
                default:
                    bundle.putString("type", "completed");
                    break;
            }

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same position order as getItem, so each tab label matches its
            // page's type.
            switch (position) {
                case 0:
                    return "Upcoming";
                case 1:
                    return "Live Match";
                default:
                    return "Completed";
            }
        }
    }

    /**
     * Same three-tab layout as the classic adapter, except that each page is a
     * JoinedMatchOverFragment.
     */
    class SectionPagerAdapter_quick extends FragmentStatePagerAdapter {

        public SectionPagerAdapter_quick(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            JoinedMatchOverFragment fragment = new JoinedMatchOverFragment();
            Bundle bundle = new Bundle();
            // Uses the same position-to-type mapping as the classic adapter: 0 is upcoming, 1 is
            // live, anything else is completed.
            switch (position) {
                case 0:
                    bundle.putString("type", "upcoming");
                    break;
                case 1:
                    bundle.putString("type", "live");
                    break;
                default:
                    bundle.putString("type", "completed");
                    break;
            }

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Upcoming";
                case 1:
                    return "Live Match";
                default:
                    return "Completed";
            }
        }
    }
}
