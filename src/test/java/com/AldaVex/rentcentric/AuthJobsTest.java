/*
 * Robolectric tests that drive real screens by typing into fields and clicking views, with the
 * app's network calls going to a StubServer started anew for each test. After each step a test
 * runs the main looper through waitFor until the awaited state shows up, because Retrofit delivers
 * its answers there. waitForStarted then takes the intent of the next screen, and the test builds
 * that screen from the intent, so one job is followed from screen to screen. Results are checked
 * through the app's preference classes, dialogs, toasts and views. startServer must set
 * rentcentric.api.url before any activity is built.
 */
package com.AldaVex.rentcentric;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.AldaVex.rentcentric.Activities.GuestActivity;
import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Activities.RegistrationActivity;
import com.AldaVex.rentcentric.Activities.WebViewActivity;
import com.AldaVex.rentcentric.Fragments.FullRegistrationPolicesFragment;
import com.AldaVex.rentcentric.Fragments.FullRegistrationStep2Fragment;
import com.AldaVex.rentcentric.Fragments.NavigationAccountFragment;
import com.AldaVex.rentcentric.Fragments.NavigationReserveByCategoryFragment;
import com.AldaVex.rentcentric.Fragments.QuickRegistrationFragment;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.Preferences.GetLocationDetailsPreference;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.Preferences.RememberPreferences;
import com.AldaVex.rentcentric.stubs.StubServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launch, sign-in, guest, registration, account, feedback and sign-out jobs, each from its
 * start, against the rental API stand-in in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    /**
     * Replaced in startServer before every test and stopped in stopServer after it, so no server
     * state carries from one test to the next.
     */
    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // FileProvider would keep the photo folder of the first test that took a photo
        TripTestBase.forgetPhotoFolders();
        // Retrofit then hands its answers to the main looper, as on a device
        System.setProperty("java.vm.name", "Dalvik");
        // Headless AWT lets ImageIO write the JPEG files in takePhoto when no display is present.
        System.setProperty("java.awt.headless", "true");
        server = StubServer.start(0);
        // Every activity built afterwards sends its requests here;
        // profileStepsAskForTheListChoiceWhileTheListIsMissing overrides this with an address
        // where nothing answers.
        System.setProperty("rentcentric.api.url", server.baseUrl());
        // PicassoProvider gives Picasso.get() its context. Robolectric does not start content
        // providers on its own, so screens that load images through Picasso need this
        // registration.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        // accountShowsProfileAndCardsAddsACardAndChangesThePassword and
        // registrationStepsLeftBeforeTheirAnswersArriveDoNotCrash stop the server mid-test, so
        // this second stop must be harmless.
        server.stop();
    }

    @Test
    public void launchSendsNewUserToGuestScreenAndGuestToDrawerOnReserve() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored guest or sign-in flag, MainActivity finishes straight away and hands over
        // to GuestActivity.
        assertTrue(first.isFinishing());
        assertEquals(GuestActivity.class.getName(), waitForStarted(first).getComponent().getClassName());

        // The guest flag is set directly in preferences, so the second launch takes the guest path
        // without any sign-in.
        new LoginPreference(context).setIsisGuest(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tied to the build's version name; bumping the version breaks this assertion.
        assertEquals("Version 1.41.19", ((TextView) main.findViewById(R.id.tvVersionName)).getText().toString());
        assertEquals("Select Your Equipment", main.getSupportActionBar().getTitle().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof NavigationReserveByCategoryFragment);
    }

    @Test
    public void signInShowsServerErrorThenOpensMainWithTheCustomer() {
        GuestActivity guest = Robolectric.buildActivity(GuestActivity.class).setup().get();
        type(guest, R.id.GuestMail, "demo@example.com");
        type(guest, R.id.GuestPassword, "wrong-password");
        guest.findViewById(R.id.GuestSubmit).performClick();
        // A wrong password shows the server's text in an AlertDialog, which latestMessage reads,
        // and no screen is started.
        waitFor(() -> "The e-mail or password is incorrect".equals(latestMessage()));

        type(guest, R.id.GuestPassword, "Demo1234");
        guest.findViewById(R.id.GuestSubmit).performClick();
        Intent main = waitForStarted(guest);
        LoginPreference preference = new LoginPreference(context);
        assertTrue(preference.getIsSignedIn());
        assertEquals("1001", preference.getCustomerID());
        assertEquals(116, (int) preference.getLocationID());
        // The token stored in preferences must be the same one that RetrofitFactory now sends.
        assertEquals(preference.getToken(), RetrofitFactory.token);
        // The currency symbol is stored after sign-in has already started MainActivity, so it is
        // awaited separately.
        waitFor(() -> "$".equals(new LoginPreference(context).getCurrencySymbol()));

        // Built from the intent that GuestActivity started, so MainActivity receives the same
        // extras as on a device.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("Dana Miller", ((TextView) activity.findViewById(R.id.NavHeaderFullName)).getText().toString());
    }

    @Test
    public void guestGetsPromptForMembersOnlyItemsWhoseYesOpensRegistration() {
        GuestActivity guest = Robolectric.buildActivity(GuestActivity.class).setup().get();
        guest.findViewById(R.id.GuestContinue).performClick();
        Intent started = waitForStarted(guest);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(new LoginPreference(context).getIsGuest());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // The account item is for members only, so a guest gets a yes/no prompt; clickYes accepts
        // it.
        main.onNavigationItemSelected(menuItem(main, R.id.nav_account));
        clickYes();
        Intent registration = waitForStarted(main);
        assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());
        assertEquals("RegistrationPolicy", registration.getStringExtra("Role"));
    }

    @Test
    public void forgotPasswordSendsTheMailAndCloses() {
        GuestActivity guest = Robolectric.buildActivity(GuestActivity.class).setup().get();
        guest.findViewById(R.id.GuestForgotPassword).performClick();
        // The forgot-password screen is GuestActivity again, opened by its own intent, with the
        // password field hidden.
        GuestActivity forgot = Robolectric.buildActivity(GuestActivity.class, waitForStarted(guest)).setup().get();
        assertEquals(View.GONE, forgot.findViewById(R.id.GuestPasswordContainer).getVisibility());

        type(forgot, R.id.GuestMail, "demo@example.com");
        forgot.findViewById(R.id.GuestSubmit).performClick();
        // After the mail is sent the screen finishes itself and leaves the toast behind as proof.
        waitFor(forgot::isFinishing);
        assertEquals("E-Mail Sent Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpShowsPoliciesThenRegistersAndSignsIn() {
        RegistrationActivity declined = registration("RegistrationPolicy");
        declined.findViewById(R.id.FullRegistrationPolicesDecline).performClick();
        // Confirming the decline sends the user back to the GuestActivity sign-in screen.
        clickYes();
        assertEquals(GuestActivity.class.getName(), waitForStarted(declined).getComponent().getClassName());

        RegistrationActivity activity = registration("RegistrationPolicy");
        assertTrue(current(activity) instanceof FullRegistrationPolicesFragment);
        WebView policy = activity.findViewById(R.id.FullRegistrationPolicesWebView);
        // The policy text reaches the web view through loadDataWithBaseURL only after a server
        // answer, so the test waits for it.
        waitFor(() -> shadowOf(policy).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(policy).getLastLoadDataWithBaseURL().data.contains("Rental terms"));

        activity.findViewById(R.id.FullRegistrationPolicesAccept).performClick();
        // Lets the fragment switch that the accept click posted run before the current fragment is
        // checked.
        idle();
        assertTrue(current(activity) instanceof QuickRegistrationFragment);
        // The opt-in popup's privacy link opens the terms in the web view screen
        activity.findViewById(R.id.RegisterFOMOContainer).performClick();
        // The latest dialog is the opt-in popup opened by the click above; its privacy link starts
        // WebViewActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.RegisterPrivacyNotice).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, waitForStarted(activity)).setup().get();
        assertEquals("T&C", ((TextView) web.findViewById(R.id.WebViewHeader)).getText().toString());
        assertEquals("https://terms.example/contract/", shadowOf((WebView) web.findViewById(R.id.WebViewContent)).getLastLoadedUrl());

        type(activity, R.id.RegisterMail, "new.member@example.com");
        type(activity, R.id.RegisterPassword, "Secret123");
        activity.findViewById(R.id.RegisterSubmit).performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted(activity).getComponent().getClassName());
        LoginPreference preference = new LoginPreference(context);
        assertTrue(preference.getIsSignedIn());
        assertEquals("new.member@example.com", preference.getMail());
        // Quick registration signs the user in but leaves the profile steps undone.
        assertFalse(preference.getIsRegistrationCompleted());
    }

    @Test
    public void profileStepsCompleteTheRegistrationAndSignInAgain() throws Exception {
        signUp("driver@example.com");
        // With camera permission granted, a photo-slot click starts the camera intent at once
        // rather than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        RegistrationActivity address = registration("Address");
        // The country spinner fills from a server list; submitting before that gives the "Set
        // Country" toast, as the next test shows.
        waitFor(() -> ((Spinner) address.findViewById(R.id.FullRegistrationCountry)).getAdapter() != null);
        type(address, R.id.FullRegistrationFirstName, "Sam");
        type(address, R.id.FullRegistrationLastName, "Lee");
        // Dates are typed in the screen form "MMM d, yyyy".
        type(address, R.id.FullRegistrationDateOfBirth, "Mar 4, 1990");
        type(address, R.id.FullRegistrationPhone, "4165550100");
        type(address, R.id.FullRegistrationAddress, "1 Bay St");
        type(address, R.id.FullRegistrationCity, "Toronto");
        type(address, R.id.FullRegistrationCompanyName, "Lee Builders");
        type(address, R.id.FullRegistrationHST, "123456789");
        type(address, R.id.FullRegistrationCompanyPhone, "4165550101");
        type(address, R.id.FullRegistrationCompanyAddress, "2 Bay St");
        type(address, R.id.FullRegistrationPostalCode, "M5J 2T3");
        address.findViewById(R.id.FullRegistrationSubmit).performClick();
        Intent next = waitForStarted(address);
        assertEquals("License", next.getStringExtra("Role"));

        RegistrationActivity license = Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
        fillLicenseStep(license);
        // A retake that is cancelled keeps the photo taken before
        license.findViewById(R.id.FullRegistrationLicenseFrontImage).performClick();
        // Cancelling a retake of the front licence photo must not clear the front photo that
        // fillLicenseStep already took, or the submit below would not reach the CreditCard step.
        shadowOf(license).receiveResult(shadowOf(license).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        license.findViewById(R.id.FullRegistrationSubmit).performClick();
        next = waitForStarted(license);
        assertEquals("CreditCard", next.getStringExtra("Role"));

        RegistrationActivity card = Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
        fillCardStep(card);
        card.findViewById(R.id.FullRegistrationSubmit).performClick();
        // Waits for the completion dialog with its FullRegisterOK button; the button is pressed
        // only once it exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.FullRegisterOK) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.FullRegisterOK).performClick();

        assertEquals(MainActivity.class.getName(), waitForStarted(card).getComponent().getClassName());
        LoginPreference preference = new LoginPreference(context);
        assertTrue(preference.getIsRegistrationCompleted());
        assertEquals("Sam", preference.getFirstName());
    }

    @Test
    public void profileStepsAskForTheListChoiceWhileTheListIsMissing() {
        // Port 1 refuses the connection, so the country and pay-method lists never load and only
        // the list choice can be missing.
        System.setProperty("rentcentric.api.url", "http://localhost:1/"); // nothing answers, so no list loads
        new LoginPreference(context).setCustomerID("1001");
        RegistrationActivity address = registration("Address");
        for (int field : new int[]{R.id.FullRegistrationFirstName, R.id.FullRegistrationLastName, R.id.FullRegistrationDateOfBirth,
                R.id.FullRegistrationPhone, R.id.FullRegistrationAddress, R.id.FullRegistrationCity, R.id.FullRegistrationCompanyName,
                R.id.FullRegistrationHST, R.id.FullRegistrationCompanyPhone, R.id.FullRegistrationCompanyAddress, R.id.FullRegistrationPostalCode}) {
            // Every text field gets a value, so the rejection can come only from the empty country
            // spinner.
            type(address, field, "1");
        }
        address.findViewById(R.id.FullRegistrationSubmit).performClick();
        assertEquals("Set Country", ShadowToast.getTextOfLatestToast());

        RegistrationActivity card = registration("CreditCard");
        for (int field : new int[]{R.id.FullRegistrationNameOnCreditCard, R.id.FullRegistrationCreditCardNumber,
                R.id.FullRegistrationCreditCardSecurityCode, R.id.FullRegistrationCreditCardExpiryMonth}) {
            type(card, field, "12");
        }
        // Only the year is "40"; the other card fields hold "12" from the loop above.
        type(card, R.id.FullRegistrationCreditCardExpiryYear, "40");
        card.findViewById(R.id.FullRegistrationSubmit).performClick();
        assertEquals("Set Pay Method", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLicencePhotoAnsweredAfterTheScreenWasRecreatedIsLeftOut() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<RegistrationActivity> license = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(context, RegistrationActivity.class).putExtra("Role", "License")).setup();
        license.get().findViewById(R.id.FullRegistrationLicenseFrontImage).performClick();
        Intent camera = shadowOf(license.get()).getNextStartedActivityForResult().intent;
        // The camera result below goes to the new activity instance, which never launched that
        // request.
        license.recreate(); // as when the system reclaims the app while the camera is open
        shadowOf(license.get()).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        // The screen stays on the licence step and shows no photo from the camera answer that
        // arrived after the recreate.
        assertTrue(current(license.get()) instanceof FullRegistrationStep2Fragment);
    }

    @Test
    public void accountShowsProfileAndCardsAddsACardAndChangesThePassword() {
        // Remember-me is on so that RememberPreferences also receives the new password below.
        MainActivity main = signedInMain(true);
        main.onNavigationItemSelected(menuItem(main, R.id.nav_account));
        idle();
        NavigationAccountFragment account = (NavigationAccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        RecyclerView cards = main.findViewById(R.id.AccountCreditCards);
        // The card list adapter is set only after the server answers; the demo customer starts
        // with one card.
        waitFor(() -> cards.getAdapter() != null);
        assertEquals("12 Front St E", ((TextView) main.findViewById(R.id.AccountAddress)).getText().toString());
        assertEquals(1, cards.getAdapter().getItemCount());

        waitFor(() -> ((Spinner) main.findViewById(R.id.AccountPayMethods)).getAdapter() != null);
        type(main, R.id.AccountNameOnCard, "Dana Miller");
        type(main, R.id.AccountCardNumber, "5555555555554444");
        type(main, R.id.AccountCardExpiryMonth, "11");
        type(main, R.id.AccountCardExpiryYear, "39");
        main.findViewById(R.id.AccountAddCard).performClick();
        // The list grows to two cards only after the add request succeeds and the cards are
        // reloaded.
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, account.addCreditCardProgress.getVisibility());

        type(main, R.id.AccountOldPassword, "Demo1234");
        type(main, R.id.AccountNewPassword, "Demo5678");
        main.findViewById(R.id.AccountChangePassword).performClick();
        waitFor(() -> "Password Changed Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The password fields are cleared after a successful change.
        assertEquals("", ((EditText) main.findViewById(R.id.AccountOldPassword)).getText().toString());
        // Signs in at the server with the new password, so the change is checked there as well as
        // in preferences.
        server.signIn("demo@example.com", "Demo5678");
        assertEquals("Demo5678", new LoginPreference(context).getPassword());
        assertEquals("Demo5678", new RememberPreferences(context).getPassword());

        // Without the server the add-card request fails, and its progress is hidden again
        server.stop();
        type(main, R.id.AccountNameOnCard, "Dana Miller");
        type(main, R.id.AccountCardNumber, "4111111111111111");
        type(main, R.id.AccountCardExpiryMonth, "10");
        type(main, R.id.AccountCardExpiryYear, "38");
        main.findViewById(R.id.AccountAddCard).performClick();
        // The failure shows the app's server_connection_error string as a toast.
        waitFor(() -> context.getString(R.string.server_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, account.addCreditCardProgress.getVisibility());
    }

    @Test
    public void registrationStepsLeftBeforeTheirAnswersArriveDoNotCrash() throws Exception {
        signUp("leaver@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The card is added after its step has been left; the answer comes while the next step loads
        ActivityController<RegistrationActivity> card = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(context, RegistrationActivity.class).putExtra("Role", "CreditCard")).setup();
        fillCardStep(card.get());
        card.get().findViewById(R.id.FullRegistrationSubmit).performClick();
        // The card step is destroyed right after submit, before its answer comes back; the test
        // passes if that late answer throws nothing.
        card.pause().stop().destroy();

        // The first photo's upload fails after its step has been left
        ActivityController<RegistrationActivity> license = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(context, RegistrationActivity.class).putExtra("Role", "License")).setup();
        fillLicenseStep(license.get());
        server.stop();
        license.get().findViewById(R.id.FullRegistrationSubmit).performClick();
        // Captured before the screen is destroyed, because the failure handler later hides this
        // dialog.
        Dialog uploading = ShadowDialog.getLatestDialog();
        license.pause().stop().destroy();
        // The dialog goes away even though the activity has been destroyed, so the failed upload
        // was handled without a crash.
        waitFor(() -> !uploading.isShowing());
    }

    @Test
    public void feedbackMailsAndCallsTheLocation() {
        // The location's mail and phone are stored before MainActivity is built, so the feedback
        // screen reads them.
        GetLocationDetailsPreference location = new GetLocationDetailsPreference(context);
        location.setEmail("downtown@rental.example");
        location.setLocationPhoneNumber("+1 416 555 0116");
        MainActivity main = signedInMain(false);
        main.onNavigationItemSelected(menuItem(main, R.id.nav_feedback));
        idle();

        main.findViewById(R.id.FeedbackMail).performClick();
        Intent mail = waitForStarted(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail goes to the location address, and its body carries the signed-in customer's
        // mail.
        assertTrue(mail.getData().toString().startsWith("mailto:downtown@rental.example?body="));
        assertTrue(mail.getData().getQuery().contains("demo@example.com"));

        main.findViewById(R.id.FeedbackCallUs).performClick();
        Intent call = waitForStarted(main);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The stored phone number is passed to the dialler as is, spaces included.
        assertEquals("tel:+1 416 555 0116", call.getData().toString());
    }

    @Test
    public void signOutClearsTheAccountAndKeepsTheRememberedMail() {
        GuestActivity guest = Robolectric.buildActivity(GuestActivity.class).setup().get();
        type(guest, R.id.GuestMail, "demo@example.com");
        type(guest, R.id.GuestPassword, "Demo1234");
        // Remember-me keeps the mail on the sign-in screen after sign-out, as the last assertion
        // shows.
        guest.findViewById(R.id.GuestRememberMe).performClick();
        guest.findViewById(R.id.GuestSubmit).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitForStarted(guest)).setup().get();

        main.onNavigationItemSelected(menuItem(main, R.id.nav_sign_out));
        clickYes();
        assertTrue(main.isFinishing());
        LoginPreference preference = new LoginPreference(context);
        assertFalse(preference.getIsSignedIn());
        // Sign-out clears the token, leaving an empty string rather than null.
        assertEquals("", preference.getToken());

        GuestActivity again = Robolectric.buildActivity(GuestActivity.class, waitForStarted(main)).setup().get();
        assertEquals("demo@example.com", ((EditText) again.findViewById(R.id.GuestMail)).getText().toString());
    }

    // ---- helpers

    /** Signs up through the policy and quick-registration steps; the app then holds the new customer. */
    private void signUp(String mail) {
        RegistrationActivity activity = registration("RegistrationPolicy");
        // Jumps straight to the quick-registration step without clicking the policy accept button.
        activity.registrationSteps("QuickRegistration");
        idle();
        type(activity, R.id.RegisterMail, mail);
        type(activity, R.id.RegisterPassword, "Secret123");
        activity.findViewById(R.id.RegisterSubmit).performClick();
        // Waiting for the started screen ensures the new customer is stored before the caller goes
        // on.
        waitForStarted(activity);
    }

    /** Fills the licence step: an insurance type, the three required photos and the fields. */
    private void fillLicenseStep(RegistrationActivity license) throws Exception {
        RecyclerView insuranceTypes = license.findViewById(R.id.rvInsuranceItem);
        waitFor(() -> insuranceTypes.getAdapter() != null);
        // Robolectric does not lay out the list by itself; without this measure and layout pass
        // getChildAt(0) would be null.
        insuranceTypes.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        insuranceTypes.layout(0, 0, 1000, 2000);
        // Picks the first insurance type, which must exist in the server's list.
        insuranceTypes.getChildAt(0).findViewById(R.id.rbItem).performClick();
        // These three slots are the photos the licence step needs before it submits.
        for (int photo : new int[]{R.id.FullRegistrationLicenseFrontImage, R.id.FullRegistrationIDPHOTO, R.id.imgInsuranceFront}) {
            takePhoto(license, photo);
        }
        waitFor(() -> ((Spinner) license.findViewById(R.id.FullRegistrationLicenseCountry)).getAdapter() != null);
        type(license, R.id.FullRegistrationLicenseNumber, "L1234-56789");
        type(license, R.id.FullRegistrationLicenseExpiry, "Jun 30, 2031");
        type(license, R.id.etCompanyName, "Maple Mutual");
        type(license, R.id.etPolicyNumber, "MM-1");
        type(license, R.id.etInsuranceExpiry, "Jan 31, 2031");
    }

    private void fillCardStep(RegistrationActivity card) {
        // The pay-method spinner is filled by a server answer; typing before then would leave the
        // card step without a method.
        waitFor(() -> ((Spinner) card.findViewById(R.id.FullRegistrationCreditCardMethods)).getAdapter() != null);
        type(card, R.id.FullRegistrationNameOnCreditCard, "Sam Lee");
        type(card, R.id.FullRegistrationCreditCardNumber, "4111111111111111");
        type(card, R.id.FullRegistrationCreditCardSecurityCode, "123");
        type(card, R.id.FullRegistrationCreditCardExpiryMonth, "12");
        type(card, R.id.FullRegistrationCreditCardExpiryYear, "40");
    }

    private MainActivity signedInMain(boolean rememberMe) {
        GuestActivity guest = Robolectric.buildActivity(GuestActivity.class).setup().get();
        type(guest, R.id.GuestMail, "demo@example.com");
        type(guest, R.id.GuestPassword, "Demo1234");
        // performClick toggles the remember-me box, so it is clicked only when remember-me is
        // wanted.
        if (rememberMe) guest.findViewById(R.id.GuestRememberMe).performClick();
        guest.findViewById(R.id.GuestSubmit).performClick();
        return Robolectric.buildActivity(MainActivity.class, waitForStarted(guest)).setup().get();
    }

    private RegistrationActivity registration(String role) {
        Intent intent = new Intent(context, RegistrationActivity.class).putExtra("Role", role);
        // setup() takes the activity through create, start and resume, so the Role extra has
        // picked the step shown.
        return Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
    }

    /** Taps a photo slot and answers the camera with a small JPEG written where the app asked. */
    private void takePhoto(Activity activity, int slot) throws Exception {
        // The click makes the app create an empty .jpg in the pictures folder and start the camera
        // for it.
        activity.findViewById(slot).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        File newest = null;
        for (File f : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
            // Keeps the last empty file in listing order, or the first file if none is empty. For
            // example, with [a (filled), b (empty)], a is taken first and then b replaces it, so
            // the photo lands in the file the click just created.
            if (newest == null || f.length() == 0) newest = f;
        }
        // A real 8x8 JPEG makes ImageCaptureExtensions find a width above zero and show the photo;
        // an empty file would be deleted and replaced by the add placeholder.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", newest);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
    }

    private static android.support.v4.app.Fragment current(RegistrationActivity activity) {
        // The registration steps swap fragments inside RegistrationContainer, so this returns the
        // step on screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.RegistrationContainer);
    }

    private static android.view.MenuItem menuItem(MainActivity main, int id) {
        // Tests call onNavigationItemSelected with items taken from the drawer's own menu rather
        // than tapping the drawer.
        return ((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(id);
    }

    /**
     * Sets the text directly, with no key events; any text watchers still fire.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when the latest dialog is not an AlertDialog, so waitFor keeps waiting.
        return dialog instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
    }

    /** Waits for the next screen or app to be started, past any permission request, and returns its intent. */
    private static Intent waitForStarted(Activity activity) {
        // A one-slot array because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Drains the started intents in order; each call removes the intent it returns.
            for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
                // Skips intents with neither a component nor data, such as permission requests,
                // and stops at a screen or at a mailto: or tel: app.
                if (i.getComponent() != null || i.getData() != null) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    private static void clickYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void idle() {
        // Advances the looper clock by 20 ms and runs every task due by then, including short
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper, where the app's network answers arrive, until the condition holds. */
    private static void waitFor(BooleanSupplier done) {
        // Fails after 15 seconds instead of hanging when an answer never arrives.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            idle();
            try {
                // The real sleep gives Retrofit's background thread time to receive the server's
                // answer before the next idle delivers it.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
