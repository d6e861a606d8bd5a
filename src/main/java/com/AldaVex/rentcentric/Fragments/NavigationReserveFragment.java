/*
 * Shows a map of rental locations that have vehicles free in a chosen pickup and drop-off window,
 * and lets the user change that window. Startup runs in a chain: onCreateView wires the views and
 * fills in a default window, onMapReady stores the map, reads the device location and asks for the
 * customer record, and checkCustomerInfo then requests the location's current date-time.
 * CallGetLocationsByAvailableVehicles turns a date-time string into a window and sends the
 * availability request, and onGetLocationsByAvailableVehiclesCallBack or onReserveError shows the
 * reply. The four date and time TextViews hold the active window as text, and every search
 * re-reads them. The map, the last device coordinates and the last response are shared by all
 * handlers.
 */
package com.AldaVex.rentcentric.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.AldaVex.rentcentric.Activities.FilterActivity;
import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Activities.VehiclesActivity;
import com.AldaVex.rentcentric.CallBacks.GetCustomerCallBack;
import com.AldaVex.rentcentric.CallBacks.GetLocationCurrentDateTimeCallBack;
import com.AldaVex.rentcentric.CallBacks.GetLocationsByAvailableVehiclesCallBack;
import com.AldaVex.rentcentric.Models.Requests.GetCustomerRequest;
import com.AldaVex.rentcentric.Models.Requests.GetLocationCurrentDateTimeRequest;
import com.AldaVex.rentcentric.Models.Requests.GetLocationsByAvailableVehiclesRequest;
import com.AldaVex.rentcentric.Models.Responses.GetCustomerResponse;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.GetLocationsByAvailableVehicles;
import com.AldaVex.rentcentric.Preferences.GetLocationDetailsPreference;
import com.AldaVex.rentcentric.Preferences.GetVehicleDetailsPreference;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The fragment is itself the click, map-ready, place-selection and switch listener, so each of
 * those events arrives at one of its own methods.
 */
public class NavigationReserveFragment extends Fragment implements
        View.OnClickListener, OnMapReadyCallback, PlaceSelectionListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * The start and end date views show text like "Mon d, yyyy", and the time views show 24-hour
     * "HH:mm". The pickers and the search parse this text back, so anything written to these views
     * must keep both shapes.
     */
    TextView startDate, startTime, endDate, endTime, search, tvError;
    LinearLayout reserveFilterContainer, reserveFilterNowContainer, reserveFilterBrowseByDayFalse,
            reserveFilterBrowseByDayTrue, vehiclesContainer;
    RelativeLayout reserveFilterNow;
    ImageView reserveFilterNowImage;
    Switch browseByDay;
    /**
     * isReserveFilterNowVisible tracks whether the expandable "now" panel is open and decides
     * which arrow icon it shows. isCurrentLocationReturn makes onResume fetch the device location
     * once.
     */
    boolean isReserveFilterVisible = false, isReserveFilterNowVisible = false, isCurrentLocationReturn = false;

    RelativeLayout mainContainer, timeoutContainer;
    TextView tvRetry;
    Button today, tomorrow, calendar;
    ProgressBar progressBar;
    FloatingActionButton vehiclesFAB;
    LoginPreference loginPreference;
    GetVehicleDetailsPreference detailsPreference;
    /**
     * Holds the last successful availability reply, so the vehicles button can hand it on to the
     * next screen.
     */
    GetLocationsByAvailableVehicles response;
    ReserveLocationsFragment reserveLocationsFragment;
    GoogleMap map;
    /**
     * Both ids are copied from MainActivity when the view is created and are sent with every
     * availability request.
     */
    Integer vehicleTypeId = 0;
    public Integer categoryId = 0;
    /**
     * checkOutDate and checkInDate stay null until CallGetLocationsByAvailableVehicles has run
     * once. currentLat and currentLng hold the last device fix as strings, and while either is
     * null or empty the requests send 0,0 instead.
     */
    String checkOutDate, checkInDate, currentLat, currentLng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_navigation_reserve, container, false);
        // Without this call the fragment would never receive the filter menu action in
        // onOptionsItemSelected.
        setHasOptionsMenu(true);

        detailsPreference = new GetVehicleDetailsPreference(getActivity());

        timeoutContainer = view.findViewById(R.id.TimeoutContainer);
        tvError = view.findViewById(R.id.TimeoutError);
        tvRetry = view.findViewById(R.id.TimeoutRetry);
        tvRetry.setOnClickListener(this);

        // The cast means this fragment can only be hosted by MainActivity; any other host throws
        // ClassCastException here.
        vehicleTypeId = ((MainActivity) getActivity()).vehicleTypeId;
        categoryId = ((MainActivity) getActivity()).categoryId;

        // Places has to be initialized before the autocomplete widget is configured, or the widget
        // cannot run a search.
        Places.initialize(getActivity().getApplicationContext(), getString(R.string.google_maps_key));
        AutocompleteSupportFragment placeFragment = (AutocompleteSupportFragment) getChildFragmentManager().findFragmentById(R.id.places_autocomplete_fragment);
        // Only the id, name and coordinates are requested, and those are the only fields
        // onPlaceSelected reads. Asking for fewer fields keeps each place lookup small.
        placeFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG));
        placeFragment.setOnPlaceSelectedListener(this);

        // Restyles the widget's internal input field, which is found by the Places library's own
        // view id.
        final EditText placeFragEditText = placeFragment.getView().findViewById(R.id.places_autocomplete_search_input);
        placeFragEditText.setHint("Nearby");
        placeFragEditText.setTextSize(15);
        placeFragEditText.setPadding(0, 0, 0, 10);
        placeFragEditText.setHintTextColor(getResources().getColor(R.color.colorWhite));
        placeFragEditText.setTextColor(getResources().getColor(R.color.colorWhite));

        // The search and clear icons are hidden, so the styled input field is the only visible
        // control of the widget.
        View placeFragSearchButton = view.findViewById(R.id.places_autocomplete_search_button);
        placeFragSearchButton.setVisibility(View.GONE);

        View placeFragClearButton = view.findViewById(R.id.places_autocomplete_clear_button);
        placeFragClearButton.setVisibility(View.GONE);

        reserveFilterContainer = view.findViewById(R.id.ReserveFilterContainer);

        reserveFilterNow = view.findViewById(R.id.ReserveFilterNow);
        reserveFilterNow.setOnClickListener(this);

        reserveFilterNowImage = view.findViewById(R.id.ReserveFilterNowImage);

        reserveFilterNowContainer = view.findViewById(R.id.ReserveFilterNowContainer);

        browseByDay = view.findViewById(R.id.ReserveFilterBrowseByDay);
        browseByDay.setOnCheckedChangeListener(this);

        reserveFilterBrowseByDayFalse = view.findViewById(R.id.ReserveFilterBrowseByDayFalse);

        startDate = view.findViewById(R.id.ReserveFilterStartDate);
        startDate.setOnClickListener(this);

        startTime = view.findViewById(R.id.ReserveFilterStartTime);
        startTime.setOnClickListener(this);

        endDate = view.findViewById(R.id.ReserveFilterEndDate);
        endDate.setOnClickListener(this);

        endTime = view.findViewById(R.id.ReserveFilterEndTime);
        endTime.setOnClickListener(this);

        search = view.findViewById(R.id.ReserveFilterSearch);
        search.setOnClickListener(this);

        reserveFilterBrowseByDayTrue = view.findViewById(R.id.ReserveFilterBrowseByDayTrue);

        today = view.findViewById(R.id.ReserveFilterToday);
        today.setOnClickListener(this);

        tomorrow = view.findViewById(R.id.ReserveFilterTomorrow);
        tomorrow.setOnClickListener(this);

        calendar = view.findViewById(R.id.ReserveFilterCalendar);
        calendar.setOnClickListener(this);

        Calendar cal = Calendar.getInstance();

        // Both start now, and the end is one hour later with the same minute, so 14:05 gives 14:05
        // to 15:05, and 23:05 gives 00:05 on the next day.
        startDate.setText(Extensions.FormatDateToEU((cal.get(Calendar.MONTH) + 1) + "/"
                + (cal.get(Calendar.DAY_OF_MONTH)) + "/"
                + cal.get(Calendar.YEAR)));
        startTime.setText(Extensions.ConcatZero(cal.get(Calendar.HOUR_OF_DAY)) + ":"
                + Extensions.ConcatZero(cal.get(Calendar.MINUTE)));
        cal.add(Calendar.HOUR_OF_DAY, 1);
        endDate.setText(Extensions.FormatDateToEU((cal.get(Calendar.MONTH) + 1) + "/"
                + (cal.get(Calendar.DAY_OF_MONTH)) + "/"
                + cal.get(Calendar.YEAR)));
        endTime.setText(Extensions.ConcatZero(cal.get(Calendar.HOUR_OF_DAY)) + ":"
                + Extensions.ConcatZero(cal.get(Calendar.MINUTE)));

        mainContainer = view.findViewById(R.id.MainContainer);

        progressBar = view.findViewById(R.id.ReserveProgressBar);

        vehiclesContainer = view.findViewById(R.id.ReserveVehiclesContainer);

        vehiclesFAB = view.findViewById(R.id.ReserveVehiclesFAB);
        vehiclesFAB.setOnClickListener(this);

        loginPreference = new LoginPreference(getContext());

        // The child fragment gets the full reply, together with the window text, each time a
        // search succeeds.
        reserveLocationsFragment = (ReserveLocationsFragment) getChildFragmentManager().findFragmentById(R.id.ReserveLocationsFragment);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady. Until then the map field is null, and every
        // handler below that touches it assumes the map has loaded.
        mapFragment.getMapAsync(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after use, so only the first resume after it was set fetches
        // the location again.
        if (isCurrentLocationReturn) {
            getDeviceLocation();
            isCurrentLocationReturn = false;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The map is stored before getDeviceLocation runs, because that method's success listener
        // moves this map's camera.
        map = googleMap;

        getDeviceLocation();
        // Starts the customer check. Its reply goes to checkCustomerInfo, which then requests the
        // location's current date-time.
        new GetCustomerCallBack(this, null, new GetCustomerRequest(loginPreference.getCustomerID()));
    }

    @Override
    public void onPlaceSelected(Place place) {
        try {
            // Removes the markers from earlier searches, so the chosen place's marker is the only
            // one left before the new results arrive.
            map.clear();

            LatLng selectedPlace = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
            map.addMarker(new MarkerOptions().position(selectedPlace).title(place.getName().toString()));
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedPlace, 15));

            progressBar.setVisibility(View.VISIBLE);
            reserveFilterContainer.setVisibility(View.VISIBLE);
            isReserveFilterVisible = false;

            vehiclesContainer.setVisibility(View.GONE);

            // CurrentLocation takes longitude first and latitude second, the reverse of LatLng.
            GetLocationsByAvailableVehiclesRequest.CurrentLocation currentLocation = new GetLocationsByAvailableVehiclesRequest
                    .CurrentLocation(place.getLatLng().longitude, place.getLatLng().latitude);
            // The window comes from the four text views, with each date and time pair joined by a
            // space and converted by FormatDateTimeToTimeZone. It is the same conversion the
            // search button uses.
            GetLocationsByAvailableVehiclesRequest getLocationsByAvailableVehiclesRequest = new GetLocationsByAvailableVehiclesRequest
                    (vehicleTypeId, categoryId, 0, Extensions.FormatDateTimeToTimeZone(startDate.getText().toString() + " "
                            + startTime.getText().toString()), Extensions.FormatDateTimeToTimeZone(endDate.getText().toString() + " "
                            + endTime.getText().toString()), currentLocation);
            new GetLocationsByAvailableVehiclesCallBack(this, getLocationsByAvailableVehiclesRequest);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Status status) {
        // Shows the error status that the autocomplete widget reports, for example when a place
        // search fails.
        Toast.makeText(getContext(), status.getStatusMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            Intent intent = new Intent(getActivity(), FilterActivity.class);
            // These extras are null if no window has been computed yet. The key spellings must
            // match what FilterActivity reads.
            intent.putExtra("pickupDateTime", checkOutDate);
            intent.putExtra("dropOffDAteTime", checkInDate);
            startActivity(intent);
        }
        // The item is still passed to the superclass after handling the filter action, and its
        // result is returned.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ReserveFilterNow:
                // Each tap flips the panel: when collapsed it shows a down arrow, when expanded an
                // up arrow. The else-if check behaves the same as a plain else.
                if (isReserveFilterNowVisible) {
                    reserveFilterNowImage.setImageDrawable(getResources().
                            getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
                    reserveFilterNowContainer.setVisibility(View.GONE);
                    isReserveFilterNowVisible = false;
                } else if (!isReserveFilterNowVisible) {
                    reserveFilterNowImage.setImageDrawable(getResources().
                            getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp));
                    reserveFilterNowContainer.setVisibility(View.VISIBLE);
                    isReserveFilterNowVisible = true;
                }
                break;
            case R.id.ReserveFilterToday:
                // Clears old markers and zooms out to a world view before the new request.
                map.clear();
                // Zoom level 2 shows almost the whole world while the request runs, and the reply
                // later zooms in to the first result at 15.
                map.animateCamera(CameraUpdateFactory.zoomTo(2));

                progressBar.setVisibility(View.VISIBLE);
                isReserveFilterVisible = false;

                vehiclesContainer.setVisibility(View.GONE);

                // Asks for the current date-time of the logged-in user's location. The trailing 1
                // is what separates this case from the Tomorrow case below, which passes 2.
                new GetLocationCurrentDateTimeCallBack(this, null,
                        new GetLocationCurrentDateTimeRequest(loginPreference.getLocationID()), 1);
                break;
            case R.id.ReserveFilterTomorrow:
                map.clear();
                map.animateCamera(CameraUpdateFactory.zoomTo(2));

                progressBar.setVisibility(View.VISIBLE);
                isReserveFilterVisible = false;

                vehiclesContainer.setVisibility(View.GONE);

                // Same steps as Today, but passes 2 instead of 1.
                new GetLocationCurrentDateTimeCallBack(this, null,
                        new GetLocationCurrentDateTimeRequest(loginPreference.getLocationID()), 2);
                break;
            case R.id.ReserveFilterCalendar:
                // The picked date is combined with the device's current 12-hour clock time.
                // Picking the fifth day of the third month at 14:07 gives "3/5/<year> 2:7 PM".
                // CallGetLocationsByAvailableVehicles parses that leniently and formats it as
                // "03/05/<year> 02:07 PM".
                DatePickerDialog ca = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
                    map.clear();
                    map.animateCamera(CameraUpdateFactory.zoomTo(2));

                    progressBar.setVisibility(View.VISIBLE);
                    isReserveFilterVisible = false;

                    vehiclesContainer.setVisibility(View.GONE);

                    CallGetLocationsByAvailableVehicles(1, (month + 1) + "/" + dayOfMonth + "/" + year
                            + " " + Calendar.getInstance().get(Calendar.HOUR) + ":" + Calendar.getInstance().get(Calendar.MINUTE)
                            + " " + AM_PM(Calendar.getInstance().get(Calendar.AM_PM)));
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                // The minimum date is set to the current moment, so earlier days cannot be picked.
                ca.getDatePicker().setMinDate(System.currentTimeMillis());
                ca.show();
                break;
            case R.id.ReserveFilterStartDate:
                // The dialog opens on the shown start date. For "Mon d, yyyy" the year is the text
                // after ", ", the month name is the first word, turned into a 0-based month by
                // GetMonthNumber minus 1, and the day is the second word without its comma.
                // Picking a start date also sets the end date to the same day.
                DatePickerDialog diag = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
                    startDate.setText(Extensions.FormatDateToEU((month + 1) + "/" + dayOfMonth + "/" + year));
                    endDate.setText(startDate.getText().toString());
                }, Integer.parseInt(startDate.getText().toString().split(", ")[1]),
                        Extensions.GetMonthNumber(startDate.getText().toString().split(" ")[0]) - 1,
                        Integer.parseInt(startDate.getText().toString().split(" ")[1].trim().split(",")[0]));
                diag.getDatePicker().setMinDate(System.currentTimeMillis());
                diag.show();
                break;
            case R.id.ReserveFilterStartTime:
                // The dialog opens on the current "HH:mm" start time in 24-hour mode. Picking
                // 09:15 sets the end to 10:15, while picking 23:40 sets the end to 00:40 and moves
                // the end date to the start date plus one day.
                TimePickerDialog dialog = new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> {
                    startTime.setText(Extensions.ConcatZero(hourOfDay) + ":"
                            + Extensions.ConcatZero(minute));

                    // the end time is one hour after the start, rolling over to the next day at midnight
                    if (hourOfDay + 1 == 24) {
                        endTime.setText("00:" + Extensions.ConcatZero(minute));
                        endDate.setText(Extensions.Add1Day(startDate.getText().toString()));
                    } else {
                        endTime.setText(Extensions.ConcatZero(hourOfDay + 1) + ":"
                                + Extensions.ConcatZero(minute));
                    }
                }, Integer.parseInt(startTime.getText().toString().split(":")[0]),
                        Integer.parseInt(startTime.getText().toString().split(":")[1]), true);

                dialog.show();
                break;
            case R.id.ReserveFilterEndDate:
                // Only the end date changes here. The start fields and the end time are left
                // alone.
                DatePickerDialog dat = new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
                    endDate.setText(Extensions.FormatDateToEU((month + 1) + "/" + dayOfMonth + "/" + year));
                }, Integer.parseInt(endDate.getText().toString().split(", ")[1]),
                        Extensions.GetMonthNumber(endDate.getText().toString().split(" ")[0]) - 1,
                        Integer.parseInt(endDate.getText().toString().split(" ")[1].trim().split(",")[0]));
                dat.getDatePicker().setMinDate(System.currentTimeMillis());
                dat.show();
                break;
            case R.id.ReserveFilterEndTime:
                // Only the end time changes. No ordering is checked until Search is pressed.
                TimePickerDialog dialog1 = new TimePickerDialog(getContext(), (view, hourOfDay, minute) -> endTime.setText(Extensions.ConcatZero(hourOfDay) + ":"
                        + Extensions.ConcatZero(minute)), Integer.parseInt(endTime.getText().toString().split(":")[0]),
                        Integer.parseInt(endTime.getText().toString().split(":")[1]), true);

                dialog1.show();
                break;
            case R.id.ReserveFilterSearch:
                try {
                    // The pattern matches the shown "Mon d, yyyy" date plus "HH:mm" time. "kk" is
                    // the 1-24 hour field, and the default lenient parsing still accepts 00. Text
                    // that does not parse goes to the catch below and shows the exception as a
                    // toast.
                    SimpleDateFormat myFormat = new SimpleDateFormat("MMM d, yyyy kk:mm", Locale.US);
                    Date start = myFormat.parse(startDate.getText().toString() + " " +
                            startTime.getText().toString());
                    Date end = myFormat.parse(endDate.getText().toString() + " " +
                            endTime.getText().toString());
                    // The window is sent only if the start is strictly before the end. An equal
                    // start and end counts as invalid and opens the dialog instead.
                    if (start.before(end)) {

                        map.clear();
                        map.animateCamera(CameraUpdateFactory.zoomTo(2));

                        progressBar.setVisibility(View.VISIBLE);
                        isReserveFilterVisible = false;

                        vehiclesContainer.setVisibility(View.GONE);

                        // With a stored device fix, results are requested around the device
                        // position; otherwise 0,0 is sent as the position.
                        if (Extensions.isNotNullOrEmpty(currentLat) && Extensions.isNotNullOrEmpty(currentLng)) {
                            GetLocationsByAvailableVehiclesRequest.CurrentLocation currentLocation = new GetLocationsByAvailableVehiclesRequest
                                    .CurrentLocation(Double.parseDouble(currentLng), Double.parseDouble(currentLat));

                            GetLocationsByAvailableVehiclesRequest getLocationsByAvailableVehiclesRequest = new GetLocationsByAvailableVehiclesRequest
                                    (vehicleTypeId, categoryId, 0, Extensions.FormatDateTimeToTimeZone(startDate.getText().toString() + " "
                                            + startTime.getText().toString()), Extensions.FormatDateTimeToTimeZone(endDate.getText().toString() + " "
                                            + endTime.getText().toString()), currentLocation);
                            new GetLocationsByAvailableVehiclesCallBack(this, getLocationsByAvailableVehiclesRequest);
                        } else {
                            GetLocationsByAvailableVehiclesRequest.CurrentLocation currentLocation = new GetLocationsByAvailableVehiclesRequest
                                    .CurrentLocation(0.00, 0.00);

                            GetLocationsByAvailableVehiclesRequest getLocationsByAvailableVehiclesRequest = new GetLocationsByAvailableVehiclesRequest
                                    (vehicleTypeId, categoryId, 0, Extensions.FormatDateTimeToTimeZone(startDate.getText().toString() + " "
                                            + startTime.getText().toString()), Extensions.FormatDateTimeToTimeZone(endDate.getText().toString() + " "
                                            + endTime.getText().toString()), currentLocation);
                            new GetLocationsByAvailableVehiclesCallBack(this, getLocationsByAvailableVehiclesRequest);
                        }
                    } else {
                        // The dialog has no cancel path, so the user must press OK to close it.
                        final AlertDialog.Builder dialog2 = new AlertDialog.Builder(getContext());
                        dialog2.setPositiveButton(getResources().getString(R.string.ok),
                                null);
                        dialog2.setMessage(getString(R.string.dates_checked));
                        dialog2.setCancelable(false);
                        dialog2.show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ReserveVehiclesFAB:
                Intent intent = new Intent(getActivity(), VehiclesActivity.class);
                // The last reply is saved in a preference instead of the intent, so
                // VehiclesActivity can read it from there. Before any search succeeds, response is
                // still null.
                detailsPreference.setGetLocationsByAvailableVehicles(response);
                intent.putExtra("StartDate", startDate.getText().toString());
                intent.putExtra("StartTime", startTime.getText().toString());
                intent.putExtra("EndDate", endDate.getText().toString());
                intent.putExtra("EndTime", endTime.getText().toString());
                intent.putExtra("categoryId", categoryId);
                startActivity(intent);
                ((Activity) getContext()).finish();
                break;
            case R.id.TimeoutRetry:
                // Retry runs the whole startup chain again: it reads the location, switches the
                // containers back with mode 4, and repeats the customer check, which leads on to a
                // new search.
                getDeviceLocation();
                Extensions.ReplaceContainers(4, timeoutContainer, null, mainContainer, progressBar);
                new GetCustomerCallBack(this, null, new GetCustomerRequest(loginPreference.getCustomerID()));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch shows exactly one of the two filter panels, the day buttons when on and the
        // start and end fields when off.
        if (isChecked) {
            reserveFilterBrowseByDayTrue.setVisibility(View.VISIBLE);
            reserveFilterBrowseByDayFalse.setVisibility(View.GONE);
        } else if (!isChecked) {
            reserveFilterBrowseByDayFalse.setVisibility(View.VISIBLE);
            reserveFilterBrowseByDayTrue.setVisibility(View.GONE);
        }
    }

    public void checkCustomerInfo(GetCustomerResponse response) {
        try {
            // The checks run in order: address, licence number, then credit cards, which count
            // only when the customer is not direct-billed. The first check that fails shows the
            // non-approved dialog. Only when all three pass is the shared registration flag set.
            if (!Extensions.isNotNullOrEmpty(response.getResult().getCustomerInfo().getAddress())) {
                Extensions.Dialog(getContext(), getString(R.string.non_approved));
            } else if (!Extensions.isNotNullOrEmpty(response.getResult().getCustomerInfo().getLicenseNumber())) {
                Extensions.Dialog(getContext(), getString(R.string.non_approved));
            } else if (response.getResult().getCustomerCreditCards() == null && !new LoginPreference(getActivity()).getIsDirectBill()) {
                Extensions.Dialog(getContext(), getString(R.string.non_approved));
            } else {
                MainActivity.isRegistrationCompleted = true;
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // This request runs even when a check fails or an exception was caught, so the map still
        // loads for customers who are not approved.
        new GetLocationCurrentDateTimeCallBack(this, null,
                new GetLocationCurrentDateTimeRequest(loginPreference.getLocationID()), 1);
    }

    public void CallGetLocationsByAvailableVehicles(int state, String currentDateTime) {
        try {
            String newDate = currentDateTime, newDate2 = "";
            // The 12-hour pattern matches the strings built by the calendar picker. Parsing and
            // re-formatting normalises them to two-digit fields.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);

            switch (state) {
                case 1:
                    // In state 1 the start is the given moment, since adding zero days changes
                    // nothing, and the end is one hour later: "03/05/<year> 02:07 PM" gives an end
                    // of "03:07 PM" on the same day.
                    Date date1 = sdf.parse(currentDateTime);
                    date1.setTime(date1.getTime() + (long) 0 * 1440 * 60 * 1000);

                    newDate = sdf.format(date1);
                    Date date2 = sdf.parse(newDate);
                    date2.setTime(date2.getTime() + (long) 1 * 60 * 60 * 1000);
                    newDate2 = sdf.format(date2);
                    break;
                case 2:
                    // next day, half an hour later
                    Date date = sdf.parse(currentDateTime);
                    date.setTime(date.getTime() + (long) 24 * 60 * 60 * 1000 + (long) 30 * 60 * 1000);

                    newDate = sdf.format(date);
                    Date date3 = sdf.parse(newDate);
                    date3.setTime(date3.getTime() + (long) 1 * 60 * 60 * 1000);
                    newDate2 = sdf.format(date3);
                    break;
            }
            // These values are what the filter menu passes on to FilterActivity.
            checkOutDate = newDate;
            checkInDate = newDate2;

            // Unlike Search, these requests send the 12-hour strings as they are, without
            // FormatDateTimeToTimeZone.
            if (Extensions.isNotNullOrEmpty(currentLat) && Extensions.isNotNullOrEmpty(currentLng)) {

                Log.i("llllllllll", currentLat);
                Log.i("llllllllll", currentLng);

                GetLocationsByAvailableVehiclesRequest.CurrentLocation currentLocation = new GetLocationsByAvailableVehiclesRequest
                        .CurrentLocation(Double.parseDouble(currentLng), Double.parseDouble(currentLat));

                GetLocationsByAvailableVehiclesRequest getLocationsByAvailableVehiclesRequest = new GetLocationsByAvailableVehiclesRequest
                        (vehicleTypeId, categoryId, 0, newDate, newDate2, currentLocation);
                new GetLocationsByAvailableVehiclesCallBack(this, getLocationsByAvailableVehiclesRequest);
            } else {
                GetLocationsByAvailableVehiclesRequest.CurrentLocation currentLocation = new GetLocationsByAvailableVehiclesRequest
                        .CurrentLocation(0.00, 0.00);

                GetLocationsByAvailableVehiclesRequest getLocationsByAvailableVehiclesRequest = new GetLocationsByAvailableVehiclesRequest
                        (vehicleTypeId, categoryId, 0, newDate, newDate2, currentLocation);
                new GetLocationsByAvailableVehiclesCallBack(this, getLocationsByAvailableVehiclesRequest);
            }
            // The text views are refreshed after the request has been built. Each string splits on
            // spaces into date, time and AM/PM, and the last two are rejoined for FormatTimeToEU,
            // so the views get back their "Mon d, yyyy" and "HH:mm" shapes.
            startDate.setText(Extensions.FormatDateToEU(newDate.split(" ")[0]));
            startTime.setText(Extensions.FormatTimeToEU(newDate.split(" ")[1] + " " + newDate.split(" ")[2]));
            endDate.setText(Extensions.FormatDateToEU(newDate2.split(" ")[0]));
            endTime.setText(Extensions.FormatTimeToEU(newDate2.split(" ")[1] + " " + newDate2.split(" ")[2]));
        } catch (Exception e) {
            Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void onGetLocationsByAvailableVehiclesCallBack(GetLocationsByAvailableVehicles response) {
        // Collapses the "now" panel and resets its arrow, and mode 3 of ReplaceContainers changes
        // which of the timeout and main containers is shown before results are drawn.
        reserveFilterNowContainer.setVisibility(View.GONE);
        Extensions.ReplaceContainers(3, timeoutContainer, null, mainContainer, progressBar);
        reserveFilterNowImage.setImageDrawable(getResources()
                .getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
        isReserveFilterNowVisible = false;
        // The reply is stored so the vehicles button can pass it on.
        this.response = response;
        if (response.getResult().size() > 0) {
            for (int i = 0; i < response.getResult().size(); i++) {
                // A marker is added only for results with non-empty coordinates and a non-null
                // vehicle list. Its tag is the index i into the result list, which links the
                // marker back to its entry even when earlier entries were skipped.
                if (Extensions.isNotNullOrEmpty(response.getResult().get(i).getLocationDto().getLocationPoint()
                        .getLatitude().toString()) &&
                        Extensions.isNotNullOrEmpty(response.getResult().get(i).getLocationDto().getLocationPoint()
                                .getLongitude().toString())) {
                    if (response.getResult().get(i).getAvailableVehiclesWithRateDto() != null) {
                        LatLng location = new LatLng(Double.parseDouble(response.getResult().get(i).getLocationDto().getLocationPoint()
                                .getLatitude().toString()),
                                Double.parseDouble(response.getResult().get(i).getLocationDto().getLocationPoint()
                                        .getLongitude().toString()));

                        Marker locationMarker = map.addMarker(
                                new MarkerOptions().position(location)
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin))
                                        .title(response.getResult().get(i).getLocationDto().getLocationName()));
                        locationMarker.setTag(i);
                    }
                }
            }
            // The camera always moves to the first result at zoom 15, even if that result got no
            // marker.
            map.animateCamera(CameraUpdateFactory.
                    newLatLngZoom(new LatLng(
                                    Double.parseDouble(response.getResult().get(0).getLocationDto().getLocationPoint()
                                            .getLatitude().toString()),
                                    Double.parseDouble(response.getResult().get(0).getLocationDto().getLocationPoint()
                                            .getLongitude().toString())),
                            15)
            );
            // The parent location's email is stored when present and non-empty, and the location's
            // own email is used otherwise. City and country are always taken from the first
            // result.
            if (response.getResult().get(0).getLocationDto().getParentLocationEmail() != null &&
                    !response.getResult().get(0).getLocationDto().getParentLocationEmail().isEmpty()) {
                new GetLocationDetailsPreference(getContext()).setEmail(
                        response.getResult().get(0).getLocationDto().getParentLocationEmail());
            } else {
                new GetLocationDetailsPreference(getContext()).setEmail(
                        response.getResult().get(0).getLocationDto().getLocationEmail());
            }
            new GetLocationDetailsPreference(getContext()).setCity(
                    response.getResult().get(0).getLocationDto().getLocationCity());
            new GetLocationDetailsPreference(getContext()).setCountry(
                    response.getResult().get(0).getLocationDto().getLocationCountry());
            vehiclesContainer.setVisibility(View.VISIBLE);
            // The child list gets the same reply plus the window text as it is currently shown.
            reserveLocationsFragment.addLocation(response, startDate.getText().toString(), startTime.getText().toString(),
                    endDate.getText().toString(), endTime.getText().toString(), categoryId);
        } else
            onReserveError("No Vehicles Found");

        // The spinner is hidden on both paths, after markers are drawn or after the error view is
        // shown.
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void onReserveError(String error) {
        reserveFilterNowImage.setImageDrawable(getResources()
                .getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp));
        reserveFilterNowContainer.setVisibility(View.GONE);
        isReserveFilterNowVisible = false;
        // Mode 1 of ReplaceContainers switches the screen to the timeout container, whose text
        // becomes the given message and whose Retry restarts the chain.
        Extensions.ReplaceContainers(1, timeoutContainer, null, mainContainer, progressBar);
        tvError.setText(error);
    }

    public void getDeviceLocation() {
        LocationManager manager = (LocationManager) getActivity().getSystemService( Context.LOCATION_SERVICE );
        // Only the GPS provider is checked. If it is off, the user is told to enable location and
        // no request is made.
        if ( manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            try {
                FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
                // Tied to the activity, so the listener is dropped when the activity stops. A null
                // last location, as on a device with no recent fix, shows a toast and leaves the
                // stored coordinates unchanged.
                fusedLocationProviderClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                    new LatLng(location.getLatitude(), location.getLongitude()),
                                    15));
                            // The device's position dot is turned on, but the map's own recenter
                            // button stays hidden.
                            map.setMyLocationEnabled(true);
                            map.getUiSettings().setMyLocationButtonEnabled(false);

                            // The coordinates are kept as strings and parsed back with
                            // Double.parseDouble when a search builds its request.
                            currentLat = Double.toString(location.getLatitude());
                            currentLng = Double.toString(location.getLongitude());
                        } else {
                            Toast.makeText(getContext(), "Couldn't get the device location", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (SecurityException e) {
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getContext(), "Please enable the location service", Toast.LENGTH_LONG).show();
        }
    }

    public void moveCameraToLocationPosition(LatLng position) {
        // Uses the same zoom level 15 that search results and the device location use.
        map.animateCamera(CameraUpdateFactory.
                newLatLngZoom(position,
                        15)
        );
    }

    /**
     * Maps Calendar.AM_PM values to the suffix used in the date pattern, Calendar.AM to "AM" and Calendar.PM to "PM".
     * Any other value returns null.
     */
    public String AM_PM(int type) {
        switch (type) {
            case Calendar.AM:
                return "AM";
            case Calendar.PM:
                return "PM";
        }
        return null;
    }
}
