/*
 * Lists the customer's upcoming reservations with the same four-state layout and refresh flow as
 * the completed-trips screen: each onResume, pull-down or retry tap sends a reservations request
 * for the stored customer ID. A successful reply is filtered in place before display, and an empty
 * list, whether empty on arrival or after filtering, shows the nothing-found state.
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
import com.AldaVex.rentcentric.Adapters.NavigationMyTripsUpComingAdapter;
import com.AldaVex.rentcentric.CallBacks.GetReservationsCallBack;
import com.AldaVex.rentcentric.Models.Requests.GetReservationsRequest;
import com.AldaVex.rentcentric.Models.Responses.GetReservationsResponse;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

public class NavigationMyTripsUpcomingFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout timeoutContainer, noUpComingFoundContainer, mainContainer;
    TextView tvError, tvRetry;
    Button search;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    /**
     * False until the first request is sent, so the load started by the first onResume shows no
     * pull-down spinner; every later reload shows it.
     */
    boolean setRefreshing = false;

    public NavigationMyTripsUpcomingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_my_trips_upcoming, container, false);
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
            case R.id.MyTripsUpComingSearch:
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
        // Integer.parseInt throws NumberFormatException if the stored customer ID is empty or not
        // a whole number, before any request is built.
        new GetReservationsCallBack(this, new GetReservationsRequest(Integer.parseInt(new LoginPreference(getContext()).getCustomerID())));
        setRefreshing = true;
    }

    public void onGetReservationsCallBack(GetReservationsResponse data) {
        swipeRefreshLayout.setRefreshing(false);
        // The outer check lets an empty reply skip the filter; the inner check below catches a
        // reply that becomes empty once filtered.
        if (data.getReservations().size() > 0) {
            // Keep only confirmed reservations that are neither cancelled nor checked out
            for (int i = data.getReservations().size() - 1; i >= 0; i--) {
                if (!data.getReservations().get(i).getIsConfirmed() || data.getReservations().get(i).getIsCancelled() || data.getReservations().get(i).getIsCheckedOut()) {
                    // The removal changes the response object itself, so the adapter built from
                    // data sees only the entries that were kept.
                    data.getReservations().remove(data.getReservations().get(i));
                }
            }
            if (data.getReservations().size() > 0) {
                recyclerView.setAdapter(new NavigationMyTripsUpComingAdapter(data, getContext()));
                Extensions.ReplaceContainers(3, timeoutContainer, noUpComingFoundContainer, mainContainer, progressBar);
            } else {
                Extensions.ReplaceContainers(2, timeoutContainer, noUpComingFoundContainer, mainContainer, progressBar);
            }
        } else {
            Extensions.ReplaceContainers(2, timeoutContainer, noUpComingFoundContainer, mainContainer, progressBar);
        }
    }

    public void onGetReservationsCallBack(String error) {
        swipeRefreshLayout.setRefreshing(false);
        // Puts the error text in the timeout container, whose retry link calls onRefresh again.
        tvError.setText(error);
        Extensions.ReplaceContainers(1, timeoutContainer, noUpComingFoundContainer, mainContainer, progressBar);
    }
}
