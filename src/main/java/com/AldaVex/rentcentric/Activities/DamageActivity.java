/*
 * Offers three report choices (damage, dirty car and accident) for the reservation passed in by
 * the caller. Each choice opens DamageDetailsActivity with a matching header and the same
 * reservation, then finishes this screen. The details screen's back button starts this screen anew
 * rather than returning to it.
 */
package com.AldaVex.rentcentric.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.ReservationList;
import com.AldaVex.rentcentric.R;

public class DamageActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView back;
    LinearLayout damages;
    LinearLayout dirty;
    LinearLayout accident;
    ReservationList response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity_help layout, which holds the Back button and the three option rows
        // bound below.
        setContentView(R.layout.activity_help);

        back = findViewById(R.id.Back);
        back.setOnClickListener(this);
        damages = findViewById(R.id.HelpDamages);
        damages.setOnClickListener(this);
        dirty = findViewById(R.id.HelpDirty);
        dirty.setOnClickListener(this);
        accident = findViewById(R.id.HelpAccident);
        accident.setOnClickListener(this);
        // Kept only to be forwarded unchanged under the same key, which DamageDetailsActivity
        // reads back.
        response =getIntent().getParcelableExtra("GetActiveReservationsResponse");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Back:
                finish();
                break;
            case R.id.HelpAccident:
                // The three branches differ only in the header string; each passes the same
                // reservation and finishes this screen.
                Intent helpAccident = new Intent(this, DamageDetailsActivity.class);
                helpAccident.putExtra("Header", getString(R.string.accident_label));
                helpAccident.putExtra("GetActiveReservationsResponse", response);
                startActivity(helpAccident);
                finish();
                break;
            case R.id.HelpDamages:
                Intent helpDamages = new Intent(this, DamageDetailsActivity.class);
                helpDamages.putExtra("Header", getString(R.string.damage_label));
                helpDamages.putExtra("GetActiveReservationsResponse", response);
                startActivity(helpDamages);
                finish();
                break;
            case R.id.HelpDirty:
                Intent helpDirty = new Intent(this, DamageDetailsActivity.class);
                helpDirty.putExtra("Header", getString(R.string.dirty_label));
                helpDirty.putExtra("GetActiveReservationsResponse", response);
                startActivity(helpDirty);
                finish();
                break;
        }
    }
}
