/*
 * Lists the vehicle types available between the host FilterActivity's pickup and drop-off times,
 * with an "All Types" entry first. onResume, a swipe and the retry control each call onRefresh,
 * which sends a request through GetAvailableVehicleTypesCategoriesCallBack. Results arrive in
 * onGetAvailableVehicleTypesCategoriesCallBack and errors in onReserveError. Both stop the swipe
 * spinner and let Extensions.ReplaceContainers choose which container is visible. The host must be
 * a FilterActivity for the request to be built.
 */
package com.AldaVex.rentcentric.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AldaVex.rentcentric.Activities.FilterActivity;
import com.AldaVex.rentcentric.Adapters.VehicleTypesAdapter;
import com.AldaVex.rentcentric.CallBacks.GetAvailableVehicleTypesCategoriesCallBack;
import com.AldaVex.rentcentric.Models.Requests.GetAvailableVehicleTypesCategoriesRequest;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.GetAvailableVehicleTypesCategoriesResponse;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.ListAvailableVehicleTypesAndRatesDTO;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.Result;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.VehicleType;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import java.util.ArrayList;
import java.util.Objects;

public class VehicleTypeFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recyclerView;
    RelativeLayout timeoutContainer;
    TextView tvError;
    TextView tvRetry;
    RelativeLayout noCompletedFoundContainer;
    Button search;
    RelativeLayout mainContainer;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts false so the first load does not turn on the swipe spinner; onRefresh sets it true,
     * so every later load does.
     */
    boolean setRefreshing = false;
    /**
     * One list object reused across responses and handed directly to each new adapter.
     */
    public ArrayList<ListAvailableVehicleTypesAndRatesDTO> responseVehicleTypDto = new ArrayList<>();
    VehicleType allVehicleType;
    ListAvailableVehicleTypesAndRatesDTO allTypesAvailable;

    public VehicleTypeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_type, container, false);

        swipeRefreshLayout = view.findViewById(R.id.VehicleTypesSwipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        timeoutContainer = view.findViewById(R.id.VehicleTypeTimeoutContainer);
        tvError = view.findViewById(R.id.VehicleTypeTimeoutError);
        tvRetry = view.findViewById(R.id.VehicleTypeTimeoutRetry);
        tvRetry.setOnClickListener(this);

        noCompletedFoundContainer = view.findViewById(R.id.VehicleTypesNoCompletedFoundContainer);

        search = view.findViewById(R.id.VehicleTypesSearch);
        search.setOnClickListener(this);

        mainContainer = view.findViewById(R.id.MainContainer);

        progressBar = view.findViewById(R.id.VehicleTypesProgressBar);

        recyclerView = view.findViewById(R.id.VehicleTypesRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }
    /**
     * Retry reloads. On an empty list it reads view_map and, like Search, goes back to the map.
     */
    @Override
    public void onClick(View view) {
        if (view == tvRetry && !tvRetry.getText().toString().equals(getString(R.string.view_map)))
            onRefresh();
        else
            getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including when returning from another screen.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (setRefreshing) {
            swipeRefreshLayout.setRefreshing(true);
        }
        callGetAvailableVehicleTypesCategoriesAPI();
        // Set only after the request call, so the first refresh has already skipped the spinner.
        setRefreshing=true;
    }

    public void onGetAvailableVehicleTypesCategoriesCallBack(GetAvailableVehicleTypesCategoriesResponse response) {
        // Cleared first so repeated refreshes do not pile up entries from earlier responses.
        responseVehicleTypDto.clear();
        // "All Types" entry always comes first in the list
        allVehicleType = new VehicleType("All Types", "", 0);
        allTypesAvailable = new ListAvailableVehicleTypesAndRatesDTO(allVehicleType);
        responseVehicleTypDto.add(allTypesAvailable);
        // Flattens every result's inner list into one list. Two results holding 2 and 3 types give
        // 1 + 5 = 6 entries with "All Types" included.
        for (int i = 0; i < response.getResult().size(); i++) {
            for (int j = 0; j < response.getResult().get(i).getListAvailableVehicleTypesAndRatesDTO().size(); j++) {
                responseVehicleTypDto.add(response.getResult().get(i).getListAvailableVehicleTypesAndRatesDTO().get(j));
            }
        }

        if (responseVehicleTypDto.size() > 0) {
            // A fresh adapter on every response replaces the previous one.
            recyclerView.setAdapter(new VehicleTypesAdapter(getActivity(), responseVehicleTypDto));
            Extensions.ReplaceContainers(3, timeoutContainer, null, mainContainer, progressBar);
        } else {
            timeoutContainer.setVisibility(View.VISIBLE);
            tvRetry.setText(Objects.requireNonNull(getContext()).getString(R.string.view_map));
            progressBar.setVisibility(View.GONE);
        }
        // Stops the spinner whichever branch ran, including after a swipe-started refresh.
        swipeRefreshLayout.setRefreshing(false);
    }

    public void onReserveError(String errorMessage) {
        swipeRefreshLayout.setRefreshing(false);
        // The server's message replaces the error text, and the container switch is left to
        // ReplaceContainers.
        tvError.setText(errorMessage);
        Extensions.ReplaceContainers(1, timeoutContainer, noCompletedFoundContainer, mainContainer, progressBar);
    }

    private void callGetAvailableVehicleTypesCategoriesAPI() {
        // Casts the host to FilterActivity twice to read its pickup and drop-off fields, and takes
        // the location ID from LoginPreference. This fragment is the first argument and null the
        // second.
        new GetAvailableVehicleTypesCategoriesCallBack(this, null, new GetAvailableVehicleTypesCategoriesRequest(((FilterActivity) getActivity()).pickupDateTime, ((FilterActivity) getActivity()).dropOffDAteTime, new LoginPreference(getActivity()).getLocationID()));
    }
}
