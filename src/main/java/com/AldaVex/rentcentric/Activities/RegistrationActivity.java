/*
 * Maps a step name to its fragment and swaps it into the single container. registrationSteps is
 * public and can be called again to replace the shown step.
 */
package com.AldaVex.rentcentric.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.AldaVex.rentcentric.Fragments.FullRegistrationPolicesFragment;
import com.AldaVex.rentcentric.Fragments.FullRegistrationStep1Fragment;
import com.AldaVex.rentcentric.Fragments.FullRegistrationStep2Fragment;
import com.AldaVex.rentcentric.Fragments.FullRegistrationStep3Fragment;
import com.AldaVex.rentcentric.Fragments.QuickRegistrationFragment;
import com.AldaVex.rentcentric.R;

/**
 * Hosts one registration step, chosen by the "Role" extra: RegistrationPolicy, Address, License
 * or CreditCard. The policy step moves on to QuickRegistration in place, so back returns to it.
 */
public class RegistrationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // After recreation the fragment manager restores the shown step itself, so adding one here
        // would stack a second copy.
        if (savedInstanceState == null) {
            registrationSteps(getIntent().getStringExtra("Role"));
        }
    }

    public void registrationSteps(String step) {
        Fragment fragment;
        switch (step) {
            case "QuickRegistration":
                fragment = new QuickRegistrationFragment();
                break;
            case "Address":
                fragment = new FullRegistrationStep1Fragment();
                break;
            case "License":
                fragment = new FullRegistrationStep2Fragment();
                break;
            case "CreditCard":
                fragment = new FullRegistrationStep3Fragment();
                break;
            // RegistrationPolicy and any name not listed above fall here.
            default:
                fragment = new FullRegistrationPolicesFragment();
                break;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.RegistrationContainer, fragment);
        // Only a replacement goes on the back stack. The first step is committed without it, so
        // back from the first step leaves the activity, while back from a later step returns to
        // the one it replaced.
        if (getSupportFragmentManager().findFragmentById(R.id.RegistrationContainer) != null) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
