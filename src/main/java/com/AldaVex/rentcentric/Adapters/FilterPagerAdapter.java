/*
 * Supplies the pages of a filter pager. getItem builds a new CategoriesFragment for position 0 and
 * a new VehicleTypeFragment for position 1, and returns null for any other position. getCount
 * reports the totalTabs value passed to the constructor.
 */
package com.AldaVex.rentcentric.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.AldaVex.rentcentric.Fragments.CategoriesFragment;
import com.AldaVex.rentcentric.Fragments.VehicleTypeFragment;

public class FilterPagerAdapter extends FragmentPagerAdapter {

    int totalTabs;
    private Context myContext;

    public FilterPagerAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        this.totalTabs = totalTabs;
        myContext = context;
    }

    // this determines the fragment for each tab
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CategoriesFragment();
            case 1:
                return new VehicleTypeFragment();
            default:
                return null;
        }
    }

    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }
}
