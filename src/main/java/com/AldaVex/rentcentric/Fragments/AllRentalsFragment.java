/*
 * Shows the logged-in customer's active reservations as a list, and reloads it on every resume,
 * every swipe and every Retry tap. onRefresh starts an AllRentalsCallBack for the stored customer
 * ID, and that callback reports back through one of the two onGetActiveReservationsCallBack
 * overloads: one takes the response, the other an error message. Each outcome ends the swipe
 * spinner and passes Extensions.ReplaceContainers an index that picks which of the timeout
 * container, the empty container, the main container and the progress bar shows. Index 1 is passed
 * on error, 2 for an empty list and 3 when there are results.
 */
package com.AldaVex.rentcentric.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Adapters.AllRentalsAdapter;
import com.AldaVex.rentcentric.CallBacks.AllRentalsCallBack;
import com.AldaVex.rentcentric.Models.Requests.GetActiveReservationsRequest;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.GetActiveReservationsResponse;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

public class AllRentalsFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * False until the first refresh has started, so only the first load runs without the swipe
     * spinner; every later refresh shows it.
     */
    boolean setRefreshing = false;
    RelativeLayout timeoutContainer, noUpComingFoundContainer, mainContainer;
    TextView tvError, tvRetry;
    Button search;
    ProgressBar progressBar;
    RecyclerView recyclerView;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_rentals, container, false);

        swipeRefreshLayout = view.findViewById(R.id.MyTripsUpComingSwipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        timeoutContainer = view.findViewById(R.id.TimeoutContainer);
        tvError = view.findViewById(R.id.TimeoutError);
        tvRetry = view.findViewById(R.id.TimeoutRetry);
        tvRetry.setOnClickListener(this);
        noUpComingFoundContainer = view.findViewById(R.id.MyTripsNoUpComingFoundContainer);
        search = view.findViewById(R.id.MyTripsUpComingSearch);
        search.setOnClickListener(this);
        mainContainer = view.findViewById(R.id.MainContainer);

        progressBar = view.findViewById(R.id.MyTripsUpComingProgressBar);

        recyclerView = view.findViewById(R.id.MyTripsUpComingRecyclerView);
        // A vertical list, so reservations stack one per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on each resume means returning from another screen always shows fresh
        // reservations.
        onRefresh();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.MyTripsUpComingSearch:
                ((MainActivity) getActivity()).navigateToReserveFragment();
                break;

            case R.id.TimeoutRetry:
                onRefresh();
                break;

        }

    }

    @Override
    public void onRefresh() {
        // Skipped on the first call, which comes from onResume right after the view is built.
        if (setRefreshing) {
            swipeRefreshLayout.setRefreshing(true);
        }

        // request the customer's active reservations
        new AllRentalsCallBack(this, new GetActiveReservationsRequest(new LoginPreference(getContext()).getCustomerID()));

        // Set after the request starts, so every call from now on shows the swipe spinner.
        setRefreshing = true;
    }

    public void onGetActiveReservationsCallBack(GetActiveReservationsResponse response) {
        swipeRefreshLayout.setRefreshing(false);

        // A non-empty list gets a new adapter built from the whole response and index 3. An empty
        // list gets index 2, the empty container with its Search button.
        if (response.getResult().getReservationList().size() > 0) {
            if (response.getResult().getReservationList().size() > 0) {
                recyclerView.setAdapter(new AllRentalsAdapter(response, getContext()));
                Extensions.ReplaceContainers(3, timeoutContainer, noUpComingFoundContainer, mainContainer, progressBar);
            } else {
                Extensions.ReplaceContainers(2, timeoutContainer, noUpComingFoundContainer, mainContainer, progressBar);
            }
        } else {
            Extensions.ReplaceContainers(2, timeoutContainer, noUpComingFoundContainer, mainContainer, progressBar);
        }

    }

    /**
     * Error path: index 1 shows the timeout container, and its text is the message the callback
     * passed in.
     */
    public void onGetActiveReservationsCallBack(String errorMessage) {
        swipeRefreshLayout.setRefreshing(false);
        Extensions.ReplaceContainers(1, timeoutContainer, noUpComingFoundContainer, mainContainer, progressBar);
        tvError.setText(errorMessage);
    }

}
