/*
 * Drives the Drive and My Trips screens through their UI as a signed-in customer, using the
 * sign-in, booking and looper helpers of TripTestBase. Each test first books, or starts and ends
 * rentals, through the API so the data exists before a screen loads it. It then opens MainActivity
 * on a drawer item, clicks through the cards and dialogs, and runs the looper with waitFor until
 * the server's answer shows on screen. Most tests finish by checking both the screen text and the
 * reservation the server now holds.
 */
package com.AldaVex.rentcentric;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.AldaVex.rentcentric.Activities.EditReservationActivity;
import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Activities.MyTripsDetailsActivity;
import com.AldaVex.rentcentric.Fragments.NavigationDriveFragment;
import com.AldaVex.rentcentric.Models.Requests.EndRentalRequest;
import com.AldaVex.rentcentric.Models.Requests.GetReservationsRequest;
import com.AldaVex.rentcentric.Models.Requests.StartRentalRequest;
import com.AldaVex.rentcentric.Models.Responses.Reservation;
import com.AldaVex.rentcentric.Utilities.Extensions;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drive and My Trips, each job from its start as the customer uses it.
 */
public class TripJobsTest extends TripTestBase {

    static String text(View root, int id) {
        // Throws ClassCastException when the id is not a TextView, so a test fails on a wrong id
        // rather than comparing the wrong text.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    Reservation reservation() throws Exception {
        // Reads the first reservation for request 1001 afresh on each call, so values read after
        // an action reflect the server's new state.
        return api.GetReservations(new GetReservationsRequest(1001)).execute().body().getReservations().get(0);
    }

    // The Upcoming tab of My Trips, then the first card: the trip's details
    MyTripsDetailsActivity details() throws Exception {
        MainActivity main = main(R.id.nav_my_trips);
        RecyclerView upcoming = main.findViewById(R.id.MyTripsUpComingRecyclerView);
        // Requires exactly one upcoming card, so callers book a single trip before opening
        // details.
        waitFor(() -> upcoming.getChildCount() == 1);
        upcoming.getChildAt(0).performClick();
        // Builds the details activity from the intent the click recorded, so it gets the same
        // extras the real start would pass.
        return start(MyTripsDetailsActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void driveListShowsTheActiveTripAndOpensIt() throws Exception {
        // Vehicle 501, vehicle type 11 and rate 111 for two days, booked before MainActivity is
        // built so the Drive list loads it.
        book(501, 11, 111, 2);
        MainActivity main = main(R.id.nav_drive);
        RecyclerView list = main.findViewById(R.id.MyTripsUpComingRecyclerView);
        waitFor(() -> list.getChildCount() == 1);
        // The card label is "Reservation #" plus the server's number, so number 7 reads
        // "Reservation #7".
        assertEquals("Reservation #" + active(0).getReservationNumber(), text(list.getChildAt(0), R.id.MyTripsNumber));
        assertEquals(main.getString(R.string.start_trip), text(list.getChildAt(0), R.id.bt_rentalCard));
        assertTrue(openDrive(main) != null);
    }

    @Test
    public void driveScreenShowsTheTripAndLoadsItAgain() throws Exception {
        book(501, 11, 111, 2);
        NavigationDriveFragment drive = openDrive(main(R.id.nav_drive));
        View v = drive.getView();
        // The start/end button appears only once the trip has loaded, so its visibility marks the
        // end of the load.
        waitFor(() -> v.findViewById(R.id.DriveStartEndTrip).getVisibility() == View.VISIBLE);
        assertEquals("CWL-01", text(v, R.id.DriveVehicleName));
        assertEquals(Extensions.FormatDateTimeToEU(active(0).getDropOffDateTime()), text(v, R.id.DriveEndDate));

        SwipeRefreshLayout swipe = v.findViewById(R.id.DriveSwipeRefresh);
        // Calls onRefresh directly. The spinner is on at once because the answer is only handled
        // when the looper runs, and it goes off when the reload completes.
        drive.onRefresh();
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(View.VISIBLE, v.findViewById(R.id.MainContainer).getVisibility());
    }

    @Test
    public void extendingAStartedTripMovesItsEnd() throws Exception {
        book(501, 11, 111, 1);
        // Started through the API rather than the UI, so the drive screen opens on a trip already
        // under way.
        api.StartRental(new StartRentalRequest(active(0).getReservationId())).execute();
        View v = openDrive(main(R.id.nav_drive)).getView();
        // Parsed with the pattern "MM/dd/yyyy hh:mm a", so "07/05/2024 02:30 PM" plus one day
        // gives July 6 at 14:30.
        LocalDateTime end = LocalDateTime.parse(active(0).getDropOffDateTime(), SERVER).plusDays(1);

        v.findViewById(R.id.DriveExtendTrip).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 while getMonthValue counts from 1, so July (7) is passed
        // as 6.
        date.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog opens only after the date is confirmed, so the looper must run before
        // getLatestDialog can return it.
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> v.findViewById(R.id.DriveExtendTripProgressBar).getVisibility() == View.GONE);
        // The new drop-off keeps the extended date with the picked 10:30, for example "07/06/2024
        // 10:30 AM".
        assertEquals(SERVER.format(end.withHour(10).withMinute(30)), active(0).getDropOffDateTime());
        assertEquals(Extensions.FormatDateTimeToEU(active(0).getDropOffDateTime()), text(v, R.id.DriveEndDate));
    }

    @Test
    public void lockUnlockAndRemoteStartReachTheVehicle() throws Exception {
        book(501, 11, 111, 2);
        NavigationDriveFragment drive = openDrive(main(R.id.nav_drive));
        // Each pair is a button id and its progress bar id, matched by index to the toast expected
        // in answers.
        int[][] controls = {{R.id.DriveLock, R.id.DriveLockProgressBar}, {R.id.DriveUnLock, R.id.DriveUnlockProgressBar},
                {R.id.DriveHonk, R.id.DriveHonkProgressBar}};
        String[] answers = {"The immobilizer is switched on", "The immobilizer is switched off", "The engine has been started"};
        for (int i = 0; i < 3; i++) {
            View progress = drive.getView().findViewById(controls[i][1]);
            drive.getView().findViewById(controls[i][0]).performClick();
            // The bar shows as soon as the click is handled, before the server replies. It goes
            // GONE once the request ends.
            assertEquals(View.VISIBLE, progress.getVisibility());
            waitFor(() -> progress.getVisibility() == View.GONE);
            assertEquals(answers[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void myTripsListsUpcomingAndCompletedTrips() throws Exception {
        book(501, 11, 111, 2);
        book(502, 21, 211, 1);
        // The second booking is started and then ended, which should move it to the completed list
        // while the first stays upcoming.
        api.StartRental(new StartRentalRequest(active(1).getReservationId())).execute();
        api.EndRental(new EndRentalRequest(true, active(1).getRentalId())).execute();

        MainActivity main = main(R.id.nav_my_trips);
        RecyclerView upcoming = main.findViewById(R.id.MyTripsUpComingRecyclerView);
        RecyclerView completed = main.findViewById(R.id.MyTripsCompletedRecyclerView);
        waitFor(() -> upcoming.getChildCount() == 1 && completed.getChildCount() == 1);
        assertEquals("Reservation #" + active(0).getReservationNumber(), text(upcoming.getChildAt(0), R.id.MyTripsNumber));
        // Only the "Trip #RA" prefix is checked, since the rest of the number comes from the
        // server.
        assertTrue(text(completed.getChildAt(0), R.id.MyTripsNumber).startsWith("Trip #RA"));
    }

    @Test
    public void cancellingFromTheDetailsCancelsTheReservation() throws Exception {
        book(501, 11, 111, 2);
        MyTripsDetailsActivity details = details();
        assertEquals("Reservation #" + reservation().getReservationNumber(), text(details.getWindow().getDecorView(), R.id.MyTripsNumber));

        details.findViewById(R.id.MyTripsCancel).performClick();
        // Confirms the cancel dialog. Cancelling should finish the details screen and reopen
        // MainActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(details::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // Reads the server again so the check covers the cancellation itself, not just the screen
        // change.
        assertTrue(reservation().getIsCancelled());
    }

    @Test
    public void editingTheDatesPricesAndUpdatesTheReservation() throws Exception {
        book(501, 11, 111, 1);
        MyTripsDetailsActivity details = details();
        details.findViewById(R.id.MyTripsEditReservation).performClick();
        EditReservationActivity edit = start(EditReservationActivity.class, shadowOf(details).getNextStartedActivity());
        View v = edit.getWindow().getDecorView();
        // The end field shows the date alone, in the same form FormatDateToEU gives for the
        // server's drop-off date.
        assertEquals(Extensions.FormatDateToEU(reservation().getDropOffDate()), text(v, R.id.EditReservationEndDate));
        // The price before the change, kept so the wait below can tell when the repriced answer
        // has arrived.
        String cost = text(v, R.id.EditReservationCost);

        LocalDateTime end = LocalDateTime.parse(reservation().getDropOffDateTime(), SERVER).plusDays(2);
        v.findViewById(R.id.EditReservationEndDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the new date triggers repricing. The wait ends when the cost text changes
        // from the saved value.
        waitFor(() -> !text(v, R.id.EditReservationCost).equals(cost));
        assertTrue(text(v, R.id.EditReservationCost).startsWith("$ "));

        v.findViewById(R.id.EditReservationUpdateReservation).performClick();
        waitFor(edit::isFinishing);
        // Only the date is changed, so the stored drop-off keeps its original time two days later,
        // formatted with the server pattern.
        assertEquals(SERVER.format(end), reservation().getDropOffDateTime());
    }
}
