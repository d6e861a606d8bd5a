/*
 * Hosts the main screen for a signed-in or guest user: a navigation drawer that swaps fragments
 * into one container, with the reserve screen as home. onCreate sends users who are neither signed
 * in nor guests to GuestActivity. Otherwise it builds the toolbar and drawer, reads optional
 * intent extras, stores the login token in RetrofitFactory, and asks for location permission
 * before opening the reserve screen. Back presses, the resume checks and the permission result all
 * change screens through onNavigationItemSelected, which shows a guest prompt for every item
 * except reserve when the user is a guest. The flags isLocationEnabled and isReservationAdded
 * carry requests from a dialog or from outside the activity into onResume.
 */
package com.AldaVex.rentcentric.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.AldaVex.rentcentric.Fragments.AllRentalsFragment;
import com.AldaVex.rentcentric.Fragments.NavigationAccountFragment;
import com.AldaVex.rentcentric.Fragments.NavigationFeedbackFragment;
import com.AldaVex.rentcentric.Fragments.NavigationMyTripsFragment;
import com.AldaVex.rentcentric.Fragments.NavigationReserveByCategoryFragment;
import com.AldaVex.rentcentric.Fragments.NavigationReserveFragment;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawer;
    TextView headerFullName, versionName;
    NavigationView navigationView;
    /**
     * Its elevation is set per destination: 0 for reserve and trips, 10 for drive, feedback and
     * account.
     */
    AppBarLayout appBarLayout;

    /**
     * Kept as one instance for the activity's lifetime, so onNavigationItemSelected can test
     * isVisible() and skip re-adding it when it is already shown; youAreGuest reuses the same
     * instance.
     */
    NavigationReserveByCategoryFragment navigationReserveByCategoryFragment;

    LoginPreference loginPreference;
    /**
     * Set to true only when the user leaves for the system location settings from the GPS dialog;
     * onResume reads it once on return, opens the reserve screen and clears it.
     */
    boolean isLocationEnabled = false;

    /**
     * Filled from the launching intent's extras of the same names, and left at 0 when an extra is
     * absent; they are public, so other code holding this activity can read them.
     */
    public Integer vehicleTypeId = 0, categoryId = 0;
    /**
     * When true, the next reserve navigation shows NavigationReserveFragment instead of the
     * category fragment, then resets to false so later reserve selections show categories again.
     */
    Boolean isOpenMap = false;

    /**
     * Static, so the values outlive any single instance; onResume consumes isReservationAdded by
     * opening the drive screen and clearing it.
     */
    public static boolean isReservationAdded = false, isRegistrationCompleted = false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Uri deepLink = getIntent().getData();
        int len = 0;
        if (deepLink != null) {
            try {
                len = Integer.parseInt(deepLink.getLastPathSegment());
            } catch (NumberFormatException e) {
                len = 1000;
            }
            if (len < 0 || len > 1000) {
                len = 1000;
            }

        } else {
            len = 1000;
        }
        outState.putByteArray("data", new byte[len]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginPreference = new LoginPreference(this);
        // A user who is neither signed in nor a guest is sent to GuestActivity. Because finish()
        // is called in onCreate, Android skips onStart and onResume, so the views left unset on
        // this path are never touched there.
        if (!loginPreference.getIsSignedIn() && !loginPreference.getIsGuest()) {
            startActivity(new Intent(MainActivity.this, GuestActivity.class));
            finish();
        } else {
            setContentView(R.layout.activity_main);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
            // state.
            toggle.syncState();

            appBarLayout = findViewById(R.id.appbar);
            navigationView = findViewById(R.id.nav_view);
            // Drawer item taps arrive at onNavigationItemSelected below.
            navigationView.setNavigationItemSelectedListener(this);

            View header = navigationView.getHeaderView(0);
            headerFullName = header.findViewById(R.id.NavHeaderFullName);

            versionName = header.findViewById(R.id.tvVersionName);
            versionName.setText("Version 1.41.19");
            // The full name is the stored first and last name joined by one space.
            headerFullName.setText(loginPreference.getFirstName() + " " + loginPreference.getLastName());

            Intent intent = getIntent();
            // Each extra is read only when present, so only values the caller supplied overwrite
            // the field defaults.
            if (intent.hasExtra("vehicleTypeId")) {
                vehicleTypeId = getIntent().getIntExtra("vehicleTypeId", 0);
            }
            if (intent.hasExtra("categoryId")) {
                categoryId = getIntent().getIntExtra("categoryId", 0);
            }
            if (intent.hasExtra("isOpenMap")) {
                isOpenMap = getIntent().getBooleanExtra("isOpenMap", false);
            }
            // Must be created before any call to navigateToReserveFragment below, because the
            // reserve case dereferences it.
            navigationReserveByCategoryFragment = new NavigationReserveByCategoryFragment();

            // Copied into RetrofitFactory's static field before the first fragment is attached
            // below.
            RetrofitFactory.token = loginPreference.getToken();

            // Runtime permissions exist from API 23 (M); below that, location permissions are
            // granted at install, so the reserve screen opens at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Either fine or coarse location is enough. Only when both are missing is the
                // request made, with request code 1, and the reserve screen then waits for
                // onRequestPermissionsResult.
                if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                        && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    // We don't have any location permission
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            1);
                }
                else {
                    // We have the permission
                    navigateToReserveFragment();
                }
            }
            else
            {
                navigateToReserveFragment();
            }
        }
    }

    /*
     * Handle case of returning from Enable Location Settings of phone:
     * isLocationEnabled is set when user goes to settings screen to enable location - see dialog
    */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after use, so later resumes do not navigate again.
        if (isLocationEnabled) {
            navigateToReserveFragment();
            isLocationEnabled = false;
        }

        // A reservation flagged from elsewhere switches to the drive screen once; for a guest this
        // shows the guest prompt instead.
        if (isReservationAdded) {
            navigateToDriveFragment();
            isReservationAdded = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true shows the inflated menu_main items in the toolbar.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_reserve:
                navigationView.setCheckedItem(R.id.nav_reserve);
                getSupportActionBar().setTitle("Select Your Equipment");
                appBarLayout.setElevation(0);
                // The transaction is skipped when the category fragment is already on screen, so a
                // back press on that screen leaves the user where they are.
                if (!navigationReserveByCategoryFragment.isVisible()) {
                    // isOpenMap is consumed here. For example, when the activity is launched with
                    // isOpenMap=true, the first reserve navigation shows NavigationReserveFragment
                    // and sets the flag to false. A later back press then finds the category
                    // fragment not visible and replaces the map with it.
                    if (isOpenMap == false) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, navigationReserveByCategoryFragment).commit();
                    } else {
                        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new NavigationReserveFragment()).commit();
                        isOpenMap = false;
                    }
                }
                break;
            case R.id.nav_drive:
                // Drive, trips, feedback, account and sign out are closed to guests; each shows
                // the guest prompt instead of switching.
                if (!loginPreference.getIsGuest()) {
                    navigationView.setCheckedItem(R.id.nav_drive);
                    getSupportActionBar().setTitle(R.string.drive_label);
                    appBarLayout.setElevation(10);
                    // A new fragment instance is made on every selection, unlike the reused
                    // category fragment.
                    getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new AllRentalsFragment()).commit();
                } else {
                    youAreGuest();
                }
                break;
            case R.id.nav_my_trips:
                if (!loginPreference.getIsGuest()) {
                    navigationView.setCheckedItem(R.id.nav_my_trips);
                    getSupportActionBar().setTitle(R.string.trips_label);
                    appBarLayout.setElevation(0);
                    getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new NavigationMyTripsFragment()).commit();
                } else {
                    youAreGuest();
                }
                break;
            case R.id.nav_feedback:
                if (!loginPreference.getIsGuest()) {
                    navigationView.setCheckedItem(R.id.nav_feedback);
                    getSupportActionBar().setTitle(R.string.feedback_label);
                    appBarLayout.setElevation(10);
                    getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new NavigationFeedbackFragment()).commit();
                } else {
                    youAreGuest();
                }
                break;
            case R.id.nav_account:
                if (!loginPreference.getIsGuest()) {
                    navigationView.setCheckedItem(R.id.nav_account);
                    getSupportActionBar().setTitle(R.string.account_label);
                    appBarLayout.setElevation(10);
                    getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new NavigationAccountFragment()).commit();
                } else {
                    youAreGuest();
                }
                break;
            case R.id.nav_sign_out:
                if (!loginPreference.getIsGuest()) {
                    // Sign-out asks for confirmation first. Only Yes clears the stored login,
                    // returns to GuestActivity and finishes this activity. setCancelable(false)
                    // means back or an outside touch cannot dismiss the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.signout_msg)
                            .setCancelable(false)
                            .setPositiveButton(R.string.yes, (dialog, id) -> {
                                loginPreference.logout();
                                startActivity(new Intent(MainActivity.this, GuestActivity.class));
                                finish();
                            })
                            .setNegativeButton(R.string.no, (dialog, id) -> {
                                dialog.cancel();
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    youAreGuest();
                }
                break;
        }
        // The drawer is closed for every item, including guest-blocked ones and programmatic
        // calls; returning true marks the item as handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the one used by onCreate, is handled. The permission state is
        // rechecked with checkSelfPermission rather than read from grantResults.
        switch (requestCode) {
            case 1: {
                if (requestCode == 1) {
                    // Check Permissions Now
                    if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                            && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                        // With both location permissions denied, only a toast is shown, and no
                        // fragment is opened here.
                        Toast.makeText(this, getString(R.string.location_permession_denied), Toast.LENGTH_LONG).show();
                    } else {
                        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        //notify user
                        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getString(R.string.location_service_not_active));
                            builder.setMessage(getString(R.string.please_enale_location_service));
                            builder.setPositiveButton(getString(R.string.enable_it), (dialog, id) -> {
                                this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                isLocationEnabled = true;
                            });
                            android.app.Dialog alert = builder.create();
                            // Touching outside does not close it, and no negative button is set.
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();
                        } else {
                            // GPS is already on, so the reserve screen opens right away.
                            navigateToReserveFragment();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it navigates to reserve instead of finishing
        // the activity, so back from any other screen returns to reserve.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            navigateToReserveFragment();
        }
    }

    public void navigateToReserveFragment() {
        // Routes through onNavigationItemSelected so the title, checked item, elevation and
        // isOpenMap handling match a real drawer tap; navigationView must already be set by
        // onCreate.
        onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_reserve));
    }

    public void navigateToDriveFragment() {
        // Takes the same path for the drive item, so guests get the guest prompt here too.
        onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_drive));
    }

    private void youAreGuest() {
        // Shown when a guest picks a members-only item. Yes opens RegistrationActivity with Role
        // set to RegistrationPolicy and finishes this activity. No puts the category fragment back
        // without a visibility check and marks the reserve item checked.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.you_are_guest)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, id) -> {
                    startActivity(new Intent(MainActivity.this, RegistrationActivity.class).putExtra("Role", "RegistrationPolicy"));
                    finish();
                })
                .setNegativeButton(R.string.no, (dialog, id) -> {
                    getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, navigationReserveByCategoryFragment).commit();
                    navigationView.setCheckedItem(R.id.nav_reserve);
                    dialog.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
