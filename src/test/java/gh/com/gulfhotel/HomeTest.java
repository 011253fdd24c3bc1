/*
 * Robolectric tests that drive ActivityDashboard against the backend held by the ServerRule field.
 * Each test sets the device id and the phone permission, opens the home screen, clicks views, then
 * polls with ServerRule.waitFor until the UI reaches the state it asserts. The voucher tests go
 * through the offer, claim, PIN and confirm pop-ups, then reopen home to see whether the gift icon
 * returns. The permission test delivers request results by hand. The navigation tests tap drawer
 * rows, tabs and carousel pages and compare the class of the fragment in R.id.container. drawUntil
 * draws the decor view onto an off-screen canvas on each poll so drawer animations can finish.
 */
package gh.com.gulfhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import gh.com.gulfhotel.menu.ActivityDashboard;
import gh.com.gulfhotel.menu.FragmentDashboard;
import gh.com.gulfhotel.utility.Session;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Home screen: the gift voucher through FragmentDashboard, the drawer rows, the tabs and the carousel pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Public so JUnit can apply it; tests call down() on this instance to cut the backend off
     * partway through.
     */
    @Rule
    public ServerRule backend = new ServerRule();

    /**
     * The shared application, used to grant permissions, write the Android id, read strings and
     * build Session objects.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app on a device with this id and READ_PHONE_STATE granted; the home screen looks up its voucher. */
    private ActivityDashboard homeOnDevice(String deviceId) {
        // Granted before the activity starts, so the home screen already holds the permission; the
        // permission test shows that without it the screen asks first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The id written here is the device the voucher is looked up for; a new-device id gets an
        // unclaimed voucher, while claimed-device-0001 gets a used one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        return ServerRule.openHome();
    }

    /**
     * Searches the activity's whole view tree; an id that is not there throws NullPointerException
     * instead of returning false.
     */
    private static boolean shown(ActivityDashboard home, int id) {
        return home.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Casts to TextView, so it also reads the content of an EditText, as the wrong-PIN test does
     * with the PIN box.
     */
    private static String text(ActivityDashboard home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Gift icon, offer, Claim, PIN pop-up, the right PIN: success with the reference; the next lookup offers nothing. */
    @Test
    public void voucherIsOfferedAndClaimedWithThePin() {
        ActivityDashboard home = homeOnDevice("new-device-42");
        // The icon only appears after the lookup is answered, so the test polls instead of
        // asserting at once.
        ServerRule.waitFor(() -> shown(home, R.id.imageViewGift));
        home.findViewById(R.id.imageViewGift).performClick();
        assertTrue(shown(home, R.id.linearLayoutOfferClaimPopUp));
        // The message is the localized thanks string followed by the offer text from the backend.
        assertEquals(app.getString(R.string.thanksForDownloading) + " a complimentary dessert at Palm Court",
                text(home, R.id.textViewMessage));
        assertEquals("WELCOME-GIFT", text(home, R.id.textViewCode));

        // Claim opens the PIN pop-up; the claim is then sent by typing the PIN alone, with no
        // button press in between.
        home.findViewById(R.id.relativeLayoutOfferClaim).performClick();
        assertTrue(shown(home, R.id.relativeLayoutPinPopUp));
        ((EditText) home.findViewById(R.id.editTextPinNumber)).setText("2468");
        // The confirm pop-up replaces the PIN pop-up once the claim is answered.
        ServerRule.waitFor(() -> shown(home, R.id.relativeLayoutPinConfirm));
        assertFalse(shown(home, R.id.relativeLayoutPinPopUp));
        assertEquals(app.getString(R.string.verificationSuccess), text(home, R.id.textViewVerificationTitle));
        assertTrue(shown(home, R.id.imageViewSuccess));
        assertTrue(shown(home, R.id.relativeLayoutPinRef));
        // Only the GV prefix of the reference is fixed, and the confirm text must contain the same
        // reference.
        String ref = text(home, R.id.textViewRefNo);
        assertTrue(ref, ref.startsWith("GV"));
        assertTrue(text(home, R.id.textViewPinConfirm).contains(ref));
        // A successful claim hides the gift icon straight away.
        assertFalse(shown(home, R.id.imageViewGift));
        home.findViewById(R.id.relativeLayoutConfirmPinOk).performClick();
        assertFalse(shown(home, R.id.relativeLayoutPinConfirm));

        // A second home screen for the same device; the test waits until the GIFT session
        // preference reads true and then checks that the icon stays hidden.
        ActivityDashboard again = ServerRule.openHome();
        ServerRule.waitFor(() -> new Session(app).getPrefBooleanValue("GIFT"));
        assertFalse(shown(again, R.id.imageViewGift));
    }

    /** A wrong PIN shows the failure title (no success mark, no reference) and brings the gift icon back. */
    @Test
    public void wrongPinFailsAndOffersTheGiftAgain() {
        // This test uses its own unclaimed device id.
        ActivityDashboard home = homeOnDevice("new-device-43");
        ServerRule.waitFor(() -> shown(home, R.id.imageViewGift));
        home.findViewById(R.id.imageViewGift).performClick();
        home.findViewById(R.id.relativeLayoutOfferClaim).performClick();
        ((EditText) home.findViewById(R.id.editTextPinNumber)).setText("1111");
        ServerRule.waitFor(() -> shown(home, R.id.relativeLayoutPinConfirm));
        assertEquals(app.getString(R.string.verificationFail), text(home, R.id.textViewVerificationTitle));
        assertFalse(shown(home, R.id.imageViewSuccess));
        assertFalse(shown(home, R.id.relativeLayoutPinRef));
        // After a failure the gift icon shows again and the PIN box is emptied for another try.
        assertTrue(shown(home, R.id.imageViewGift));
        assertEquals("", text(home, R.id.editTextPinNumber));
    }

    /** A device whose voucher was used gets no gift icon. */
    @Test
    public void usedVoucherShowsNoGift() {
        // A device whose voucher is already used never shows an icon, so there is nothing visible
        // to wait for; the test waits on the GIFT preference instead.
        ActivityDashboard home = homeOnDevice("claimed-device-0001");
        ServerRule.waitFor(() -> new Session(app).getPrefBooleanValue("GIFT"));
        assertFalse(shown(home, R.id.imageViewGift));
    }

    /** With the backend down, a claim and the voucher lookup get no body: the PIN stays, no gift shows. */
    @Test
    public void claimAndLookupWithTheBackendDownChangeNothing() {
        ActivityDashboard home = homeOnDevice("new-device-44");
        ServerRule.waitFor(() -> shown(home, R.id.imageViewGift));
        home.findViewById(R.id.imageViewGift).performClick();
        home.findViewById(R.id.relativeLayoutOfferClaim).performClick();
        // Taken down only after the PIN pop-up is open, so the earlier lookup succeeded and only
        // the claim gets no body.
        backend.down();
        ((EditText) home.findViewById(R.id.editTextPinNumber)).setText("2468");
        AccountTest.answered(home);
        // With no answer body, the PIN pop-up stays open and no confirm pop-up appears.
        assertTrue(shown(home, R.id.relativeLayoutPinPopUp));
        assertFalse(shown(home, R.id.relativeLayoutPinConfirm));

        // Reopened while the backend is still down, so this lookup gets no body either.
        ActivityDashboard again = ServerRule.openHome();
        long end = System.currentTimeMillis() + 2000; // the lookup's answer shows nothing to wait for
        // Polls on the clock alone, so the wait lasts about two seconds whatever the UI does.
        ServerRule.waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(shown(again, R.id.imageViewGift));
    }

    /** Without READ_PHONE_STATE the home asks for it: not again on resume after a refusal; a grant looks up the voucher. */
    @Test
    public void phonePermissionIsAskedOnceAndItsGrantLooksUpTheVoucher() {
        // No permission is granted here, so setup makes the home screen request READ_PHONE_STATE.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "new-device-45");
        ActivityController<ActivityDashboard> refused =
                Robolectric.buildActivity(ActivityDashboard.class).setup();
        // The request made during setup; Robolectric shows no dialog, so its code and permissions
        // are answered by hand below.
        ShadowActivity.PermissionsRequest asked = shadowOf(refused.get()).getLastRequestedPermission();
        refused.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Pause and resume after the refusal; if the last request is still the same object, resume
        // did not ask again.
        refused.pause().resume();
        assertSame(asked, shadowOf(refused.get()).getLastRequestedPermission());

        // A second activity asks again because the permission is still not held.
        ActivityDashboard home = Robolectric.buildActivity(ActivityDashboard.class).setup().get();
        ShadowActivity.PermissionsRequest again = shadowOf(home).getLastRequestedPermission();
        // Granted on the application before the result is delivered, so a permission check in the
        // handler finds it held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        home.onRequestPermissionsResult(again.requestCode, again.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ServerRule.waitFor(() -> shown(home, R.id.imageViewGift));
    }

    /** Each of the six drawer rows does what FragmentDrawer says and closes the drawer. */
    @Test
    public void drawerRowsOpenTheirScreens() {
        // A claimed device, so no voucher is offered while the test navigates.
        ActivityDashboard home = homeOnDevice("claimed-device-0001");
        // The expected container fragment for each row, by index; rows 1 and 3 start other screens
        // and leave the dashboard in place.
        Class<?>[] screens = {FragmentDashboard.class, FragmentDashboard.class, FragmentRestaurantList.class,
                FragmentDashboard.class, FragmentAccount.class, FragmentMore.class};
        for (int row = 0; row < screens.length; row++) {
            // Reopened on every round because a row tap closes the drawer.
            DrawerLayout drawer = openDrawer(home);
            ListView list = home.findViewById(R.id.nav_view);
            // Uses the laid-out child at this position and passes the row as both the position and
            // the id.
            list.performItemClick(list.getChildAt(row), row, row);
            // Frames are drawn until the close animation ends; without drawing, the drawer would
            // stay open.
            drawUntil(home, () -> !drawer.isDrawerOpen(GravityCompat.START));
            ServerRule.waitFor(() -> true);
            assertEquals("row " + row, screens[row], container(home).getClass());
            // getNextStartedActivity also removes the intent it returns, so each round sees only
            // what its own row started.
            Intent started = shadowOf(home).getNextStartedActivity();
            if (row == 1) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                // Row 1 opens the booking page as a VIEW intent.
                assertEquals(ContentTest.bookingPage(), started.getDataString());
            } else if (row == 3) {
                assertEquals(ActivityBookRestaurantTable.class.getName(), started.getComponent().getClassName());
            } else {
                // The other rows start nothing.
                assertNull("row " + row, started);
            }
        }
    }

    /** The tabs put their screens in the container; the carousel pages open rooms, dining and the spa. */
    @Test
    public void tabsAndCarouselPagesOpenWhatTheyStart() {
        ActivityDashboard home = homeOnDevice("claimed-device-0001");
        // Tabs paired by index with the fragment each one must put in R.id.container.
        int[] tabs = {R.id.linearLayoutTabHotel, R.id.linearLayoutTabRestaurants, R.id.linearLayoutTabAccount,
                R.id.linearLayoutTabMore, R.id.linearLayoutTabHome};
        Class<?>[] screens = {FragmentHotel.class, FragmentRestaurantList.class, FragmentAccount.class,
                FragmentMore.class, FragmentDashboard.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            ServerRule.waitFor(() -> true);
            assertEquals(screens[i], container(home).getClass());
        }
        // Carousel pages by title, paired with the container fragment expected after tapping each;
        // the Spa page leaves the dashboard in place, and the activity it starts is checked after
        // the loop.
        String[] titles = {"Rooms", "Dining", "Spa"};
        Class<?>[] pages = {FragmentReservation.class, FragmentRestaurantList.class, FragmentDashboard.class};
        for (int i = 0; i < titles.length; i++) {
            // The Home tab is tapped before each page because the previous page tap can replace
            // the dashboard.
            home.findViewById(R.id.linearLayoutTabHome).performClick();
            ServerRule.waitFor(() -> true);
            ViewPager pager = home.findViewById(R.id.ultra_viewpager);
            // Set without smooth scrolling, so the page is current at once.
            pager.setCurrentItem(i, false);
            ServerRule.waitFor(() -> true);
            // Found by its title label rather than by index, because a ViewPager's child order
            // need not follow item order.
            page(pager, titles[i]).performClick();
            ServerRule.waitFor(() -> true);
            assertEquals(titles[i], pages[i], container(home).getClass());
        }
        // The Spa page also starts ActivityGulfSpa.
        assertEquals(ActivityGulfSpa.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The fragment now in the dashboard's container, or null if there is none.
     */
    private static Fragment container(ActivityDashboard home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Only children that have a labelPageTitle view are compared; throws if no current child
     * carries the title.
     */
    private static View page(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView label = pager.getChildAt(i).findViewById(R.id.labelPageTitle);
            if (label != null && label.getText().toString().equals(title)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no carousel page " + title);
    }

    /** Taps the menu icon of the screen in the container and draws frames until the drawer is open. */
    private static DrawerLayout openDrawer(ActivityDashboard home) {
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // The menu icon is looked up inside the container's current screen, so the helper works
        // whichever screen is shown.
        home.findViewById(R.id.container).findViewById(R.id.imageViewMenu).performClick();
        drawUntil(home, () -> drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    /** Drawer animations only progress when the decor view is drawn. */
    private static void drawUntil(ActivityDashboard home, java.util.function.BooleanSupplier condition) {
        View decor = home.getWindow().getDecorView();
        // A fixed 480x800 off-screen bitmap that only gives the draw calls a target.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        ServerRule.waitFor(() -> {
            // Each poll draws one frame before testing the condition.
            decor.draw(canvas);
            return condition.getAsBoolean();
        });
    }
}
