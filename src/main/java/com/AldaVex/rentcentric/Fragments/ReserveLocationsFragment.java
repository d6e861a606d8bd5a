/*
 * Shows one swipeable page per location returned by an available-vehicles search and keeps stored
 * location details and the parent map in step with the selected page. addLocation must run after
 * onCreateView, because it uses the pager bound there. It stores the response, rebuilds the pager
 * adapter, and adds a ReserveVehiclesFragment for each result, with the search dates, times and
 * category as arguments. When a page is selected, onPageSelected reads the stored response at that
 * page index. It then saves email, city and country to preferences and asks the parent
 * NavigationReserveFragment to move its camera.
 */
package com.AldaVex.rentcentric.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.AldaVex.rentcentric.Adapters.ReserveLocationsPagerAdapter;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.GetLocationsByAvailableVehicles;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Result;
import com.AldaVex.rentcentric.Preferences.GetLocationDetailsPreference;
import com.AldaVex.rentcentric.Preferences.GetVehicleDetailsPreference;
import com.AldaVex.rentcentric.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class ReserveLocationsFragment extends Fragment implements ViewPager.OnPageChangeListener {
    public ReserveLocationsFragment() {
        // Required empty public constructor
    }

    ViewPager locationsPager;
    ReserveLocationsPagerAdapter adapter;
    GetVehicleDetailsPreference detailsPreference;

    NavigationReserveFragment navigationReserveFragment;
    /**
     * Kept so onPageSelected can find the location for a page index; null until addLocation runs.
     */
    GetLocationsByAvailableVehicles response;

  /**
   * Static, so every instance shares it; each onCreateView replaces it with a new empty list.
   */
  static ArrayList<Result>results;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reserve_locations, container, false);
        results = new ArrayList<>();
        locationsPager=view.findViewById(R.id.ReserveLocationsPager);
        locationsPager.addOnPageChangeListener(this);
        return view;
    }

    public void addLocation(GetLocationsByAvailableVehicles response,String startDate,String startTime,String endDate,String endTime,Integer categoryId) {
        this.response=response;
       // A new adapter on each call, using the child fragment manager, so the pages are nested
       // under this fragment.
       adapter=new ReserveLocationsPagerAdapter( getChildFragmentManager());
              adapter.clearLocations();
        locationsPager.setAdapter(adapter);

        locationsPager.setCurrentItem(3);

        // The parent fragment must be a NavigationReserveFragment, or this cast throws
        // ClassCastException.
        navigationReserveFragment= (NavigationReserveFragment) getParentFragment();
        // One page per location, each showing that location's vehicles
        for(int i = 0; i < response.getResult().size(); i++){
            Bundle bundle = new Bundle();
            bundle.putParcelable("locationsByAvailableVehicle", response.getResult().get(i));
            bundle.putString("StartDate",startDate);
            bundle.putString("StartTime",startTime);
            bundle.putString("EndDate",endDate);
            bundle.putString("EndTime",endTime);
            // putInt takes an int, so the Integer is unboxed here and a null categoryId throws
            // NullPointerException.
            bundle.putInt("categoryId",categoryId);

            ReserveVehiclesFragment reserveVehiclesFragment=new ReserveVehiclesFragment();
            reserveVehiclesFragment.setArguments(bundle);
            adapter.addLocationFragment(reserveVehiclesFragment);

            // Runs after every added page, so the pager count grows one page at a time. Three
            // results give pages 0, 1 and 2.
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        try {
            // Falls back to the parent location's email when the location's own email is null or
            // empty.
            if (response.getResult().get(i).getLocationDto().getLocationEmail() != null && !response.getResult().get(i).getLocationDto().getLocationEmail().isEmpty())
                new GetLocationDetailsPreference(getContext()).setEmail(response.getResult().get(i).getLocationDto().getLocationEmail());
            else
                new GetLocationDetailsPreference(getContext()).setEmail(response.getResult().get(i).getLocationDto().getParentLocationEmail());
            new GetLocationDetailsPreference(getContext()).setCity(response.getResult().get(i).getLocationDto().getLocationCity());
            new GetLocationDetailsPreference(getContext()).setCountry(response.getResult().get(i).getLocationDto().getLocationCountry());
            // Latitude and longitude are turned into text and parsed back to double. For example,
            // a value of 25.2 becomes "25.2" and then 25.2.
            navigationReserveFragment.moveCameraToLocationPosition(new LatLng(
                    Double.parseDouble(response.getResult().get(i).getLocationDto().getLocationPoint().getLatitude().toString()),
                    Double.parseDouble(response.getResult().get(i).getLocationDto().getLocationPoint().getLongitude().toString())));
        }catch (Exception e){
            // Any exception here, such as an index beyond the results, a null field or an
            // unparsable number, is only printed. Steps already done stay done, so the email may
            // be saved while the city, country and camera are not.
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
