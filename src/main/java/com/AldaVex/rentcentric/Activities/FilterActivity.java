package com.AldaVex.rentcentric.Activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.AldaVex.rentcentric.Adapters.FilterPagerAdapter;
import com.AldaVex.rentcentric.R;

/**
 * Two tabs, categories and vehicle types, for the map's search window. A choice in either tab
 * reopens the map filtered by it.
 */
public class FilterActivity extends AppCompatActivity {

    /**
     * Read by the tabs' fragments on every resume, in the server form "MM/dd/yyyy hh:mm a".
     */
    public String pickupDateTime, dropOffDAteTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        pickupDateTime = getIntent().getStringExtra("pickupDateTime");
        dropOffDAteTime = getIntent().getStringExtra("dropOffDAteTime");

        TabLayout tabLayout = findViewById(R.id.FilterTabLayout);
        ViewPager viewPager = findViewById(R.id.FilterViewPager);
        viewPager.setAdapter(new FilterPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
