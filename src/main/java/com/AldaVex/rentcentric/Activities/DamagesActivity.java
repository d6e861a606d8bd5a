package com.AldaVex.rentcentric.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.AldaVex.rentcentric.CallBacks.AmazonS3CallBack;
import com.AldaVex.rentcentric.CallBacks.EndRentalCallBack;
import com.AldaVex.rentcentric.CallBacks.SaveInspectionDamageCallBack;
import com.AldaVex.rentcentric.CallBacks.StartRentalCallBack;
import com.AldaVex.rentcentric.Fragments.DamagesFragment;
import com.AldaVex.rentcentric.Models.Requests.EndRentalRequest;
import com.AldaVex.rentcentric.Models.Requests.SaveInspectionDamageRequest;
import com.AldaVex.rentcentric.Models.Requests.StartRentalRequest;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.GetActiveReservationsResponse;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.ReservationList;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.Result;
import com.AldaVex.rentcentric.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Vehicle photo inspection before a rental starts (Role "StartRental") or ends (Role "EndRental").
 * The photos are uploaded on Submit and the inspection is saved, then the rental is started or ended.
 */
public class DamagesActivity extends AppCompatActivity implements View.OnClickListener {
    // The side keys, and the labels DamageReportActivity hands back as "Position"
    private static final String[] SIDES = {"Front", "DriverFront", "DriverRear", "Rear", "PassengerRear", "PassengerFront", "Interior"};
    private static final int[] LABELS = {R.string.front_label, R.string.driver_front_label, R.string.driver_rear_label, R.string.rear_label,
            R.string.passenger_rear_label, R.string.passenger_front_label, R.string.interior_label};
    public CheckBox cbCarIsClean;
    public Button btnSubmit;
    // Side key ("Front", "DriverFront", ...) to the photo's local path, later its S3 URL
    public HashMap<String, String> hmDamageImages = new HashMap<>();
    // The reservation as DamageReportActivity reads it: a response holding this one entry
    public GetActiveReservationsResponse getActiveReservationResponse = new GetActiveReservationsResponse();
    ReservationList reservation;
    ImageView back;
    ProgressDialog progressDialog;
    boolean damages = false;
    // Side label to the id of the damage reported on that side
    HashMap<String, Integer> reportedDamages = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damages);
        back = findViewById(R.id.Back);
        back.setOnClickListener(this);
        btnSubmit = findViewById(R.id.Damages_BTN_Submit);
        btnSubmit.setOnClickListener(this);

        reservation = getIntent().getParcelableExtra("GetActiveReservationResponse");
        Result result = new Result();
        result.setReservationList(new ArrayList<>());
        result.getReservationList().add(reservation);
        result.setRentalId(reservation.getRentalId());
        getActiveReservationResponse.setResult(result);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.Damages_FL_Container, new DamagesFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Back:
                onBackPressed();
                break;
            case R.id.Damages_BTN_Submit:
                progressDialog = ProgressDialog.show(this, "", getString(R.string.loading));
                new AmazonS3CallBack(this, hmDamageImages).execute();
                break;
        }
    }

    public void onAmazonS3CallBack(HashMap<String, String> damageImages) {
        progressDialog.dismiss();
        List<SaveInspectionDamageRequest.Side> sides = new ArrayList<>();
        for (int i = 0; i < SIDES.length; i++) {
            if (damageImages.containsKey(SIDES[i])) {
                sides.add(new SaveInspectionDamageRequest.Side(SIDES[i], damageImages.get(SIDES[i]), reportedDamages.get(getString(LABELS[i]))));
            }
        }
        String role = "EndRental".equals(getIntent().getStringExtra("Role")) ? "EndRental" : "StartRental";
        new SaveInspectionDamageCallBack(this, new SaveInspectionDamageRequest(reservation.getReservationId(), reservation.getRentalId(), role, sides));
    }

    public void onSaveInspectionDamageCallBack() {
        if ("EndRental".equals(getIntent().getStringExtra("Role"))) {
            EndRentalRequest endRentalRequest = new EndRentalRequest(cbCarIsClean.isChecked(), reservation.getRentalId());
            endRentalRequest.setDamages(damages);
            new EndRentalCallBack(this, endRentalRequest);
        } else {
            new StartRentalCallBack(this, new StartRentalRequest(reservation.getReservationId()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the camera results on to DamagesFragment
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is DamageReportActivity, which returns RESULT_OK, the side's label and the damage id once a damage has been reported
        if (requestCode == 10 && resultCode == RESULT_OK) {
            damages = true;
            reportedDamages.put(data.getStringExtra("Position"), data.getIntExtra("ReportDamageID", 0));
        }
    }
}
