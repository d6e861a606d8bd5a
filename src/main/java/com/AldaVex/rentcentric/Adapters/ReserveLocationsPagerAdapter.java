/*
 * Serves a list of fragments to a ViewPager, one page per fragment in insertion order; callers
 * rebuild the pages with clearLocations and addLocationFragment.
 */
package com.AldaVex.rentcentric.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReserveLocationsPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> locations = new ArrayList<>();

    public ReserveLocationsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return locations.get(i);
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    public void addLocationFragment(Fragment locationFragment) {
        locations.add(locationFragment);
    }

    public void clearLocations() {
        locations.clear();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that no existing page keeps its place, so after
        // notifyDataSetChanged every page is recreated from the current list.
        return PagerAdapter.POSITION_NONE;
    }
}
