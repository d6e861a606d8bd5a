package com.AldaVex.rentcentric;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;

import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Fragments.NavigationDriveFragment;
import com.AldaVex.rentcentric.Models.Requests.CreateReservationRequest;
import com.AldaVex.rentcentric.Models.Requests.LoginRequest;
import com.AldaVex.rentcentric.Models.Responses.GetActiveReservation.ReservationList;
import com.AldaVex.rentcentric.Models.Responses.LoginResponse;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.stubs.StubServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trip screens' tests: the seeded customer signed in against the backend stand-in, with
 * bookings made through the app's own API.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TripTestBase {
    static final DateTimeFormatter SERVER = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);
    StubServer server;
    APIs api;

    @Before
    public void signIn() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        // The photo upload's AWS hosts go through a proxy that is not there, so no test leaves this machine
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", "1");
        server = StubServer.start(0);
        System.setProperty("rentcentric.api.url", server.baseUrl());
        api = RetrofitFactory.build().create(APIs.class);
        LoginResponse.Result me = api.Login(new LoginRequest("Demo1234", "demo@example.com")).execute().body().getResult();
        LoginPreference preference = new LoginPreference(RuntimeEnvironment.getApplication());
        preference.setIsSignedIn(true);
        preference.setToken(me.getToken());
        preference.setCustomerID(String.valueOf(me.getCustomerId()));
        preference.setCurrencySymbol("$");
        RetrofitFactory.token = me.getToken();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The manifest's provider that hands Picasso its context, which Robolectric does not create itself
        Robolectric.setupContentProvider(PicassoProvider.class);
        forgetPhotoFolders();
    }

    @After
    public void stop() throws Exception {
        server.stop();
        System.clearProperty("https.proxyHost");
        forgetPhotoFolders();
    }

    // FileProvider keeps the folders of the first test that used it, while each test has its own
    static void forgetPhotoFolders() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    // Books a vehicle of Downtown Yard from a few minutes from now, for the given number of days
    void book(int vehicleId, int vehicleTypeId, int rateId, int days) throws Exception {
        LocalDateTime start = LocalDateTime.now(ZoneId.of("America/Toronto")).plusMinutes(5);
        assertTrue(api.CreateReservation(new CreateReservationRequest(116, vehicleId, vehicleTypeId, rateId, SERVER.format(start),
                SERVER.format(start.plusDays(days)), 116, 116, false, new ArrayList<>(), "")).execute().body().getState());
    }

    ReservationList active(int index) throws Exception {
        return api.GetActiveReservations(Integer.valueOf(new LoginPreference(RuntimeEnvironment.getApplication()).getCustomerID()))
                .execute().body().getResult().getReservationList().get(index);
    }

    // MainActivity as the signed-in customer sees it, on the drawer item given
    static MainActivity main(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
        idle();
        return main;
    }

    // The Drive list, then the first card's button: the drive screen of that trip
    static NavigationDriveFragment openDrive(MainActivity main) throws Exception {
        RecyclerView list = main.findViewById(R.id.MyTripsUpComingRecyclerView);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.bt_rentalCard).performClick();
        return (NavigationDriveFragment) shown(main);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Fragment shown(MainActivity main) {
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    // Runs the main looper until the backend's answers have arrived and the condition holds
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    // Plays the camera: writes a photo into the file the app shared with it, then answers the request
    static void takePhoto(Activity activity) throws Exception {
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
    }
}
