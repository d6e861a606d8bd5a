/*
 * Lists the vehicle type categories available for the pickup and drop-off times held by the host
 * FilterActivity, at the stored location ID. onRefresh runs on each resume, swipe and Retry, and
 * starts GetAvailableVehicleTypesCategoriesCallBack. That callback reports back through
 * onGetAvailableVehicleTypesCategoriesCallBack or onReserveError. When no categories come back,
 * the timeout container is reused and its Retry label is changed to view_map. onClick checks that
 * label, so the same button then closes the activity instead of reloading. Nothing shown here sets
 * the label back, so after one empty result, Retry after a later error also closes the activity.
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

import com.AldaVex.rentcentric.Activities.FilterActivity;
import com.AldaVex.rentcentric.Adapters.ReserveCategoriesAdapter;
import com.AldaVex.rentcentric.CallBacks.GetAvailableVehicleTypesCategoriesCallBack;
import com.AldaVex.rentcentric.Models.Requests.GetAvailableVehicleTypesCategoriesRequest;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.GetAvailableVehicleTypesCategoriesResponse;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import java.util.Objects;

public class CategoriesFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * False until the first refresh, so the load started by onResume shows no swipe spinner; later
     * refreshes do.
     */
    boolean setRefreshing = false;
    RelativeLayout timeoutContainer, noCompletedFoundContainer, mainContainer;
    TextView tvError, tvRetry;
    Button search;
    ProgressBar progressBar;
    RecyclerView recyclerView;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catrgories, container, false);

        swipeRefreshLayout = view.findViewById(R.id.CategoriesFragmentSwipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);

        timeoutContainer = view.findViewById(R.id.TimeoutContainer);
        tvError = view.findViewById(R.id.TimeoutError);
        tvRetry = view.findViewById(R.id.TimeoutRetry);
        tvRetry.setOnClickListener(this);
        noCompletedFoundContainer = view.findViewById(R.id.CategoriesFragmentFoundContainer);
        search = view.findViewById(R.id.CategoriesSearch);
        search.setOnClickListener(this);
        mainContainer = view.findViewById(R.id.MainContainer);

        progressBar = view.findViewById(R.id.CategoriesFragmentProgressBar);

        recyclerView = view.findViewById(R.id.CategoriesFragmentRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        onRefresh();

    }

    /**
     * Retry reloads. On an empty list it reads view_map and, like Search, goes back to the map.
     */
    @Override
    public void onClick(View v) {
        // Any other click, including Search, finishes the host activity. Finishing returns to the
        // map.
        if (v == tvRetry && !tvRetry.getText().toString().equals(getString(R.string.view_map)))
            onRefresh();
        else
            getActivity().finish();
    }

    @Override
    public void onRefresh() {
        if (setRefreshing) {
            swipeRefreshLayout.setRefreshing(true);
        }

        callGetAvailableVehicleTypesCategoriesAPI();

        setRefreshing = true;

    }

    public void onGetAvailableVehicleTypesCategoriesCallBack(GetAvailableVehicleTypesCategoriesResponse response) {

        // A null result or an empty list both take the view_map path.
        if (response.getResult() != null && response.getResult().size() > 0) {
            recyclerView.setAdapter(new ReserveCategoriesAdapter(this, response));
            // null stands in for the empty container, so ReplaceContainers gets no empty container
            // to show or hide on this path.
            Extensions.ReplaceContainers(3, timeoutContainer, null, mainContainer, progressBar);

        } else {
            // Visibility is set by hand here, and mainContainer is left as it was.
            timeoutContainer.setVisibility(View.VISIBLE);
            tvRetry.setText(Objects.requireNonNull(getContext()).getString(R.string.view_map));
            progressBar.setVisibility(View.GONE);
        }
        // Runs after both branches, so the spinner always stops once a response arrives.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A network or server error shows the message in the timeout container through index 1; the
     * Retry label is whatever it last was.
     */
    public void onReserveError(String errorMessage) {
        swipeRefreshLayout.setRefreshing(false);
        tvError.setText(errorMessage);
        Extensions.ReplaceContainers(1, timeoutContainer, noCompletedFoundContainer, mainContainer, progressBar);
    }

    private void callGetAvailableVehicleTypesCategoriesAPI() {

        // Requires the host to be FilterActivity, whose public pickup and drop-off fields set the
        // search window. The second constructor argument is null because no activity needs
        // notifying.
        new GetAvailableVehicleTypesCategoriesCallBack(this, null, new GetAvailableVehicleTypesCategoriesRequest(
                ((FilterActivity) getActivity()).pickupDateTime, ((FilterActivity) getActivity()).dropOffDAteTime,
                new LoginPreference(getActivity()).getLocationID()));
    }

}
