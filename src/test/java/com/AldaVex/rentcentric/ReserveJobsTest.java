/*
 * Runs the reserve and booking flows under Robolectric against a StubServer started once for the
 * class. Its address goes into the rentcentric.api.url property, which every request built by
 * RetrofitFactory uses. Before each test a real Login call is made and its result is stored in
 * LoginPreference. Each test builds the first activity, then follows each intent the app started
 * with next(). It lays RecyclerViews out with row() so their rows exist, and polls with waitUntil
 * until the replies have reached the screen.
 */
package com.AldaVex.rentcentric;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.AldaVex.rentcentric.Activities.ConfirmationActivity;
import com.AldaVex.rentcentric.Activities.DropOffTimeSlotActivity;
import com.AldaVex.rentcentric.Activities.FilterActivity;
import com.AldaVex.rentcentric.Activities.GuestActivity;
import com.AldaVex.rentcentric.Activities.LocationDetailsActivity;
import com.AldaVex.rentcentric.Activities.MainActivity;
import com.AldaVex.rentcentric.Activities.PickupTimeSlotActivity;
import com.AldaVex.rentcentric.Activities.ReserveOptionActivity;
import com.AldaVex.rentcentric.Activities.VehiclesActivity;
import com.AldaVex.rentcentric.Activities.WheelLoadersActivity;
import com.AldaVex.rentcentric.Adapters.ReserveLocationsPagerAdapter;
import com.AldaVex.rentcentric.Fragments.AllRentalsFragment;
import com.AldaVex.rentcentric.Fragments.NavigationReserveByCategoryFragment;
import com.AldaVex.rentcentric.Models.Requests.GetAvailableVehicleTypesCategoriesRequest;
import com.AldaVex.rentcentric.Models.Requests.LoginRequest;
import com.AldaVex.rentcentric.Models.Responses.GetLocationsByAvailableVehicles.Vehicle;
import com.AldaVex.rentcentric.Models.Responses.LoginResponse;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.GetAvailableVehicleTypesCategoriesResponse;
import com.AldaVex.rentcentric.Models.Responses.VehicleTypeCategory.ListAvailableVehicleTypesAndRatesDTO;
import com.AldaVex.rentcentric.Network.APIs;
import com.AldaVex.rentcentric.Network.RetrofitFactory;
import com.AldaVex.rentcentric.Preferences.GetLocationDetailsPreference;
import com.AldaVex.rentcentric.Preferences.GetVehicleDetailsPreference;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.stubs.StubServer;

import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reserve and booking jobs, each from its start, against the rental API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveJobsTest {

    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() {
        // Set before any network code runs, so libraries that check the VM name take their Android
        // path.
        System.setProperty("java.vm.name", "Dalvik");
        server = StubServer.start(0);
        // Later tests, and the finally block of the failing-search test, rely on this property
        // always pointing back at the shared server.
        System.setProperty("rentcentric.api.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    // Signed in as the seeded customer, as LoginCallBack leaves it
    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The map and location-sorted screens need location permission, or they would not search.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // On a device Picasso's own manifest entry starts this
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A synchronous call, so the preferences are set before any activity is built.
        LoginResponse.Result login = RetrofitFactory.build().create(APIs.class)
                .Login(new LoginRequest("Demo1234", "demo@example.com")).execute().body().getResult();
        LoginPreference preference = new LoginPreference(app);
        preference.setIsSignedIn(true);
        preference.setToken(login.getToken());
        preference.setCustomerID(String.valueOf(login.getCustomerId()));
        preference.setFirstName(login.getFirstName());
        preference.setLocationID(login.getLocationId());
        // The "$" stored here is the "$ " prefix in every price text the tests expect, for example
        // "$ 250.0".
        preference.setIsRegistrationCompleted(true);
        preference.setCurrencySymbol("$");
    }

    /**
     * The reserve grid first lists the three categories of the signed-in location. Picking the
     * second spinner entry stores location 122 and reloads the grid with two.
     */
    @Test
    public void reserveScreenListsTheCategoriesOfTheChosenLocation() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rvVehiclesCategories);
        waitUntil(() -> count(grid) == 3);

        ((Spinner) main.findViewById(R.id.spLocations)).setSelection(1);
        // Both conditions are awaited, because the stored id changes at once while the new list
        // arrives later.
        waitUntil(() -> new LoginPreference(app).getLocationID() == 122 && count(grid) == 2);
    }

    /**
     * The category callback is called directly with a reply that has a State but no Result, and
     * the screen shows its timeout view instead of failing.
     */
    @Test
    public void categoriesWithoutAListOrADescriptionDoNotStopTheScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationReserveByCategoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.MainContainer))
                .onGetAvailableVehicleTypesCategoriesCallBack(new Gson().fromJson("{\"State\":true}", GetAvailableVehicleTypesCategoriesResponse.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.TimeoutContainer).getVisibility());
        GetAvailableVehicleTypesCategoriesResponse unnamed = new Gson().fromJson(
                "{\"Result\":[{\"Description\":\"Trucks\"},{},{\"Description\":\"Excavators\"}]}", GetAvailableVehicleTypesCategoriesResponse.class);
        // The parsed list comes back sorted by description with the unnamed one last: Trucks, {},
        // Excavators gives Excavators, Trucks, null.
        assertEquals("[Excavators, Trucks, null]", unnamed.getResult().stream().map(c -> c.getDescription()).collect(Collectors.toList()).toString());
    }

    @Test
    public void aCategoryLeadsThroughTypeAndTimesToTheReview() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rvVehiclesCategories);
        waitUntil(() -> count(grid) == 3);
        row(grid, 2).performClick(); // Wheel Loaders, after Excavators and Pickup Trucks

        // Each step opens its activity from the intent the previous click started, in flow order.
        WheelLoadersActivity types = next(WheelLoadersActivity.class);
        View type = row(types.findViewById(R.id.WheelLoadersRecyclerView), 0);
        // The first wheel loader type shows its daily price with the stored currency symbol.
        assertEquals("$ 250.0", ((TextView) type.findViewById(R.id.tvCostPerDay)).getText().toString());
        type.performClick();

        PickupTimeSlotActivity pickup = next(PickupTimeSlotActivity.class);
        TextView date = pickup.findViewById(R.id.tvPickupDate), time = pickup.findViewById(R.id.tvPickupTime);
        // The pickup date is filled in after a reply, so Next is pressed only once it shows.
        waitUntil(() -> date.getText().length() > 0);
        pickup.findViewById(R.id.btnNext).performClick();

        next(DropOffTimeSlotActivity.class).findViewById(R.id.btnOneWeek).performClick();
        // The One Week choice goes straight to the review with the location name and both times as
        // extras.
        Intent review = shadowOf(app).getNextStartedActivity();
        assertEquals(ReserveOptionActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("Downtown Yard", review.getStringExtra("locationName"));
        assertEquals(date.getText() + " " + time.getText(), review.getStringExtra("StartDate"));
        SimpleDateFormat shown = new SimpleDateFormat("MMM d, yyyy HH:mm", Locale.US);
        // The millisecond gap divided by 86400000 is rounded, so a daylight-saving hour (6.96 or
        // 7.04 days) still counts as 7.
        assertEquals(7, Math.round((shown.parse(review.getStringExtra("EndDate")).getTime()
                - shown.parse(review.getStringExtra("StartDate")).getTime()) / 86400000.0));
    }

    @Test
    public void reviewPricesTheQuoteAndChecksTheDeliveryAddress() throws Exception {
        ReserveOptionActivity review = reviewOfAType();
        TextView total = review.findViewById(R.id.rentalOption_tv_totalCharges);
        String pickupTotal = total.getText().toString();

        // Choosing delivery shows the address fields and reprices the quote.
        review.findViewById(R.id.ReserveConfirmationDelivery).performClick();
        assertEquals(View.VISIBLE, review.findViewById(R.id.cityLayout).getVisibility());
        waitUntil(() -> !total.getText().toString().equals(pickupTotal)); // plus the delivery charge

        review.findViewById(R.id.ReserveConfirmationSubmit).performClick();
        // With delivery chosen and no job site entered, Submit only sets an error on the memo
        // field.
        assertEquals(app.getString(R.string.set_job_site), ((EditText) review.findViewById(R.id.ReserveConfirmationMemo)).getError());
        // No screen is opened when the address is missing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void submitBooksAndTheConfirmationLeadsToDrive() throws Exception {
        ReserveOptionActivity review = reviewOfAType();
        review.findViewById(R.id.ReserveConfirmationSubmit).performClick();
        // peek leaves the intent in place, so next() can still take and check it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        ConfirmationActivity confirmation = next(ConfirmationActivity.class);
        // The confirmation shows the reservation number label followed by an R-prefixed number.
        assertTrue(((TextView) confirmation.findViewById(R.id.MyTripsNumber)).getText().toString()
                .startsWith(app.getString(R.string.reservation_number) + "R"));
        confirmation.findViewById(R.id.btnViewDetails).performClick();
        MainActivity main = next(MainActivity.class);
        // View Details opens MainActivity on the rentals list.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof AllRentalsFragment);
    }

    @Test
    public void aGuestIsSentToGuestSignInInsteadOfBooking() throws Exception {
        LoginPreference preference = new LoginPreference(app);
        // Both the guest flag and customer id "0" are set before the review is built.
        preference.setIsisGuest(true);
        preference.setCustomerID("0"); // as GuestActivity leaves it
        ReserveOptionActivity review = reviewOfAType();
        review.findViewById(R.id.ReserveConfirmationSubmit).performClick();
        // Instead of booking, Submit sends the guest to GuestActivity and closes the review.
        assertEquals(GuestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(review.isFinishing());
    }

    @Test
    public void mapShowsALocationPerPageAndSwipingSelectsIt() {
        Activity main = openMap(new Intent());
        ViewPager pager = main.findViewById(R.id.ReserveLocationsPager);
        // One pager page per location found around 0,0.
        assertEquals(3, pager.getAdapter().getCount());
        // The Volvo's personal day, week and month rates, none of them the company ones
        View card = row(((ReserveLocationsPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.ReserveVehiclesRecyclerView), 0);
        // The card joins the day, week and month rates into one text, each with the currency
        // prefix.
        assertEquals("$ 250.0/day $ 1100.0/week $ 3600.0/month", ((TextView) card.findViewById(R.id.ReserveVehicleFeePerHour)).getText().toString());
        pager.setCurrentItem(1); // nearest first from 0,0: Toronto, Mississauga, Vancouver
        // Swiping stores the newly selected page's location details, so the city changes with the
        // page.
        assertEquals("Mississauga", new GetLocationDetailsPreference(app).getCity());

        // A company account sees the Volvo's company daily rate
        new LoginPreference(app).setIsCompany(true);
        // A fresh map is opened so its cards are built after the company flag is set.
        pager = openMap(new Intent()).findViewById(R.id.ReserveLocationsPager);
        card = row(((ReserveLocationsPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.ReserveVehiclesRecyclerView), 0);
        // Only the daily part is checked for the company rate.
        assertTrue(((TextView) card.findViewById(R.id.ReserveVehicleFeePerHour)).getText().toString().startsWith("$ 225.0/day "));
    }

    @Test
    public void filterPanelSearchesTomorrowAndRefusesAnEndNotAfterTheStart() {
        Activity main = openMap(new Intent());
        // Now fills the start fields; the end is then set equal to the start.
        main.findViewById(R.id.ReserveFilterNow).performClick();
        TextView startDate = main.findViewById(R.id.ReserveFilterStartDate), endDate = main.findViewById(R.id.ReserveFilterEndDate);
        ((TextView) main.findViewById(R.id.ReserveFilterEndTime)).setText(((TextView) main.findViewById(R.id.ReserveFilterStartTime)).getText());
        endDate.setText(startDate.getText());
        main.findViewById(R.id.ReserveFilterSearch).performClick();
        // An end that is not after the start is refused with the dates_checked alert, and no
        // search is run.
        assertEquals(app.getString(R.string.dates_checked), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        ((Switch) main.findViewById(R.id.ReserveFilterBrowseByDay)).setChecked(true);
        main.findViewById(R.id.ReserveFilterTomorrow).performClick();
        // The expected date is today plus 24 hours 30 minutes in the America/Toronto zone, in US
        // format, so close to midnight it can be the day after tomorrow.
        String tomorrow = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)
                .format(LocalDateTime.now(ZoneId.of("America/Toronto")).plusMinutes(24 * 60 + 30));
        View vehicles = main.findViewById(R.id.ReserveVehiclesContainer);
        waitUntil(() -> startDate.getText().toString().equals(tomorrow) && vehicles.getVisibility() == View.VISIBLE);
    }

    @Test
    public void placeSearchLooksAroundTheChosenPlace() {
        Activity main = openMap(new Intent());
        EditText place = main.findViewById(R.id.places_autocomplete_search_input);
        place.setText("vancouver");
        // The search runs from the keyboard action, not a button, and selects the location found
        // near the typed place.
        place.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> "Harbour Yard".equals(((TextView) main.findViewById(R.id.ReserveLocationName)).getText().toString()));
    }

    @Test
    public void listViewShowsTheLastSearch() {
        Activity main = openMap(new Intent());
        // The list button closes the map and opens VehiclesActivity.
        main.findViewById(R.id.ReserveVehiclesFAB).performClick();
        assertTrue(main.isFinishing());
        // The list shows the same three results as the map's last search, without a new search.
        assertEquals(3, count(next(VehiclesActivity.class).findViewById(R.id.VehiclesRecyclerView)));
    }

    @Test
    public void filterScreenReopensTheMapForTheChosenCategory() {
        Activity main = openMap(new Intent());
        shadowOf(main).clickMenuItem(R.id.action_filter);
        FilterActivity filter = next(FilterActivity.class);
        RecyclerView categories = filter.findViewById(R.id.CategoriesFragmentRecyclerView);
        // Four categories, the first of them "All Categories".
        waitUntil(() -> count(categories) == 4);
        RecyclerView types = filter.findViewById(R.id.VehicleTypesRecyclerView);
        waitUntil(() -> count(types) > 0);
        // Mini Excavator, after "All Types": its personal daily rate with 13% tax, not the company one
        assertEquals("$ 248.6", ((TextView) row(types, 1).findViewById(R.id.tvCostPerDay)).getText().toString());
        // Scrolled to the end and back, as on a longer list "All Types" takes a card that showed a type's prices
        types.setItemViewCacheSize(0);
        // Turning the view cache off and laying out a 300px-tall list forces rows to be rebound
        // from recycled cards when it scrolls to the end and back.
        for (int at : new int[]{count(types) - 1, 0}) {
            types.scrollToPosition(at);
            types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            types.layout(0, 0, 1080, 300);
        }
        // The rebound "All Types" row must show no price, and not the leftover price of a type
        // card.
        assertEquals("", ((TextView) types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCostPerDay)).getText().toString());
        // Picking a category starts MainActivity again. Opened as the map, it shows only the two
        // locations with excavators.
        row(categories, 1).performClick(); // Excavators, after "All Categories"

        Activity map = openMap(shadowOf(app).getNextStartedActivity());
        assertEquals(2, ((ViewPager) map.findViewById(R.id.ReserveLocationsPager)).getAdapter().getCount());
    }

    @Test
    public void reviewOfAVehicleShowsItsPersonalTermsAndOpensLocationDetails() {
        Activity main = openMap(new Intent());
        ViewPager pager = main.findViewById(R.id.ReserveLocationsPager);
        row(((ReserveLocationsPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.ReserveVehiclesRecyclerView), 0).performClick();
        // The Volvo as a backend that sends no options list gives it
        GetVehicleDetailsPreference stored = new GetVehicleDetailsPreference(app);
        // The stored vehicle is read, changed and written back before the review is built, so its
        // onCreate sees no options.
        Vehicle volvo = stored.getVehicle();
        volvo.setOptions(null);
        stored.setVehicle(volvo);
        // With no options the vehicle memo stays hidden instead of failing.
        ReserveOptionActivity review = next(ReserveOptionActivity.class);
        assertEquals(View.GONE, review.findViewById(R.id.ReserveConfirmationVehicleMemo).getVisibility());
        // Its personal km terms, not those of the company quote listed after them
        assertEquals("100.0 km", ((TextView) review.findViewById(R.id.ReserveConfirmationKmIncluded)).getText().toString());
        // The km price comes from the personal terms, like the km included above.
        assertEquals("$ 0.5/km", ((TextView) review.findViewById(R.id.ReserveConfirmationPriceKM)).getText().toString());
        // Tapping the location opens LocationDetailsActivity for Downtown Yard.
        review.findViewById(R.id.ReserveConfirmationLocation).performClick();
        assertEquals("Downtown Yard", ((TextView) next(LocationDetailsActivity.class)
                .findViewById(R.id.LocationDetailsName)).getText().toString());
    }

    @Test
    public void aSearchFailingAfterTheMapIsLeftDoesNotCrash() {
        MainActivity main = (MainActivity) openMap(new Intent());
        // A second server is started and stopped at once, so its address refuses connections.
        StubServer gone = StubServer.start(0);
        System.setProperty("rentcentric.api.url", gone.baseUrl());
        // The property now points at the stopped server, so the search below fails.
        gone.stop();
        try {
            main.findViewById(R.id.ReserveFilterSearch).performClick();
            // Switching to feedback replaces the map fragment before the failed reply arrives.
            main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_feedback));
            main.getSupportFragmentManager().executePendingTransactions();
            // The failure is logged, then handed to the map that is gone
            waitUntil(() -> !ShadowLog.getLogsForTag("okHttp").isEmpty());
        } finally {
            // Restored even if the wait fails, so the other tests reach the shared server again.
            System.setProperty("rentcentric.api.url", server.baseUrl());
        }
    }

    // A device in Spanish writes the half of the day as "a. m." and "p. m.", not AM and PM
    @Test
    @Config(qualifiers = "es")
    public void rentalLengthCountsFromThePickupOnADeviceInSpanish() throws Exception {
        // The type's own pickup time is not used; the extras give a fixed pickup, and One Day must
        // end exactly one day after it at the same time.
        ListAvailableVehicleTypesAndRatesDTO type = firstType(LocalDateTime.now().plusDays(1).withHour(10).withMinute(0));
        Robolectric.buildActivity(DropOffTimeSlotActivity.class, new Intent(app, DropOffTimeSlotActivity.class)
                .putExtra("vehicleType", type.getVehicleType()).putExtra("quoteCalculate", type.getQuoteCalculates().get(0))
                .putExtra("locationId", 116).putExtra("pickupDateTime", "Jul 15, 2030 14:30")).setup().get()
                .findViewById(R.id.btnOneDay).performClick();
        assertEquals("Jul 16, 2030 14:30", shadowOf(app).getNextStartedActivity().getStringExtra("EndDate"));
    }

    // The first free type at Downtown Yard from the start given, for a day
    private static ListAvailableVehicleTypesAndRatesDTO firstType(LocalDateTime start) throws Exception {
        // Location 116 with a window from the start to one day later; the first type of the first
        // category.
        return RetrofitFactory.build().create(APIs.class)
                .getAvailableVehicleTypesCategories(new GetAvailableVehicleTypesCategoriesRequest(
                        TripTestBase.SERVER.format(start), TripTestBase.SERVER.format(start.plusDays(1)), 116)).execute().body().getResult().get(0)
                .getListAvailableVehicleTypesAndRatesDTO().get(0);
    }

    // The review of the first free type at Downtown Yard, from tomorrow 10:00 for a day, priced
    private ReserveOptionActivity reviewOfAType() throws Exception {
        // Tomorrow at 10:00, so the window is always in the future.
        LocalDateTime start = LocalDateTime.now().plusDays(1).withHour(10).withMinute(0);
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("MMM d, yyyy HH:mm", Locale.US);
        ListAvailableVehicleTypesAndRatesDTO type = firstType(start);
        ReserveOptionActivity review = Robolectric.buildActivity(ReserveOptionActivity.class, new Intent(app, ReserveOptionActivity.class)
                .putExtra("isReserveByVehicle", false).putExtra("vehicleType", type.getVehicleType())
                .putExtra("quoteCalculate", type.getQuoteCalculates().get(0)).putExtra("locationId", 116)
                .putExtra("locationName", "Downtown Yard").putExtra("StartDate", shown.format(start))
                .putExtra("EndDate", shown.format(start.plusDays(1)))).setup().get();
        TextView rentalCharges = review.findViewById(R.id.rentalOption_tv_rentalCharges);
        // The review is returned only after the rental charges are shown, so the tests read priced
        // totals.
        waitUntil(() -> rentalCharges.getText().length() > 0);
        return review;
    }

    private Activity openMap(Intent intent) {
        // isOpenMap opens MainActivity on the map instead of the category grid.
        Activity main = Robolectric.buildActivity(MainActivity.class, intent.putExtra("isOpenMap", true)).setup().get();
        View vehicles = main.findViewById(R.id.ReserveVehiclesContainer);
        // The vehicles container becomes visible once the first search's results are shown.
        waitUntil(() -> vehicles.getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * Each call consumes the oldest started intent, so calls must follow the order in which the
     * app started activities.
     */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the app's own intent, with its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // Lays the whole list out, so that every row has a view
    private static View row(RecyclerView list, int position) {
        // Up to 20000px of height lets every row of these short lists be laid out; rows outside
        // the layout have no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Throws if the row at this position was not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        // -1 before an adapter is set, so a wait on a count stays false until the list exists.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    // The replies arrive on OkHttp's threads and are handed to the main looper
    private static void waitUntil(BooleanSupplier condition) {
        // 500 rounds of about 20 ms give roughly ten seconds, plus the time each idle takes.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            // The condition is checked after each idle, so work posted by a reply has run before
            // it is read.
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
