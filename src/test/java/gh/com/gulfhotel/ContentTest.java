/*
 * Exercises the content screens reached from the home, More and Hotel tabs under Robolectric, with
 * the backend held by the ServerRule field: events and their calendar export, offers, the spa
 * page, the contact form and its links, and the hotel booking pages. home() prepares the device so
 * the home screen opens without a prompt, and fromMore, tapRow, page and pick are the navigation
 * steps tests chain to reach each screen. For the contact form, recorder starts a local HTTP
 * server that keeps each contactus-json form body, forwards every request to the backend, and
 * points the gulfhotel.server system property at itself; each contact test starts it before
 * opening any screen and stops it in finally. Later tests take the backend down partway and check
 * the outbound intents of each external link.
 */
package gh.com.gulfhotel;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.daimajia.slider.library.SliderLayout;
import com.sun.net.httpserver.HttpServer;
import gh.com.gulfhotel.menu.ActivityDashboard;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Events, offers, spa, contact us, the hotel's booking pages and the other links, through the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * JUnit creates a new instance, and so a new ServerRule, for every test method.
     */
    @Rule
    public ServerRule backend = new ServerRule();

    /**
     * The Robolectric application, used to grant permissions and to write the device's secure ID
     * before the home screen opens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The home screen on a device whose voucher is used, so the home screen asks for nothing. */
    private ActivityDashboard home() {
        // Both the permission and ANDROID_ID are set before openHome, so the home screen reads
        // them when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "claimed-device-0001");
        return ServerRule.openHome();
    }

    /** Taps a row of the More tab and opens the activity it starts. */
    private Activity fromMore(ActivityDashboard home, int row) {
        home.findViewById(R.id.linearLayoutTabMore).performClick();
        // The condition is already true, so this call is only there for whatever waitFor does
        // before checking, letting the tab switch settle before the row is tapped.
        ServerRule.waitFor(() -> true);
        home.findViewById(row).performClick();
        // next returns the activity that the row tap started.
        return ServerRule.next(home);
    }

    /**
     * Throws if the id is missing from the layout or its view is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown, so INVISIBLE and GONE both read as hidden.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Lays the list out and taps row i. */
    private static void tapRow(RecyclerView list, int i) {
        // A fixed 480 by 2000 measure and layout pass gives the list child rows to tap; i must
        // fall among the rows that fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // The tap goes to the row's linearMainItem view, not to the row root.
        list.getChildAt(i).findViewById(R.id.linearMainItem).performClick();
    }

    /** The carousel page with this title. */
    private static View page(ViewPager pager, String title) {
        // Searches only the pager's current child views, so the page must already be created; the
        // spa test moves to item 2 first for that reason.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (title.equals(((TextView) pager.getChildAt(i).findViewById(R.id.labelPageTitle)).getText().toString())) {
                return pager.getChildAt(i);
            }
        }
        // No child had that title, so the test fails with the missing title.
        throw new AssertionError("no carousel page " + title);
    }

    /** Picks entry i of the drop-down dialog that is showing. */
    private static void pick(int i) {
        // Builds row i from the adapter and passes it to performItemClick with i as both position
        // and id, which runs the list's item-click listener as a tap on that entry would.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** Adds the event that detail shows to the calendar and hands back the intent that it starts. */
    private static Intent addToCalendar(Activity detail) {
        // The calendar button opens a confirmation dialog; the edit intent is only started after
        // its OK.
        detail.findViewById(R.id.relativeLayoutAddToCalendar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        Intent calendar = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        // The title extra must equal the title shown on the page.
        assertEquals(text(detail, R.id.labelEventTitle), calendar.getStringExtra(CalendarContract.Events.TITLE));
        return calendar;
    }

    /**
     * Formats the intent's long extra, in epoch milliseconds, with pattern in the default time
     * zone; a missing extra reads as 0, the epoch.
     */
    private static String at(String pattern, Intent calendar, String extra) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(calendar.getLongExtra(extra, 0)));
    }

    /** The hotel's booking page for one adult from today to tomorrow. */
    static String bookingPage() {
        // Today and tomorrow come from the same Calendar instance in the default time zone, so
        // they are always consecutive days; the rest of the query is fixed text, so the result
        // must match the app's URL exactly.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        String today = day.format(c.getTime());
        c.add(Calendar.DATE, 1);
        return "https://be.synxis.com/?adult=1&arrive=" + today + "&chain=21125&child=0&currency=BHD&depart="
                + day.format(c.getTime()) + "&hotel=3810&level=hotel&locale=en-US&rooms=1";
    }

    @Test
    public void eventsListTabsDetailAndCalendarAtTheTimesShown() {
        ActivityDashboard home = home();
        Activity events = fromMore(home, R.id.linearLayoutEvents);
        RecyclerView list = events.findViewById(R.id.recyclerViewEvents);
        // Two events load at first; the regular-events tab narrows the list to one.
        ServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        events.findViewById(R.id.relativeLayoutRegularEvents).performClick();
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        Activity brunch = ServerRule.next(events);
        ServerRule.waitFor(() -> !text(brunch, R.id.labelEventTitle).isEmpty());
        Intent weekly = addToCalendar(brunch);
        // A weekly event's schedule is the calendar start formatted as 'Every' weekday and time,
        // then " - " and the end time, e.g. "Every Friday, 1:00 PM - 4:00 PM", which must equal
        // the label.
        assertEquals(text(brunch, R.id.labelEventSchedule),
                at("'Every' EEEE, h:mm a", weekly, CalendarContract.EXTRA_EVENT_BEGIN_TIME)
                        + at(" - h:mm a", weekly, CalendarContract.EXTRA_EVENT_END_TIME));

        events.findViewById(R.id.relativeLayoutUpcomingEvents).performClick();
        // Waits for the first list label to read the upcoming event before tapping, so the tapped
        // row belongs to the new tab.
        ServerRule.waitFor(() -> "New Year's Eve Gala Dinner".equals(text(events, R.id.labelEventName)));
        tapRow(list, 0);

        Activity detail = ServerRule.next(events);
        ServerRule.waitFor(() -> !text(detail, R.id.labelEventTitle).isEmpty());
        assertEquals("New Year's Eve Gala Dinner", text(detail, R.id.labelEventTitle));
        assertEquals("31 December 2026, 8:00 PM", text(detail, R.id.labelEventSchedule));
        assertEquals("Harbour Grill", text(detail, R.id.labelEventWhere));
        assertEquals("+973 1700 0001", text(detail, R.id.labelReservation));
        assertEquals("events@lodge.example", text(detail, R.id.labelEmail));
        assertTrue(text(detail, R.id.labelEventInformation).contains("five-course dinner"));
        // View flyer shows the zoom overlay, and its close button hides it again.
        detail.findViewById(R.id.relativeLayoutViewFlyer).performClick();
        assertTrue(shown(detail, R.id.relativeLayoutZoomable));
        detail.findViewById(R.id.imageViewClose).performClick();
        assertFalse(shown(detail, R.id.relativeLayoutZoomable));

        // A dated event's start extra formats to the shown schedule, and its end comes five hours
        // after the 8:00 PM start, rolling into the next day and year.
        Intent gala = addToCalendar(detail);
        assertEquals(text(detail, R.id.labelEventSchedule),
                at("d MMMM yyyy, h:mm a", gala, CalendarContract.EXTRA_EVENT_BEGIN_TIME));
        assertEquals("1 January 2027, 1:00 AM", at("d MMMM yyyy, h:mm a", gala, CalendarContract.EXTRA_EVENT_END_TIME));
    }

    @Test
    public void offersListDetailAndBookNowOnlyWithABookingPage() {
        ActivityDashboard home = home();
        Activity offers = fromMore(home, R.id.linearLayoutOffers);
        RecyclerView list = offers.findViewById(R.id.recyclerViewOffers);
        // Two offers load; the first has a booking page.
        ServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        tapRow(list, 0);
        Activity detail = ServerRule.next(offers);
        ServerRule.waitFor(() -> !text(detail, R.id.labelOfferInfo).isEmpty());
        assertEquals("Weekend Escape", text(detail, R.id.labelOfferInfo));
        assertEquals("20% OFF", text(detail, R.id.labelDiscount));
        assertEquals("Minimum 2 nights", text(detail, R.id.labelStay));
        detail.findViewById(R.id.relativeLayoutViewFlyer).performClick();
        assertTrue(shown(detail, R.id.relativeLayoutZoomable));
        // Book now is shown for this offer and starts a VIEW intent for its booking page.
        assertTrue(shown(detail, R.id.relativeLayoutBookNow));
        detail.findViewById(R.id.relativeLayoutBookNow).performClick();
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://booking.lodge.example/weekend-escape", page.getDataString());

        // The second offer has no booking page, so its Book now button stays hidden.
        tapRow(list, 1);
        Activity noBooking = ServerRule.next(offers);
        ServerRule.waitFor(() -> !text(noBooking, R.id.labelOfferInfo).isEmpty());
        assertEquals("Spa Day Package", text(noBooking, R.id.labelOfferInfo));
        assertFalse(shown(noBooking, R.id.relativeLayoutBookNow));
    }

    @Test
    public void spaPageShowsSliderPackagesAndLinks() {
        ActivityDashboard home = home();
        ViewPager pager = home.findViewById(R.id.ultra_viewpager);
        // Jumping to item 2 without animation makes the pager create the Spa page before page()
        // searches its children.
        pager.setCurrentItem(2, false);
        ServerRule.waitFor(() -> true);
        page(pager, "Spa").performClick();
        Activity spa = ServerRule.next(home);
        ServerRule.waitFor(() -> text(spa, R.id.labelSpaDetail).contains("Signature massage - BD 35"));
        SliderLayout slider = spa.findViewById(R.id.sliderLayoutGulfSpa);
        // The slider can be on either of two images when read, so the base URL is stripped and
        // both image paths are accepted.
        String slide = slider.getCurrentSlider().getUrl().replace(backend.server.baseUrl(), "");
        assertTrue(slide, slide.equals("images/spa.png") || slide.equals("images/slide_2.png"));
        // Book now and Visit website each start an intent for their own page.
        spa.findViewById(R.id.relativeLayoutBookNow).performClick();
        assertEquals("https://spa.example/book-a-treatment/", shadowOf(spa).getNextStartedActivity().getDataString());
        spa.findViewById(R.id.relativeLayoutVisitWebsite).performClick();
        assertEquals("https://spa.example/", shadowOf(spa).getNextStartedActivity().getDataString());
    }

    /** Records the decoded forms posted to contactus-json and passes every request on to the replacement server. */
    private HttpServer recorder(List<String> posted) throws Exception {
        // Port 0 lets the system pick a free loopback port, and a backlog of 0 takes the system
        // default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            // The body is read once because it is both recorded and forwarded.
            byte[] body = ex.getRequestBody().readAllBytes();
            if (ex.getRequestURI().getPath().endsWith("/contactus-json")) {
                // Wrapping in & on both sides lets a check for "&name=value&" match whole fields
                // only, first and last included: "a=1&b=2" becomes "&a=1&b=2&", which contains
                // "&b=2&" but not "&b=2" followed by anything else.
                posted.add("&" + URLDecoder.decode(new String(body, UTF_8), UTF_8) + "&");
            }
            // substring(1) drops the request path's leading slash before it is appended to the
            // backend base URL.
            HttpURLConnection c = (HttpURLConnection) new URL(
                    backend.server.baseUrl() + ex.getRequestURI().toString().substring(1)).openConnection();
            c.setRequestMethod(ex.getRequestMethod());
            // Body and content type are forwarded only when there is a body; in HttpURLConnection,
            // setDoOutput on a GET would turn it into a POST.
            if (body.length > 0) {
                c.setRequestProperty("Content-Type", ex.getRequestHeaders().getFirst("Content-Type"));
                c.setDoOutput(true);
                c.getOutputStream().write(body);
            }
            // Sends the backend's status and body back to the app, with the length matching the
            // bytes written.
            byte[] answer = c.getInputStream().readAllBytes();
            ex.sendResponseHeaders(c.getResponseCode(), answer.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer);
            }
        });
        http.start();
        // Points the app at this recorder through the gulfhotel.server property, using the port
        // the system chose.
        System.setProperty("gulfhotel.server", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        return http;
    }

    /**
     * Sets the five contact fields directly, with no per-keystroke typing.
     */
    private static void fill(Activity contact, String first, String last, String email, String mobile, String message) {
        ((EditText) contact.findViewById(R.id.inputTextFirstName)).setText(first);
        ((EditText) contact.findViewById(R.id.inputTextLastName)).setText(last);
        ((EditText) contact.findViewById(R.id.inputTextEmail)).setText(email);
        ((EditText) contact.findViewById(R.id.inputTextMobileNo)).setText(mobile);
        ((EditText) contact.findViewById(R.id.editTextMessage)).setText(message);
    }

    @Test
    public void contactUsTabsAndFormSendsTheChosenInquiryAndMethod() throws Exception {
        // CopyOnWriteArrayList because the recorder appends on the HTTP server's thread while the
        // test reads on its own.
        List<String> posted = new CopyOnWriteArrayList<>();
        HttpServer http = recorder(posted);
        try {
            Activity contact = fromMore(home(), R.id.linearLayoutContactUs);
            // The three tabs are exclusive: each tap shows its own panel and hides the one shown
            // before.
            contact.findViewById(R.id.relativeLayoutContactInfo).performClick();
            assertTrue(shown(contact, R.id.linearLayoutContactInfo));
            assertFalse(shown(contact, R.id.linearLayoutWriteUs));
            contact.findViewById(R.id.relativeLayoutContactUs).performClick();
            assertTrue(shown(contact, R.id.linearLayoutContactUs));
            assertFalse(shown(contact, R.id.linearLayoutContactInfo));
            contact.findViewById(R.id.relativeLayoutWriteUs).performClick();
            assertTrue(shown(contact, R.id.linearLayoutWriteUs));
            assertFalse(shown(contact, R.id.linearLayoutContactUs));

            fill(contact, "Dana", "Reed", "dana@example.com", "+973 3300 1122", "Lovely stay");
            // In the inquiry drop-down, entry 1 is Suggestion.
            contact.findViewById(R.id.relativeLayoutInquiry).performClick();
            pick(1);
            assertEquals("Suggestion", text(contact, R.id.labelInquiryType));
            // Selecting Phone leaves Email unselected, so only one contact method is sent.
            contact.findViewById(R.id.imageViewCheckboxPhone).performClick();
            assertTrue(contact.findViewById(R.id.imageViewCheckboxPhone).isSelected());
            assertFalse(contact.findViewById(R.id.imageViewCheckboxEmail).isSelected());
            contact.findViewById(R.id.relativeLayoutSend).performClick();
            // Exactly one form reaches contactus-json, and each field arrives as a whole
            // name=value pair, with the chosen inquiry type and contact method.
            ServerRule.waitFor(() -> shown(contact, R.id.relativeLayoutThankyou));
            assertEquals(1, posted.size());
            for (String field : new String[]{"first_name=Dana", "last_name=Reed", "email=dana@example.com",
                    "telephone=+973 3300 1122", "comments=Lovely stay", "inquiry_type=Suggestion", "contacted=Phone"}) {
                assertTrue(posted.get(0), posted.get(0).contains("&" + field + "&"));
            }

            // Go to home starts the dashboard and finishes the contact screen.
            contact.findViewById(R.id.relativeLayoutGoToHome).performClick();
            assertEquals(ActivityDashboard.class.getName(),
                    shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
            assertTrue(contact.isFinishing());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            http.stop(0);
        }
    }

    @Test
    public void contactChecksStopAnEmptyFieldAndEmailCanBeChosenBack() throws Exception {
        List<String> posted = new CopyOnWriteArrayList<>();
        HttpServer http = recorder(posted);
        try {
            Activity contact = fromMore(home(), R.id.linearLayoutContactUs);
            // An empty mobile number stops the send: only that field gets an error, nothing is
            // posted and no thank-you panel appears.
            fill(contact, "Dana", "Reed", "dana@example.com", "", "Lovely stay");
            contact.findViewById(R.id.relativeLayoutSend).performClick();
            ServerRule.waitFor(() -> true);
            assertEquals("Please enter mobile number",
                    String.valueOf(((EditText) contact.findViewById(R.id.inputTextMobileNo)).getError()));
            assertNull(((EditText) contact.findViewById(R.id.inputTextFirstName)).getError());
            assertTrue(posted.isEmpty());
            assertFalse(shown(contact, R.id.relativeLayoutThankyou));

            ((EditText) contact.findViewById(R.id.inputTextMobileNo)).setText("33001122");
            // Tapping Phone and then Email leaves Phone unselected, and the sent form carries
            // contacted=Email.
            contact.findViewById(R.id.imageViewCheckboxPhone).performClick();
            contact.findViewById(R.id.imageViewCheckboxEmail).performClick();
            assertFalse(contact.findViewById(R.id.imageViewCheckboxPhone).isSelected());
            contact.findViewById(R.id.relativeLayoutSend).performClick();
            ServerRule.waitFor(() -> shown(contact, R.id.relativeLayoutThankyou));
            assertTrue(posted.get(0), posted.get(0).contains("&contacted=Email&"));
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void hotelTabAndReservationSearchLoadTheBookingPages() throws Exception {
        ActivityDashboard home = home();
        // The Hotel tab's web view loads the same booking page that bookingPage() builds for
        // today.
        home.findViewById(R.id.linearLayoutTabHotel).performClick();
        ServerRule.waitFor(() -> true);
        WebView hotel = home.findViewById(R.id.webViewHotel);
        assertEquals(bookingPage(), shadowOf(hotel).getLastLoadedUrl());

        home.findViewById(R.id.linearLayoutTabHome).performClick();
        ServerRule.waitFor(() -> true);
        ViewPager pager = home.findViewById(R.id.ultra_viewpager);
        // The Rooms page opens the reservation search; the null check covers the time row not
        // being inflated yet.
        page(pager, "Rooms").performClick();
        ServerRule.waitFor(() -> home.findViewById(R.id.linearLayoutTime) != null
                && shown(home, R.id.linearLayoutTime));
        // The row shows the time left until the ticker's end date.
        long left = (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse("2027-01-15 12:30").getTime()
                - System.currentTimeMillis()) / 1000;
        // Turns the H, M and S labels back into seconds, e.g. 12H 3M 4S gives 12*3600 + 3*60 + 4 =
        // 43384; the 3-second tolerance covers ticks between reading the clock and reading the
        // labels.
        long shown = Long.parseLong(text(home, R.id.textViewSaleHour).replace("H", "")) * 3600
                + Long.parseLong(text(home, R.id.textViewSaleMinutes).replace("M", "")) * 60
                + Long.parseLong(text(home, R.id.textViewSaleSeconds).replace("S", ""));
        assertTrue(shown + "s shown, " + left + "s left", Math.abs(shown - left) <= 3);

        // Property entry 2 reads "3"; adults and children each take entry 1, which yields a=2 and
        // c=1 in the URL checked below.
        home.findViewById(R.id.relativeLayoutSelectProperty).performClick();
        pick(2);
        assertEquals("3", text(home, R.id.textVIewSelectProperty));
        home.findViewById(R.id.textViewAdults).performClick();
        pick(1);
        home.findViewById(R.id.textViewChildren).performClick();
        pick(1);
        // Check-in is ten days ahead, and the URL's checkout is the following day, computed from
        // the same Calendar.
        Calendar in = Calendar.getInstance();
        in.add(Calendar.DATE, 10);
        home.findViewById(R.id.relativeLayoutCheckIn).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(in.get(Calendar.YEAR), in.get(Calendar.MONTH), in.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.waitFor(() -> true);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String from = day.format(in.getTime());
        in.add(Calendar.DATE, 1);
        String to = day.format(in.getTime());

        // Check availability swaps the main layout for the web layout and loads the reservation
        // URL with f, t, a and c as chosen; only that prefix is compared.
        home.findViewById(R.id.relativeLayoutCheckAvailability).performClick();
        assertTrue(shown(home, R.id.relativeLayoutWeb));
        assertFalse(shown(home, R.id.relativeLayoutMain));
        String url = shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.myhotelreservation.net/b/habahgul/HABAHGUL/?f=" + from
                + "&t=" + to + "&a=2&c=1&"));

        // Once the screen is gone, its countdown no longer ticks.
        TextView seconds = home.findViewById(R.id.textViewSaleSeconds);
        home.findViewById(R.id.linearLayoutTabHome).performClick();
        ServerRule.waitFor(() -> true);
        // The label is blanked and the main looper run for two seconds; a timer still running
        // would have written a new value.
        seconds.setText("");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("", seconds.getText().toString());
    }

    /** Event and offer pages and the sale countdown get no body from a backend that is down: no crash. */
    @Test
    public void detailsAndCountdownWithTheBackendDownKeepTheirDefaults() {
        // Both lists load while the backend is up, so only the detail requests and the countdown
        // meet it down.
        ActivityDashboard home = home();
        Activity events = fromMore(home, R.id.linearLayoutEvents);
        RecyclerView list = events.findViewById(R.id.recyclerViewEvents);
        ServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        Activity offers = fromMore(home, R.id.linearLayoutOffers);
        RecyclerView offerList = offers.findViewById(R.id.recyclerViewOffers);
        ServerRule.waitFor(() -> offerList.getAdapter() != null && offerList.getAdapter().getItemCount() == 2);
        backend.down();

        tapRow(list, 0);
        AppCompatActivity event = (AppCompatActivity) ServerRule.next(events);
        AccountTest.answered(event);
        // With no event loaded, Add to calendar starts nothing.
        event.findViewById(R.id.relativeLayoutAddToCalendar).performClick();
        assertNull(shadowOf(event).getNextStartedActivity());

        tapRow(offerList, 0);
        AppCompatActivity offer = (AppCompatActivity) ServerRule.next(offers);
        AccountTest.answered(offer);
        // The offer text stays empty when no body arrives.
        assertEquals("", text(offer, R.id.labelOfferInfo));

        home.findViewById(R.id.linearLayoutTabHome).performClick();
        ServerRule.waitFor(() -> true);
        page(home.findViewById(R.id.ultra_viewpager), "Rooms").performClick();
        AccountTest.answered(home);
        // The countdown row stays hidden when no body arrives.
        assertFalse(shown(home, R.id.linearLayoutTime));
    }

    @Test
    public void moreAndContactLinksOpenTheirPages() {
        // Call and contacts permissions are granted before the home screen opens, so the call tap
        // can start ACTION_CALL.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
        ActivityDashboard home = home();
        home.findViewById(R.id.linearLayoutTabMore).performClick();
        ServerRule.waitFor(() -> true);
        // rows and pages are parallel: each More row must start a VIEW intent for the page at the
        // same index.
        int[] rows = {R.id.linearLayoutOnlinePayments, R.id.linearLayoutPhotoGallery, R.id.linearLayoutTermsCondition,
                R.id.linearLayoutLocateUs};
        String[] pages = {"https://pay.harborlodge.example/pay.php", "https://www.harborlodge.example/gallery",
                "https://www.harborlodge.example/app-terms", "http://maps.google.com/maps?q=Harbor Lodge, Example Town"};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(pages[i], intent.getDataString());
        }

        home.findViewById(R.id.linearLayoutContactUs).performClick();
        Activity contact = ServerRule.next(home);
        contact.findViewById(R.id.relativeLayoutCallUs).performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+10000000000", call.getDataString());
        contact.findViewById(R.id.relativeLayoutAppFeedback).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does, so the
        // send details are read from that inner intent.
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("info@hotel.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        contact.findViewById(R.id.relativeLayoutBed).performClick();
        // The bed link opens the same booking page as the Hotel tab.
        assertEquals(bookingPage(), shadowOf(contact).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.relativeLayoutFacebook).performClick();
        assertEquals("https://www.facebook.com/ExampleHotel", shadowOf(contact).getNextStartedActivity().getDataString());
    }
}
