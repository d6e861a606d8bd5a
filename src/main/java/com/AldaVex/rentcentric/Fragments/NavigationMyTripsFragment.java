/*
 * Hosts two trip lists in a ViewPager linked to a TabLayout, with the pages supplied by a
 * FragmentPagerAdapter.
 */
package com.AldaVex.rentcentric.Fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.AldaVex.rentcentric.R;

/**
 * My Trips: an Upcoming tab (reservations) and a Completed tab (rentals). Each tab loads itself
 * when it resumes.
 */
public class NavigationMyTripsFragment extends Fragment {

    public NavigationMyTripsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_my_trips, container, false);
        ViewPager viewPager = view.findViewById(R.id.MyTripsViewPager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        // FragmentPagerAdapter calls getItem only when a page has no existing fragment, so each
        // tab is created once and then reused.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is Upcoming and 1 is Completed. getPageTitle uses the same order, so
                // the two methods must change together.
                return position == 0 ? new NavigationMyTripsUpcomingFragment() : new NavigationMyTripsCompletedFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Upcoming" : "Completed";
            }
        });
        ((TabLayout) view.findViewById(R.id.MyTripsTabLayout)).setupWithViewPager(viewPager);
        return view;
    }
}
