package com.AldaVex.rentcentric;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.AldaVex.rentcentric.Activities.DamageActivity;
import com.AldaVex.rentcentric.Activities.DamageDetailsActivity;
import com.AldaVex.rentcentric.Activities.DamageReportActivity;
import com.AldaVex.rentcentric.Activities.DamagesActivity;
import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Fragments.NavigationDriveFragment;
import com.AldaVex.rentcentric.Models.Requests.GetRentalsRequest;
import com.AldaVex.rentcentric.Models.Requests.GetReservationsRequest;
import com.AldaVex.rentcentric.Models.Requests.StartRentalRequest;
import com.AldaVex.rentcentric.Models.Responses.Rental;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starting and ending a trip with the photo inspection, damage reports and problem reports.
 */
public class DamageJobsTest extends TripTestBase {

    // The photo inspection as the drive screen's Start Trip opens it
    DamagesActivity inspection() throws Exception {
        return start(DamagesActivity.class, new Intent().putExtra("Role", "StartRental").putExtra("GetActiveReservationResponse", active(0)));
    }

    @Test
    public void startTripTakesThePhotosAndStartsTheRental() throws Exception {
        book(501, 11, 111, 2);
        MainActivity main = main(R.id.nav_drive);
        NavigationDriveFragment drive = openDrive(main);
        Button startEnd = drive.getView().findViewById(R.id.DriveStartEndTrip);
        waitFor(() -> startEnd.getVisibility() == View.VISIBLE);
        startEnd.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        DamagesActivity damages = start(DamagesActivity.class, started.intent);
        assertEquals(View.GONE, damages.cbCarIsClean.getVisibility());

        damages.findViewById(R.id.Damages_IV_IMG1).performClick();
        takePhoto(damages);
        String photo = damages.hmDamageImages.get("DriverFront");
        damages.btnSubmit.performClick();
        // S3 can't be reached, so the photo keeps its local path and the rental starts
        waitFor(damages::isFinishing);
        assertEquals(photo, damages.hmDamageImages.get("DriverFront"));
        assertEquals(Activity.RESULT_OK, shadowOf(damages).getResultCode());
        assertEquals(Collections.singletonList("DriverFront"), server.inspectedSides(active(0).getReservationId(), "StartRental"));

        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("Rental Started Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.end_trip), startEnd.getText().toString());
        assertTrue(active(0).getRentalId() != 0);
    }

    @Test
    public void endTripWithACleanCarEndsTheRental() throws Exception {
        book(501, 11, 111, 2);
        api.StartRental(new StartRentalRequest(active(0).getReservationId())).execute();
        MainActivity main = main(R.id.nav_drive);
        Button startEnd = openDrive(main).getView().findViewById(R.id.DriveStartEndTrip);
        assertEquals(main.getString(R.string.end_trip), startEnd.getText().toString());
        startEnd.performClick();
        DamagesActivity damages = start(DamagesActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);

        damages.findViewById(R.id.Damages_IV_IMG2).performClick();
        takePhoto(damages);
        damages.cbCarIsClean.setChecked(true);
        int reservation = active(0).getReservationId();
        damages.btnSubmit.performClick();
        waitFor(damages::isFinishing);
        assertEquals("Rental Ended Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("DriverRear"), server.inspectedSides(reservation, "EndRental"));
        assertEquals(MainActivity.class.getName(), shadowOf(damages).getNextStartedActivity().getComponent().getClassName());
        List<Rental> rentals = api.GetRentals(new GetRentalsRequest(1001)).execute().body().getRentals();
        assertEquals(1, rentals.size());
        // Started before its booked pick-up, the rental still ends after it starts
        assertFalse(LocalDateTime.parse(rentals.get(0).getDropOffDateTime(), SERVER).isBefore(LocalDateTime.parse(rentals.get(0).getPickUpDateTime(), SERVER)));
    }

    @Test
    public void photoWizardTakesTheSevenSidesInTurn() throws Exception {
        book(501, 11, 111, 2);
        DamagesActivity damages = inspection();
        damages.findViewById(R.id.Damages_TV_Wizard).performClick();
        idle();
        assertEquals(View.GONE, damages.btnSubmit.getVisibility());
        TextView side = damages.findViewById(R.id.DamagesWizard_TV_Side);
        assertEquals(damages.getString(R.string.driver_front_label), side.getText().toString());

        for (int i = 0; i < 7; i++) {
            damages.findViewById(R.id.DamagesWizard_IV_Image).performClick();
            takePhoto(damages);
            if (i == 0) assertEquals(damages.getString(R.string.driver_rear_label), side.getText().toString());
        }
        idle();
        assertEquals(7, damages.hmDamageImages.size());
        assertEquals(View.VISIBLE, damages.btnSubmit.getVisibility());
    }

    @Test
    public void damageOnOneSideIsReportedWithItsPhoto() throws Exception {
        book(501, 11, 111, 2);
        DamagesActivity damages = inspection();
        damages.findViewById(R.id.Damages_IV_IMG3).performClick();
        takePhoto(damages);
        damages.findViewById(R.id.Damages_IV_IMG3).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(damages).getNextStartedActivityForResult();
        assertEquals(10, opened.requestCode);
        DamageReportActivity report = start(DamageReportActivity.class, opened.intent);

        Button save = report.findViewById(R.id.DamageReport_BTN_Save);
        waitFor(save::isEnabled);
        save.performClick();
        waitFor(report::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        assertEquals(damages.getString(R.string.front_label), shadowOf(report).getResultIntent().getStringExtra("Position"));
        assertTrue(shadowOf(report).getResultIntent().getIntExtra("ReportDamageID", 0) > 0);
    }

    @Test
    public void reportingAProblemCanCancelTheReservation() throws Exception {
        book(501, 11, 111, 2);
        MainActivity main = main(R.id.nav_drive);
        NavigationDriveFragment drive = openDrive(main);
        drive.getView().findViewById(R.id.DriveDamages).performClick();
        DamageActivity help = start(DamageActivity.class, shadowOf(main).getNextStartedActivity());
        help.findViewById(R.id.HelpDamages).performClick();
        DamageDetailsActivity details = start(DamageDetailsActivity.class, shadowOf(help).getNextStartedActivity());
        assertEquals(details.getString(R.string.damage_label), ((TextView) details.findViewById(R.id.Header)).getText().toString());

        ((EditText) details.findViewById(R.id.DamagesDetails)).setText("Scratch on the bucket");
        details.findViewById(R.id.DamagesDetailsImage).performClick();
        takePhoto(details);
        details.findViewById(R.id.DamagesSubmit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnDismissDialog) != null);

        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btnDismissDialog).performClick();
        waitFor(() -> "Reservation Cancelled Successfully...".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(details.isFinishing());
        assertTrue(api.GetReservations(new GetReservationsRequest(1001)).execute().body().getReservations().get(0).getIsCancelled());
    }

    // Native graphics, so that a photo file that is not there fails to decode, as on a device
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProblemPhotoSurvivesTheScreenBeingRebuiltWhileTheCameraIsOpen() throws Exception {
        book(501, 11, 111, 2);
        ActivityController<DamageDetailsActivity> screen = Robolectric.buildActivity(DamageDetailsActivity.class, new Intent()
                .putExtra("Header", "Damage").putExtra("GetActiveReservationsResponse", active(0))).setup();
        screen.get().findViewById(R.id.DamagesDetailsImage).performClick();
        // Turned while the camera app has the screen
        DamageDetailsActivity details = screen.recreate().get();
        takePhoto(details);
        ((EditText) details.findViewById(R.id.DamagesDetails)).setText("Scratch on the bucket");
        details.findViewById(R.id.DamagesSubmit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnDismissDialog) != null);
    }
}
