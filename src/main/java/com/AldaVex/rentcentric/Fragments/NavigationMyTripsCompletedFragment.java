/*
 * Lists the customer's completed rentals and switches between four states: error with retry,
 * nothing found, the list, and loading. Each onResume, pull-down or retry tap sends a rentals
 * request for the stored customer ID. The two onGetRentalsCallBack overloads take a reply or an
 * error message, stop the refresh spinner and pick the state to show.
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

import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Adapters.NavigationMyTripsCompletedAdapter;
import com.AldaVex.rentcentric.CallBacks.GetRentalsCallBack;
import com.AldaVex.rentcentric.Models.Requests.GetRentalsRequest;
import com.AldaVex.rentcentric.Models.Responses.GetRentalsResponse;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

public class NavigationMyTripsCompletedFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout timeoutContainer, noCompletedFoundContainer, mainContainer;
    TextView tvError, tvRetry;
    Button search;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    /**
     * False until the first request is sent, so the load started by the first onResume shows no
     * pull-down spinner; every later reload, including later resumes, shows it.
     */
    boolean setRefreshing = false;

    public NavigationMyTripsCompletedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_my_trips_completed, container, false);
        swipeRefreshLayout = view.findViewById(R.id.MyTripsCompletedSwipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        timeoutContainer = view.findViewById(R.id.TimeoutContainer);
        tvError = view.findViewById(R.id.TimeoutError);
        tvRetry = view.findViewById(R.id.TimeoutRetry);
        tvRetry.setOnClickListener(this);
        noCompletedFoundContainer = view.findViewById(R.id.MyTripsNoCompletedFoundContainer);
        search = view.findViewById(R.id.MyTripsCompletedSearch);
        search.setOnClickListener(this);
        mainContainer = view.findViewById(R.id.MainContainer);
        progressBar = view.findViewById(R.id.MyTripsCompletedProgressBar);
        recyclerView = view.findViewById(R.id.MyTripsCompletedRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.MyTripsCompletedSearch:
                ((MainActivity) getActivity()).navigateToReserveFragment();
                break;
            case R.id.TimeoutRetry:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (setRefreshing) {
            swipeRefreshLayout.setRefreshing(true);
        }
        // The customer ID is stored as text; Integer.parseInt throws NumberFormatException if it
        // is empty or not a whole number, before any request is built.
        new GetRentalsCallBack(this, new GetRentalsRequest(Integer.parseInt(new LoginPreference(getContext()).getCustomerID())));
        setRefreshing = true;
    }

    public void onGetRentalsCallBack(GetRentalsResponse data) {
        // The spinner is stopped before either branch, so it is off after every reply.
        swipeRefreshLayout.setRefreshing(false);
        // Passes 3 to ReplaceContainers when there are rows and 2 when the list is empty; the
        // error overload below passes 1.
        if (data.getRentals().size() > 0) {
            recyclerView.setAdapter(new NavigationMyTripsCompletedAdapter(data, getContext()));
            Extensions.ReplaceContainers(3, timeoutContainer, noCompletedFoundContainer, mainContainer, progressBar);
        } else {
            Extensions.ReplaceContainers(2, timeoutContainer, noCompletedFoundContainer, mainContainer, progressBar);
        }
    }

    /**
     * Puts the error text in the timeout container, whose retry link calls onRefresh again.
     */
    public void onGetRentalsCallBack(String error) {
        swipeRefreshLayout.setRefreshing(false);
        tvError.setText(error);
        Extensions.ReplaceContainers(1, timeoutContainer, noCompletedFoundContainer, mainContainer, progressBar);
    }
}
