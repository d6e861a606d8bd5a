/*
 * Shows the customer's active reservation and the vehicle controls for it. On resume, a
 * reservation passed in the arguments is shown once directly; every other resume, pull-to-refresh
 * or retry calls onRefresh to request it again. onGetActiveReservationsCallBack picks one of three
 * containers through Extensions.ReplaceContainers: 1 for an error, 2 for no reservation and 3 for
 * the details, map and trip button. The stored response is then shared by the vehicle commands,
 * the damage and location screens and the extend-trip flow. Extending a trip chains a date picker
 * and a time picker and sends either a reservation or an agreement update, and onUpdateEndTime
 * applies the new end locally.
 */
package com.AldaVex.rentcentric.Fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.AldaVex.rentcentric.Activities.DamageActivity;
import com.AldaVex.rentcentric.Activities.DamagesActivity;
import com.AldaVex.rentcentric.Activities.LocationDetailsActivity;
import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.CallBacks.GetActiveReservationsCallBack;
import com.AldaVex.rentcentric.CallBacks.GetCheckIfRentalCanStartCallBack;
import com.AldaVex.rentcentric.CallBacks.LockVehicleCallBack;
import com.AldaVex.rentcentric.CallBacks.RemoteStartVehicleCallBack;
import com.AldaVex.rentcentric.CallBacks.UnLockVehicleCallBack;
import com.AldaVex.rentcentric.CallBacks.UpdateAgreementCallBack;
import com.AldaVex.rentcentric.CallBacks.UpdateReservationCallBack;
import com.AldaVex.rentcentric.Models.Requests.GetActiveReservationsRequest;
import com.AldaVex.rentcentric.Models.Requests.UpdateAgreementRequest;
import com.AldaVex.rentcentric.Models.Requests.UpdateReservationRequest;
import com.AldaVex.rentcentric.Models.Responses.CheckIfRentalCanStartResponse;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.ReservationList;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;
import com.AldaVex.rentcentric.Utilities.Extensions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NavigationDriveFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnMapReadyCallback {
	public ProgressBar progressBar, extendTripProgress, honkProgress, lockProgress, unlockProgress;
	SwipeRefreshLayout swipeRefreshLayout;
	RelativeLayout timeoutContainer, noActiveReservationFoundContainer, mainContainer;
	TextView tvError, tvRetry, endDate, DropOffLocation, vehicleName, makeModelYear, licensePlate, ableMessage;
	ImageView vehicleImage;
	Button search, btnDamage, startEndTrip;
	LinearLayout locationDetails, extendTrip, arDirection, honkContainer, lockContainer, unlockContainer;
	ImageView damages, honk, lock, unlock;
	/**
	 * This is the reservation on screen. It is set only by the non-null branch of
	 * onGetActiveReservationsCallBack, and the click handlers dereference it.
	 */
	ReservationList response;
	
	/**
	 * Holds the current drop-off date as month/day/year. The extend-trip date picker splits it on
	 * "/" for its start date and uses it for its minimum date.
	 */
	String EndDate;
	/**
	 * Built across the two pickers: first the chosen date, then the chosen hour and minute
	 * appended. onUpdateEndTime copies it into the label and into response.
	 */
	String EndDateTime;
	/**
	 * Makes sure the reservation passed in the arguments is used only on the first resume. Later
	 * resumes reload from the server.
	 */
	boolean hasArguments = false;
	/**
	 * False only before the first load, so that load does not show the swipe indicator. Every call
	 * to onRefresh sets it to true.
	 */
	boolean setRefreshing = false;
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_navigation_drive, container, false);
		setHasOptionsMenu(true);
		swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.DriveSwipeRefresh);
		swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
		swipeRefreshLayout.setOnRefreshListener(this);
		progressBar = (ProgressBar) v.findViewById(R.id.DriveProgressBar);
		
		timeoutContainer = (RelativeLayout) v.findViewById(R.id.TimeoutContainer);
		tvError = (TextView) v.findViewById(R.id.TimeoutError);
		tvRetry = (TextView) v.findViewById(R.id.TimeoutRetry);
		tvRetry.setOnClickListener(this);
		
		noActiveReservationFoundContainer = (RelativeLayout) v.findViewById(R.id.DriveNoActiveReservationFoundContainer);
		search = (Button) v.findViewById(R.id.DriveSearch);
		search.setOnClickListener(this);
		
		mainContainer = (RelativeLayout) v.findViewById(R.id.MainContainer);
		endDate = (TextView) v.findViewById(R.id.DriveEndDate);
		DropOffLocation = (TextView) v.findViewById(R.id.DriveDropOffLocation);
		makeModelYear = (TextView) v.findViewById(R.id.DriveVehicleMakeModelYear);
		licensePlate = (TextView) v.findViewById(R.id.DriveLicensePlate);
		vehicleName = (TextView) v.findViewById(R.id.DriveVehicleName);
		extendTrip = (LinearLayout) v.findViewById(R.id.DriveExtendTrip);
		extendTrip.setOnClickListener(this);
		extendTripProgress = (ProgressBar) v.findViewById(R.id.DriveExtendTripProgressBar);
		locationDetails = (LinearLayout) v.findViewById(R.id.DriveLocationDetails);
		locationDetails.setOnClickListener(this);
		arDirection = (LinearLayout) v.findViewById(R.id.DriveARDirection);
		arDirection.setOnClickListener(this);
		vehicleImage = (ImageView) v.findViewById(R.id.DriveVehicleImage);
		lockContainer = (LinearLayout) v.findViewById(R.id.DriveLockContainer);
		unlockContainer = (LinearLayout) v.findViewById(R.id.DriveUnlockContainer);
		damages = (ImageView) v.findViewById(R.id.DriveDamages);
		damages.setOnClickListener(this);
		btnDamage = (Button) v.findViewById(R.id.btnDamage);
		btnDamage.setOnClickListener(this);
		honk = (ImageView) v.findViewById(R.id.DriveHonk);
		honk.setOnClickListener(this);
		honkProgress = (ProgressBar) v.findViewById(R.id.DriveHonkProgressBar);
		lock = (ImageView) v.findViewById(R.id.DriveLock);
		lock.setOnClickListener(this);
		lockProgress = (ProgressBar) v.findViewById(R.id.DriveLockProgressBar);
		unlock = (ImageView) v.findViewById(R.id.DriveUnLock);
		unlock.setOnClickListener(this);
		unlockProgress = (ProgressBar) v.findViewById(R.id.DriveUnlockProgressBar);
		ableMessage = (TextView) v.findViewById(R.id.DriveAbleMessage);
		startEndTrip = (Button) v.findViewById(R.id.DriveStartEndTrip);
		startEndTrip.setOnClickListener(this);
		
		honkContainer = (LinearLayout) v.findViewById(R.id.llDriveHonk);
		honkContainer.setVisibility(View.GONE);
		
		// AR directions are hidden below Android N, API 24.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			arDirection.setVisibility(View.GONE);
		}
		
		return v;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing the menu removes any items the host activity added while this fragment is
		// shown.
		menu.clear();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Returning from the damage screens also resumes this fragment, so that return takes the
		// onRefresh branch and reloads the reservation.
		if (getArguments() != null && getArguments().getParcelable("GetActiveReservationsResponse") != null && !hasArguments) {
			onGetActiveReservationsCallBack((ReservationList) getArguments().getParcelable("GetActiveReservationsResponse"));
			hasArguments = true;
			setRefreshing = true;
		} else {
			onRefresh();
		}
	}
	
	@Override
	public void onMapReady(GoogleMap googleMap) {
		// Places a marker only when a reservation is loaded and both coordinates are present. The
		// pin drawable is scaled to 100 by 120 pixels, and the camera zooms to level 15 on it.
		if (response != null &&
				Extensions.isNotNullOrEmpty(response.getLocation().getLocationPoint().getLatitude().toString()) &&
				Extensions.isNotNullOrEmpty(response.getLocation().getLocationPoint().getLongitude().toString())) {
			Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.pin)).getBitmap();
			bitmap = Bitmap.createScaledBitmap(bitmap, 100, 120, false);
			
			LatLng latLng = new LatLng(response.getLocation().getLocationPoint().getLatitude(), response.getLocation().getLocationPoint().getLongitude());
			googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnDamage:
			case R.id.DriveDamages:
				// Both damage controls open DamageActivity with the whole reservation as an extra.
				startActivity(new Intent(getContext(), DamageActivity.class).putExtra("GetActiveReservationsResponse", response));
				break;
			case R.id.DriveHonk:
				// Each vehicle command sends only the vehicle ID taken from the loaded
				// reservation.
				new RemoteStartVehicleCallBack(this, response.getVehicle().getVehicleId());
				break;
			case R.id.DriveLock:
				new LockVehicleCallBack(this, response.getVehicle().getVehicleId());
				break;
			case R.id.DriveUnLock:
				new UnLockVehicleCallBack(this, response.getVehicle().getVehicleId());
				break;
			case R.id.DriveLocationDetails:
				// Location details open for the pick-up location, not the drop-off one.
				startActivity(new Intent(getContext(), LocationDetailsActivity.class).putExtra("VehicleDetailsInfo", response.getPickUpLocation()));
				break;
			
			//When the user presses any button on a disconnected screen
			case R.id.TimeoutRetry:
				onRefresh();
				break;
			
			//When the user has no active reservations
			case R.id.DriveSearch:
				((MainActivity) getActivity()).navigateToReserveFragment();
				break;
			
			case R.id.DriveStartEndTrip:
				Intent intent = new Intent(getActivity(), DamagesActivity.class);
				// The button's label decides the role, and it reads start trip while the rental ID
				// is 0. Only the start path expects a result, under request code 1, which
				// onActivityResult checks.
				if (startEndTrip.getText().toString().equals(getString(R.string.start_trip))) {
					intent.putExtra("Role", "StartRental");
					intent.putExtra("GetActiveReservationResponse", response);
					// DamagesActivity finishes with RESULT_OK once the rental has started
					startActivityForResult(intent, 1);
				} else if (startEndTrip.getText().toString().equals(getString(R.string.end_trip))) {
					intent.putExtra("Role", "EndRental");
					intent.putExtra("GetActiveReservationResponse", response);
					startActivity(intent);
				}
				break;
			
			case R.id.DriveExtendTrip:
				// The picker opens on the current drop-off date. EndDate splits into month, day
				// and year, and the month is reduced by 1 because DatePicker months run 0 to 11,
				// so parts 07 and 15 open on month index 6, day 15.
				DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
								// DatePicker reports a zero-based month, so 1 is added back before
								// the month/day/year string is reformatted.
								EndDateTime = Extensions.FormatDateToEU((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
								TimePickerDialog timePickerDialog = new TimePickerDialog
										(
												getContext(),
												new TimePickerDialog.OnTimeSetListener() {
													@Override
													public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
														// The time picker uses a 24-hour clock and opens on
														// the current time. The chosen time is appended to
														// the date picked above.
														extendTripProgress.setVisibility(View.VISIBLE);
														EndDateTime = EndDateTime + " " + Extensions.ConcatZero(hourOfDay) + ":" + Extensions.ConcatZero(minute);
														
														// A rental ID of 0 means the trip has not started,
														// so the reservation is updated with its pick-up
														// time unchanged and the new end. Once started, the
														// rental agreement is updated instead, with only the
														// new end.
														if (response.getRentalId() == 0) {
															new UpdateReservationCallBack(NavigationDriveFragment.this, null, new UpdateReservationRequest(
																	Extensions.FormatDateTimeToTimeZone(response.getPickUpDateTime()),
																	Extensions.FormatDateTimeToTimeZone(Extensions.FormatDateTimeToEU(EndDateTime)),
																	response.getReservationId(), 1));
														} else {
															new UpdateAgreementCallBack(NavigationDriveFragment.this, new UpdateAgreementRequest(response.getRentalId(),
																	Extensions.FormatDateTimeToTimeZone(EndDateTime)));
														}
														
													}
												}, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true
										);
								timePickerDialog.show();
							}
						}, Integer.parseInt(EndDate.split("/")[2]), Integer.parseInt(EndDate.split("/")[0]) - 1, Integer.parseInt(EndDate.split("/")[1])
				);
				// The earliest selectable day is the current drop-off date, so the picker allows
				// only the same day or a later one.
				datePickerDialog.getDatePicker().setMinDate(Extensions.ConvertDateToMilliSeconds(EndDate));
				datePickerDialog.show();
				break;
		}
		
	}
	
	@Override
	public void onRefresh() {
		// The swipe indicator is skipped on the very first load and shown on every later refresh.
		if (setRefreshing) {
			swipeRefreshLayout.setRefreshing(true);
		}
		// The request carries the customer ID from login preferences. The two
		// onGetActiveReservationsCallBack overloads below handle a reservation or an error
		// message.
		new GetActiveReservationsCallBack(this, new GetActiveReservationsRequest(new LoginPreference(getContext()).getCustomerID()));
		setRefreshing = true;
	}
	
	/**
	 * A null reservation means there is no active reservation and shows container 2. Anything else
	 * shows container 3 and fills in the details.
	 */
	public void onGetActiveReservationsCallBack(ReservationList response) {
		swipeRefreshLayout.setRefreshing(false);
		
		if (response != null) {
			this.response = response;
			Extensions.ReplaceContainers(3, timeoutContainer, noActiveReservationFoundContainer, mainContainer, progressBar);
			
			// Each load asks the map fragment for its map again, so onMapReady runs with the newly
			// stored response.
			SupportMapFragment map = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
			map.getMapAsync(this);
			
			// The drop-off date alone as month/day/year, e.g. "07/15/2024", whether the list already
			// formatted the entry or not. The extend-trip picker parses this part.
			EndDate = Extensions.FormatDateToUS(Extensions.FormatDateTimeToEU(response.getDropOffDateTime()));
			endDate.setText(Extensions.FormatDateTimeToEU(response.getDropOffDateTime()));
			DropOffLocation.setText(response.getDropOffLocation().getLocationName());
			
			if (response.getRentalId() != 0 /*rental started*/) {
				startEndTrip.setBackgroundColor(getResources().getColor(R.color.colorOrange));
				startEndTrip.setText(getString(R.string.end_trip));
				startEndTrip.setVisibility(View.VISIBLE);
			} else {
				startEndTrip.setBackgroundColor(getResources().getColor(R.color.colorAccent));
				startEndTrip.setText(getString(R.string.start_trip));
				
				// This branch does not make the button visible. onGetCheckIfRentalCanStartCallBack
				// either shows it or shows the reason the rental cannot start.
				new GetCheckIfRentalCanStartCallBack(this, response.getReservationId());
			}
			
			// The vehicle's own image is preferred. A null or empty one falls back to the vehicle
			// type image.
			if (response.getVehicle().getVehicleImage() != null && !response.getVehicle().getVehicleImage().equals("")) {
				Picasso.get().load(response.getVehicle().getVehicleImage()).into(vehicleImage);
			} else {
				Picasso.get().load(response.getVehicleType().getVehicleTypeImage()).into(vehicleImage);
			}
			
			// Make, model and year are shown together only when all three are non-empty. If any
			// one is missing, the vehicle type name is shown instead.
			if (response.getVehicle().getMakeName() != null && !response.getVehicle().getMakeName().equals("")
					&&
					response.getVehicle().getModelName() != null && !response.getVehicle().getModelName().equals("")
					&&
					response.getVehicle().getYearMade() != null && !response.getVehicle().getYearMade().equals("")) {
				makeModelYear.setText(response.getVehicle().getMakeName() + " " +
						response.getVehicle().getModelName() + " " +
						response.getVehicle().getYearMade());
			} else {
				makeModelYear.setText(response.getVehicleType().getVehicleTypeName());
			}
			
			// Without a plate number, the label is hidden rather than left blank.
			if (response.getVehicle().getPlateNumber() != null && !response.getVehicle().getPlateNumber().equals("")) {
				licensePlate.setText(response.getVehicle().getPlateNumber());
			} else {
				licensePlate.setVisibility(View.GONE);
			}
			
			if (response.getVehicle().getVehicleName() != null && !response.getVehicle().getVehicleName().equals("")) {
				vehicleName.setText(response.getVehicle().getVehicleName());
			} else {
				vehicleName.setText(response.getVehicleType().getVehicleTypeName());
			}
		} else {
			Extensions.ReplaceContainers(2, timeoutContainer, noActiveReservationFoundContainer, mainContainer, progressBar);
		}
	}
	
	/**
	 * On the error path, the timeout container shows the message, and its retry control calls
	 * onRefresh.
	 */
	public void onGetActiveReservationsCallBack(String Message) {
		swipeRefreshLayout.setRefreshing(false);
		Extensions.ReplaceContainers(1, timeoutContainer, noActiveReservationFoundContainer, mainContainer, progressBar);
		tvError.setText(Message);
	}
	
	private void compareDates(String CurrentDateTime, String pickUpDateTime) {
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
			Date date1 = simpleDateFormat.parse(pickUpDateTime);
			Date date2 = simpleDateFormat.parse(CurrentDateTime);
			
			if (date2.before(date1)) {
				ableMessage.setVisibility(View.VISIBLE);
				ableMessage.setText(
						getContext().getString(R.string.start_your_rental) + "\n" +
								Extensions.FormatDateTimeToEU(pickUpDateTime)
				);
			} else {
				startEndTrip.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
			ableMessage.setVisibility(View.VISIBLE);
			ableMessage.setText(ex.getMessage());
		}
	}
	
	/**
	 * Applies a changed end time: the label and the cached reservation take the new value. EndDate
	 * is rebuilt from the first three space-separated parts of EndDateTime, so the next extend
	 * picker opens on the new date.
	 */
	public void onUpdateEndTime(String Message) {
		Toast.makeText(getContext(), Message, Toast.LENGTH_SHORT).show();
		endDate.setText(EndDateTime);
		response.setDropOffDateTime(EndDateTime);
		EndDate = Extensions.FormatDateToUS(EndDateTime.split(" ")[0] + " " + EndDateTime.split(" ")[1] + " " + EndDateTime.split(" ")[2]);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the start-trip launch. A cancel or any other result changes nothing
		// here.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			onStartRentalCallBack();
		}
	}
	
	/**
	 * Switches the button to end trip at once, then reloads so the rest of the screen shows the
	 * started rental.
	 */
	public void onStartRentalCallBack() {
		Toast.makeText(getActivity(), "Rental Started Successfully", Toast.LENGTH_LONG).show();
		startEndTrip.setBackgroundColor(getResources().getColor(R.color.colorOrange));
		startEndTrip.setText(getString(R.string.end_trip));
		onRefresh();
	}
	
	/**
	 * If the state is false, the server's description appears in ableMessage in place of the
	 * button. If it is true, the start button is shown.
	 */
	public void onGetCheckIfRentalCanStartCallBack(CheckIfRentalCanStartResponse response) {
		if (!response.getState()/*Rental cant start*/) {
			ableMessage.setVisibility(View.VISIBLE);
			ableMessage.setText(response.getDescription());
		} else {
			startEndTrip.setVisibility(View.VISIBLE);
		}
	}
}
