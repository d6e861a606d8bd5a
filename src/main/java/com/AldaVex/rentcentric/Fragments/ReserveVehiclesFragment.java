/*
 * Shows one location's name, address and distance above a horizontal list of its available
 * vehicles. Everything comes from the arguments bundle, which ReserveLocationsFragment fills under
 * the keys read here. The search dates, times and category are passed unchanged to
 * ReserveVehiclesAdapter.
 */
package com.AldaVex.rentcentric.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AldaVex.rentcentric.Adapters.ReserveVehiclesAdapter;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Result;
import com.AldaVex.rentcentric.R;

import java.util.ArrayList;

public class ReserveVehiclesFragment extends Fragment {

    TextView locationAddress;
    TextView locationName;
    TextView locationDistance;
    RecyclerView recyclerView;
    Result locationsByAvailableVehicle;
    ArrayList<Result> results;
    /**
     * The map's category filter, from the page's arguments; 0 shows every category.
     */
    Integer categoryId = 0;

    public ReserveVehiclesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reserve_vehicles, container, false);
        results=new ArrayList<>();
        locationAddress=view.findViewById(R.id.ReserveLocationAddress);
        locationName=view.findViewById(R.id.ReserveLocationName);
        locationDistance=view.findViewById(R.id.ReserveLocationDistance);
        // The arguments and this parcelable must be present; otherwise the next line throws
        // NullPointerException.
        locationsByAvailableVehicle=getArguments().getParcelable("locationsByAvailableVehicle");
        locationAddress.setText(locationsByAvailableVehicle.getLocationDto().getLocationAddress());
        locationName.setText(locationsByAvailableVehicle.getLocationDto().getLocationName());
        // The distance is shown as-is with " KM" appended, so 3.5 appears as "3.5 KM".
        locationDistance.setText(locationsByAvailableVehicle.getDistance()+" KM");
        recyclerView=view.findViewById(R.id.ReserveVehiclesRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // getInt returns 0 when the key is missing, which matches the field's default.
        categoryId = getArguments().getInt("categoryId");
        // Missing date or time keys reach the adapter as null, because getString returns null for
        // them.
        recyclerView.setAdapter(new ReserveVehiclesAdapter(locationsByAvailableVehicle, getContext(), getArguments().getString("StartDate"), getArguments().getString("StartTime"), getArguments().getString("EndDate"), getArguments().getString("EndTime"), categoryId));

        return view;
    }
}
