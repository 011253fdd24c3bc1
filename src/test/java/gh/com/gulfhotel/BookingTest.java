/*
 * Robolectric tests of table booking and My reservations against the ServerRule backend, reusing
 * the helpers of RestaurantsTest to tap drawer items and list rows. bookingForm() goes through
 * drawer item 3 to the restaurant list and opens ActivityBookTable for one restaurant; the tests
 * then pick date, party size and time, fill the contact fields and book. What was stored is
 * checked through direct ApiClient calls to the backend, while the reservations screen is checked
 * on its rows after a login or after a session set from a direct Login call.
 */
package gh.com.gulfhotel;

import static gh.com.gulfhotel.RestaurantsTest.cell;
import static gh.com.gulfhotel.RestaurantsTest.click;
import static gh.com.gulfhotel.RestaurantsTest.count;
import static gh.com.gulfhotel.RestaurantsTest.drawer;
import static gh.com.gulfhotel.RestaurantsTest.loading;
import static gh.com.gulfhotel.RestaurantsTest.resume;
import static gh.com.gulfhotel.RestaurantsTest.row;
import static gh.com.gulfhotel.RestaurantsTest.shown;
import static gh.com.gulfhotel.RestaurantsTest.tapRow;
import static gh.com.gulfhotel.RestaurantsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import gh.com.gulfhotel.menu.ActivityDashboard;
import gh.com.gulfhotel.model.model.myReservations.Booking;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Booking a table at a restaurant, and a member's reservations. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    @Rule
    public ServerRule backend = new ServerRule();

    @Test
    public void bookATableFromTheDrawerWithAPickedDateStoresItAndThanks() throws Exception {
        ActivityBookTable form = bookingForm(ServerRule.openHome(), 0);
        assertEquals("Harbour Grill", text(form, R.id.labelRestaurantName));
        assertEquals("Steakhouse", text(form, R.id.labelCuisine));
        // Rows 0 and 1 are fixed as today and tomorrow; row 2 opens a date picker.
        assertEquals("Today", cell(form, R.id.recyclerViewDateOfBooking, 0, R.id.labelDayState));
        assertEquals("Tomorrow", cell(form, R.id.recyclerViewDateOfBooking, 1, R.id.labelDayState));
        assertEquals(19, count(form, R.id.recyclerViewTimeOfBooking));
        String today = form.selectedDate;
        tapRow(form, R.id.recyclerViewDateOfBooking, 2); // a dismissed picker keeps today as the chosen day
        row(form, R.id.recyclerViewDateOfBooking, 2);
        // Idling after the cancel runs the dismiss callbacks before selectedDate is read.
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(today, form.selectedDate);
        assertTrue(dateRowChosen(form, 0));
        assertFalse(dateRowChosen(form, 2));
        tapRow(form, R.id.recyclerViewDateOfBooking, 2); // opens the picker
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar later = Calendar.getInstance();
        // Forty days ahead lies past both fixed rows, so only the picker can choose it.
        later.add(Calendar.DAY_OF_YEAR, 40);
        // Calendar months count from zero, as updateDate expects.
        picker.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // selectedDate and the row's label hold the picked day in this yyyy-MM-dd form.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(later.getTime());
        tapRow(form, R.id.recyclerViewDateOfBooking, 2); // drawn again and dismissed: the picked date stays
        row(form, R.id.recyclerViewDateOfBooking, 2);
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(date, form.selectedDate);
        assertEquals(date, cell(form, R.id.recyclerViewDateOfBooking, 2, R.id.labelDate));
        assertTrue(dateRowChosen(form, 2));
        // People row 3 is stored as 4 guests, one more than its index.
        tapRow(form, R.id.recyclerViewNumberOfPeople, 3);
        // Time row 15 is sent as 7:30 PM.
        tapRow(form, R.id.recyclerViewTimeOfBooking, 15);
        fill(form, "Alex", "Morgan", "alex.morgan@example.com", "33001122");
        type(form, R.id.inputTextSpecialNote, "Birthday");
        click(form, R.id.relativeLayoutTableBookNow);
        ServerRule.waitFor(() -> shown(form, R.id.relativeLayoutThankyou));
        // The thank-you text writes the day in EEE, dd MMM yyyy form, not the stored yyyy-MM-dd.
        String day = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.ENGLISH).format(later.getTime());
        assertTrue(text(form, R.id.textViewDesc1)
                .startsWith("Your reservation at Harbour Grill on " + day + " for 4 people has been sent"));
        // Alex already has one booking, so the one just sent is second in the list.
        Booking sent = bookingsOfAlex().get(1);
        assertEquals(date, sent.getDateBooking());
        assertEquals("4", sent.getNumberGuest());
        assertEquals("7:30 PM", sent.getBookingTime());
    }

    @Test
    public void noRestaurantsToBookAndAnErrorStatusForReservationsCrashNothing() throws Exception {
        ActivityDashboard home = ServerRule.openHome();
        // Replaces the server's restaurants with an empty array through its private db field, so
        // the list loads with nothing.
        JsonObject db = ReflectionHelpers.getField(backend.server, "db");
        db.add("restaurants", new JsonArray());
        drawer(home, 3);
        Activity restaurants = ServerRule.next(home);
        ServerRule.waitFor(() -> !loading((FragmentActivity) restaurants));
        // An empty list gives zero rows, not a crash.
        assertEquals(0, count(restaurants, R.id.recyclerViewRestaurants));

        // The session gets the Login reply directly, skipping the login screen.
        new Session(home).setUser(ApiClient.getClient_3().Login("en", "alex.morgan@example.com", "alex1234")
                .execute().body());
        drawer(home, 4);
        // After down(), the reservations request is expected to end in the no-data panel.
        backend.down();
        click(home, R.id.linearLayoutMyReservation);
        Activity mine = ServerRule.next(home);
        ServerRule.waitFor(() -> shown(mine, R.id.relativeLayoutNoData));
    }

    @Test
    public void aMembersReservationsListTheOneJustMadeShareAndGoHome() throws Exception {
        ActivityDashboard home = ServerRule.openHome();
        drawer(home, 4);
        click(home, R.id.linearLayoutMyReservation);
        // Without a member, My reservation opens the login screen first.
        Activity login = ServerRule.next(home);
        type(login, R.id.inputTextEmail, "alex.morgan@example.com");
        type(login, R.id.inputTextPassword, "alex1234");
        click(login, R.id.relativeLayoutLogin);
        ServerRule.waitFor(login::isFinishing);

        // Restaurant 1 is Palm Court; after login the form is filled from the member, so only the
        // phone is typed and the default day, party and time are booked.
        ActivityBookTable form = bookingForm(home, 1);
        assertEquals("Alex", text(form, R.id.inputTextFirstName));
        assertEquals("Morgan", text(form, R.id.inputTextLastName));
        assertEquals("alex.morgan@example.com", text(form, R.id.inputTextEmail));
        type(form, R.id.inputTextPhone, "33001122");
        click(form, R.id.relativeLayoutTableBookNow);
        ServerRule.waitFor(() -> shown(form, R.id.relativeLayoutThankyou));

        drawer(home, 4);
        click(home, R.id.linearLayoutMyReservation);
        Activity mine = ServerRule.next(home);
        // Two rows: the booking Alex had and the one just made.
        ServerRule.waitFor(() -> count(mine, R.id.recyclerMyReservation) == 2);
        View first = row(mine, R.id.recyclerMyReservation, 0);
        assertEquals("Sun", text(first, R.id.labelDayOfReservation));
        // Dates show as day/month/year without a leading zero on the month, the same dd/M/yyyy
        // form the check below uses.
        assertEquals("10/1/2027", text(first, R.id.labelDateOfReservation));
        assertEquals("Harbour Grill", text(first, R.id.labelRestaurantName));
        // The label says guests even for one, as the second row shows.
        assertEquals("2 guests at", text(first, R.id.labelNoGuests));
        assertEquals("7:30 PM", text(first, R.id.labelTime));
        View made = row(mine, R.id.recyclerMyReservation, 1);
        assertEquals(new SimpleDateFormat("dd/M/yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime()),
                text(made, R.id.labelDateOfReservation));
        assertEquals("Palm Court", text(made, R.id.labelRestaurantName));
        assertEquals("1 guests at", text(made, R.id.labelNoGuests));
        // Untouched choices book today, one guest and 12:00 PM.
        assertEquals("12:00 PM", text(made, R.id.labelTime));

        first.findViewById(R.id.textViewInviteGuest).performClick();
        // The Invite guest tap shows up as the next started activity, an ACTION_SEND intent.
        Intent share = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("We have booking at Harbour Grill on Sun, Jan 10 at 7:30 PM For 2 people.",
                share.getStringExtra(Intent.EXTRA_TEXT));
        click(mine, R.id.relativeLayoutGoToHome);
        assertTrue(mine.isFinishing());
        // On resume the dashboard's container holds the restaurant list fragment.
        resume(home);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentRestaurantList);
    }

    @Test
    public void aMemberWithoutBookingsSeesTheNoDataPanel() throws Exception {
        ActivityDashboard home = ServerRule.openHome();
        new Session(home).setUser(ApiClient.getClient_3().Login("en", "jordan.lee@example.com", "jordan123")
                .execute().body());
        drawer(home, 4);
        click(home, R.id.linearLayoutMyReservation);
        Activity mine = ServerRule.next(home);
        ServerRule.waitFor(() -> shown(mine, R.id.relativeLayoutNoData));
        // No bookings gives an empty list, not stale rows.
        assertEquals(0, count(mine, R.id.recyclerMyReservation));
    }

    @Test
    public void missingNameEmailOrPhoneShowTheirErrorsAndSendNothing() throws Exception {
        ActivityBookTable form = bookingForm(ServerRule.openHome(), 0);
        click(form, R.id.relativeLayoutTableBookNow);
        // Nothing is sent while any field fails: no progress dialog shows.
        assertFalse(loading(form));
        assertEquals("Please enter First name", error(form, R.id.inputTextFirstName));
        assertEquals("Please enter last name", error(form, R.id.inputTextLastName));
        assertEquals("Please enter Email", error(form, R.id.inputTextEmail));
        // All four errors come from the one tap.
        assertEquals("Please valid mobile number", error(form, R.id.inputTextPhone));

        fill(form, "Alex", "Morgan", "alex.morgan@example.com", "");
        click(form, R.id.relativeLayoutTableBookNow);
        // An empty phone alone still blocks the request.
        assertFalse(loading(form));
        type(form, R.id.inputTextPhone, "33001122");
        click(form, R.id.relativeLayoutTableBookNow);
        // The progress dialog is up right after a valid tap, before the answer arrives.
        assertTrue(loading(form));
        ServerRule.waitFor(() -> shown(form, R.id.relativeLayoutThankyou));
        // The stored booking joins Alex's existing one.
        assertEquals(2, bookingsOfAlex().size());
    }

    /** Drawer "Book a table", then restaurant {@code index} of the list. */
    private static ActivityBookTable bookingForm(ActivityDashboard home, int index) {
        drawer(home, 3);
        Activity restaurants = ServerRule.next(home);
        // Waits for all 3 restaurants before tapping a row.
        ServerRule.waitFor(() -> count(restaurants, R.id.recyclerViewRestaurants) == 3);
        tapRow(restaurants, R.id.recyclerViewRestaurants, index);
        return (ActivityBookTable) ServerRule.next(restaurants);
    }

    private static boolean dateRowChosen(ActivityBookTable form, int index) {
        // A chosen date row is marked by the selected state of its relativeLayoutBookTableDate.
        return row(form, R.id.recyclerViewDateOfBooking, index).findViewById(R.id.relativeLayoutBookTableDate).isSelected();
    }

    private static List<Booking> bookingsOfAlex() throws Exception {
        // Reads user 1's bookings straight from the backend, not from a screen.
        return ApiClient.getClient_2().getReservations("en", "1").execute().body().getResult().getBookings();
    }

    private static void fill(Activity form, String first, String last, String email, String phone) {
        type(form, R.id.inputTextFirstName, first);
        type(form, R.id.inputTextLastName, last);
        type(form, R.id.inputTextEmail, email);
        type(form, R.id.inputTextPhone, phone);
    }

    /**
     * Cast to EditText: every id passed here is an input field.
     */
    private static void type(Activity activity, int id, String words) {
        ((EditText) activity.findViewById(id)).setText(words);
    }

    /**
     * Null when the field carries no error.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
