/*
 * Shows the vehicle categories available at a chosen rental location for a short window that
 * starts at that location's current time. Loading runs as a chain: onCreateView requests all
 * locations, getAllLocations fills the spinner and calls callAPi, and callAPi stores the selected
 * location ID in LoginPreference and asks for that location's current time.
 * onGetLocationsByAvailableVehiclesCallBack turns that time into a pickup and drop-off window and
 * requests the categories, whose reply is handled by onGetAvailableVehicleTypesCategoriesCallBack
 * or onReserveError. The stored location ID and the Calendar field c are shared across these
 * steps, so callAPi must run before the later steps.
 */
package com.AldaVex.rentcentric.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.AldaVex.rentcentric.Adapters.ReserveCategoriesAdapter;
import com.AldaVex.rentcentric.CallBacks.GetAllLocationsCallBack;
import com.AldaVex.rentcentric.CallBacks.GetAvailableVehicleTypesCategoriesCallBack;
import com.AldaVex.rentcentric.CallBacks.GetLocationCurrentDateTimeCallBack;
import com.AldaVex.rentcentric.Models.Requests.GetAvailableVehicleTypesCategoriesRequest;
import com.AldaVex.rentcentric.Models.Requests.GetLocationCurrentDateTimeRequest;
import com.AldaVex.rentcentric.Models.Responses.MainLocation;
import com.AldaVex.rentcentric.Models.Responses.MainLocationsResponse;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.GetAvailableVehicleTypesCategoriesResponse;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.ListAvailableVehicleTypesAndRatesDTO;
import com.AldaVex.rentcentric.Preferences.GetLocationDetailsPreference;
import com.AldaVex.rentcentric.Preferences.GetVehicleDetailsPreference;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class NavigationReserveByCategoryFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    TextView tvWelcome;
    TextView textView2;
    ProgressDialog progressDialog;
    RelativeLayout timeoutContainer;
    TextView tvError, tvRetry;
    ConstraintLayout mainContainer;
    LinearLayout llViewMap;
    Spinner spLocations;
    ProgressBar progressBar;
    /**
     * Locations shown in the spinner, in the order the response gave them.
     */
    public List<MainLocation> mainLocationsList;
    private GetVehicleDetailsPreference detailsPreference;
    /**
     * Every vehicle type from the latest successful category reply, flattened across results;
     * created empty in onCreateView and refilled on each success.
     */
    public ArrayList<ListAvailableVehicleTypesAndRatesDTO> responseVehicleTypDto;
    RecyclerView rvVehiclesCategories;
    /**
     * Set to the device's current time on each callAPi; onReserveError reads its date, so callAPi
     * has to have run first.
     */
    private Calendar c;

    public NavigationReserveByCategoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_reserve_by_category, container, false);
        setHasOptionsMenu(true);
        detailsPreference = new GetVehicleDetailsPreference(getActivity());
        responseVehicleTypDto = new ArrayList<>();
        timeoutContainer = view.findViewById(R.id.TimeoutContainer);
        tvError = view.findViewById(R.id.TimeoutError);
        tvRetry = view.findViewById(R.id.TimeoutRetry);
        tvRetry.setOnClickListener(this);
        mainContainer = view.findViewById(R.id.MainContainer);
        tvWelcome = view.findViewById(R.id.tvWelcome);
        textView2 = view.findViewById(R.id.textView2);
        tvWelcome.setText(String.format("Hi %s", new LoginPreference(getActivity()).getFirstName()));
        llViewMap = view.findViewById(R.id.llViewMap);
        llViewMap.setOnClickListener(this);
        // Starts loading locations; getAllLocations continues the chain once they arrive.
        new GetAllLocationsCallBack(this);
        spLocations = view.findViewById(R.id.spLocations);
        spLocations.setOnItemSelectedListener(this);
        // The map link shows only for a signed-in user who is not a guest; the empty-result branch
        // below shows it regardless.
        if (!(new LoginPreference(getActivity())).getIsGuest() && new LoginPreference(getActivity()).getIsSignedIn()) {
            llViewMap.setVisibility(View.VISIBLE);
        }
        rvVehiclesCategories = view.findViewById(R.id.rvVehiclesCategories);
        rvVehiclesCategories.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        progressBar = view.findViewById(R.id.ReserveProgressBar);
        return view;
    }

    /**
     * Called by the retry link and by every spinner selection. It casts the spinner's selected
     * item, so the spinner needs an adapter with at least one location, or getSelectedItem returns
     * null and the call throws.
     */
    private void callAPi() {
        c = Calendar.getInstance();
        // The location chosen in the spinner is the one every later request names.
        new LoginPreference(getActivity()).setLocationID(((MainLocation) spLocations.getSelectedItem()).getLocationId());
        new GetLocationCurrentDateTimeCallBack(this, null, new GetLocationCurrentDateTimeRequest(new LoginPreference(getActivity()).getLocationID()), 1);
    }

    public void getAllLocations(MainLocationsResponse response) {
        mainLocationsList = new ArrayList<>();
        // The new list on the line above is replaced at once by the response's list, which
        // ArrayAdapter shows through each item's toString.
        mainLocationsList = response.getMainLocations();
        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, mainLocationsList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The first location's phone is stored for the feedback screen's dial link, whichever
        // location the spinner later selects.
        new GetLocationDetailsPreference(getContext()).setLocationPhoneNumber(response.getMainLocations().get(0).getLocationPhone());
        // Setting the adapter makes the spinner select its first item and report it through
        // onItemSelected, which calls callAPi as well.
        spLocations.setAdapter(adapter);
        callAPi();
    }

    private void callGetAvailableVehicleTypesCategoriesAPI(String pickupDateTime, String dropOffDAteTime) {
        // The location ID comes from LoginPreference, where callAPi stored the spinner's choice.
        new GetAvailableVehicleTypesCategoriesCallBack(this, null, new GetAvailableVehicleTypesCategoriesRequest(pickupDateTime, dropOffDAteTime, new LoginPreference(getContext()).getLocationID()));
    }
    /**
     * startDateTime and endDateTime hold the fallback window built in onReserveError.
     */
    String startDateTime, endDateTime, dropOffDAteTime, pickupDateTime;

    public void onReserveError(String message) {
        // Calendar.MONTH counts from 0, so March gives 2 and the +1 makes it 3. The month/day/year
        // text goes through FormatDateTimeToTimeZone, then a fixed time is appended, giving a
        // 10:00 AM to 11:00 AM window on the current day.
        startDateTime = Extensions.FormatDateTimeToTimeZone((c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + "/" + c.get(Calendar.YEAR)) + " 10:00 AM";
        endDateTime = Extensions.FormatDateTimeToTimeZone((c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + "/" + c.get(Calendar.YEAR)) + " 11:00 AM";
        // Only this exact message, compared case-sensitively, triggers a retry with the fallback
        // window; any other message shows the error state with that text.
        if (message.equals("Please change datetime to our operation hours")) {
            new GetAvailableVehicleTypesCategoriesCallBack(this, null, new GetAvailableVehicleTypesCategoriesRequest(startDateTime, endDateTime, new LoginPreference(getContext()).getLocationID()));

        } else {
            // No nothing-found container is passed here, unlike the trip-list screens.
            Extensions.ReplaceContainers(1, timeoutContainer, null, mainContainer, progressBar);
            tvError.setText(message);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llViewMap:
                goToMapView();
                break;
            case R.id.TimeoutRetry:
                callAPi();
                break;
        }
    }

    private void goToMapView() {
        // Replaces whatever the activity shows in R.id.MainContainer with the map-based
        // reservation screen; requireNonNull throws if the fragment is no longer attached.
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new NavigationReserveFragment()).commit();
    }

    public void onGetAvailableVehicleTypesCategoriesCallBack(GetAvailableVehicleTypesCategoriesResponse response) {
        // Both a null and an empty result list take the else branch.
        if (response.getResult() != null && response.getResult().size() > 0) {
            rvVehiclesCategories.setAdapter(new ReserveCategoriesAdapter(this, response));
            Extensions.ReplaceContainers(3, timeoutContainer, null, mainContainer, progressBar);
            // The first result's location email is the address the feedback screen's mail link
            // will use.
            new GetLocationDetailsPreference(getContext()).setEmail(response.getResult().get(0).getLocationEmail());
            // Flattens every result's vehicle types into one list, in place of the last load's.
            responseVehicleTypDto.clear();
            for (int i = 0; i < response.getResult().size(); i++) {
                for (int j = 0; j < response.getResult().get(i).getListAvailableVehicleTypesAndRatesDTO().size(); j++) {
                    responseVehicleTypDto.add(response.getResult().get(i).getListAvailableVehicleTypesAndRatesDTO().get(j));
                }
            }
            // Stores the first flattened vehicle type in GetVehicleDetailsPreference.
            detailsPreference.setVehicleType(responseVehicleTypDto.get(0));
        } else {
            // Shows the timeout container and map link but hides the category grid, the welcome
            // texts and the retry link, whose label is set just before it is hidden.
            timeoutContainer.setVisibility(View.VISIBLE);
            tvRetry.setText(Objects.requireNonNull(getContext()).getString(R.string.retry_label));
            progressBar.setVisibility(View.GONE);
            mainContainer.setVisibility(View.VISIBLE);
            llViewMap.setVisibility(View.VISIBLE);
            rvVehiclesCategories.setVisibility(View.GONE);
            tvWelcome.setVisibility(View.GONE);
            tvRetry.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu removes any items the host or other fragments added, so no options
        // appear on this screen.
        menu.clear();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Every selection, including the initial one, restarts the chain for the newly chosen
        // location.
        callAPi();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * With cycle 1 the window runs from the current time to 3 hours later: 09:00 AM gives 09:00 AM
     * to 12:00 PM. With cycle 2 the pickup is 24h30m ahead and the drop-off 1 hour after that.
     */
    public void onGetLocationsByAvailableVehiclesCallBack(int timeCycle, String currentDateTime) {
        try {
            String endDateTime = "";
            // Locale.US keeps the AM/PM marker in English, so parsing the incoming text does not
            // depend on the device language.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
            if (timeCycle == 1) {
                Date date = dateFormat.parse(currentDateTime);
                // Adds zero hours, so the pickup stays at the given time; parsing and formatting
                // it again writes it back in the MM/dd/yyyy hh:mm a pattern.
                date.setTime(date.getTime() + (0 * 60 * 60 * 1000));
                currentDateTime = dateFormat.format(date);
                Date date1 = dateFormat.parse(currentDateTime);
                date1.setTime(date1.getTime() + (3 * 60 * 60 * 1000));
                endDateTime = dateFormat.format(date1);
            } else if (timeCycle == 2) {
                Date date = dateFormat.parse(currentDateTime);
                // 24 hours plus 30 minutes in milliseconds: 86,400,000 + 1,800,000 = 88,200,000.
                date.setTime(date.getTime() + (24 * 60 * 60 * 1000) + (30 * 60 * 1000));

                currentDateTime = dateFormat.format(date);

                Date date1 = dateFormat.parse(currentDateTime);
                date1.setTime(date1.getTime() + (1 * 60 * 60 * 1000));
                endDateTime = dateFormat.format(date1);
            }
            // Any timeCycle other than 1 or 2 sends the given time as the pickup and an empty
            // drop-off.
            callGetAvailableVehicleTypesCategoriesAPI(currentDateTime, endDateTime);
        } catch (Exception e) {
            // A parse failure or any other exception is shown as a long toast with the exception's
            // text, and no category request is sent.
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
