/*
 * Robolectric tests that go from the home screen's drawer to the restaurant list and on to
 * restaurant details, a menu in English or Arabic, dish details and the cart. They check row text
 * and visibility against data served by the ServerRule backend. Screens are opened by tapping
 * rows, and ServerRule.next returns the activity each tap started. RecyclerView rows are read
 * through row, which measures and lays the list out at 4000 pixels so the rows tested get view
 * holders. The categories field keeps the ActivityCategory from the first menu walk, so starters
 * can reopen the Starters list without walking from home again.
 */
package gh.com.gulfhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonObject;
import gh.com.gulfhotel.menu.ActivityDashboard;
import gh.com.gulfhotel.utility.Session;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Restaurants by category and their details, a restaurant's menu in the chosen language, and the dish cart. */
@RunWith(RobolectricTestRunner.class)
public class RestaurantsTest {
    /**
     * Its server field is read by reflection in one test to add data, and down() cuts it off
     * partway through a test.
     */
    @Rule
    public ServerRule backend = new ServerRule();
    /**
     * Set by menu and null until a test first opens a menu; after that, starters taps this screen
     * instead of walking from home again.
     */
    private ActivityCategory categories;

    @Test
    public void restaurantsByCategoryOpenTheirDetailsAndRows() {
        ActivityDashboard home = ServerRule.openHome();
        // Drawer row 2 opens the restaurant list.
        drawer(home, 2);
        ServerRule.waitFor(() -> count(home, R.id.listViewRestaurant) == 3);
        assertEquals("RESTAURANTS", cell(home, R.id.listViewCategory, 0, R.id.labelCategoryName));
        // Only the selected category shows its bottom mark.
        assertTrue(shown(row(home, R.id.listViewCategory, 0), R.id.imageViewBottom));
        assertFalse(shown(row(home, R.id.listViewCategory, 1), R.id.imageViewBottom));
        tapRow(home, R.id.listViewCategory, 1);
        ServerRule.waitFor(() -> count(home, R.id.listViewRestaurant) == 1);
        assertEquals("Lantern Lounge", cell(home, R.id.listViewRestaurant, 0, R.id.labelRestaurantName));
        tapRow(home, R.id.listViewCategory, 0);
        ServerRule.waitFor(() -> count(home, R.id.listViewRestaurant) == 3);

        tapRow(home, R.id.listViewRestaurant, 0);
        Activity details = ServerRule.next(home);
        assertEquals("Harbour Grill", text(details, R.id.textViewName));
        assertEquals("Steakhouse", text(details, R.id.textViewCousin));
        assertTrue(text(details, R.id.labelRestaurantInfo).startsWith("Prime cuts"));
        // Two pager-indicator dots, one for each slider image.
        assertEquals(2, ((SliderLayout) details.findViewById(R.id.sliderLayoutPrestige)).getPagerIndicator().getChildCount());
        assertEquals(11, count(details, R.id.listViewRestaurantDetails));
        assertEquals("Smart casual", cell(details, R.id.listViewRestaurantDetails, 4, R.id.textViewDressCode));
        // Granted before the phone row is tapped, so that row starts the tel: intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("tel:+97317000001", link(details, 0));
        assertEquals(ActivityBookTable.class.getName(), tap(details, 1).getComponent().getClassName());
        assertEquals(ActivityChangeLanguage.class.getName(), tap(details, 2).getComponent().getClassName());
        // Row 3 opens the opening hours, one row for each day range.
        tapRow(details, R.id.listViewRestaurantDetails, 3);
        Activity hours = ServerRule.next(details);
        assertEquals("Sunday - Thursday", cell(hours, R.id.recyclerViewHours, 0, R.id.labelTitle));
        assertEquals("12:00 PM - 3:00 PM / 7:00 PM - 11:30 PM", cell(hours, R.id.recyclerViewHours, 0, R.id.labelSubTitle));
        assertEquals("12:00 PM - 11:30 PM", cell(hours, R.id.recyclerViewHours, 1, R.id.labelSubTitle));
        // Row 4, the dress code row, starts nothing.
        assertNull(tap(details, 4));
        assertEquals(ActivityEvents.class.getName(), tap(details, 5).getComponent().getClassName());
        // Rows 6 to 10 hold these five links in this order.
        String[] links = {"https://reviews.example/harbour-grill", "https://video.example/harbour-grill",
                "https://social.example/harbourgrill", "https://photos.example/harbourgrill",
                "https://video.example/c/harbourgrill"};
        for (int i = 0; i < links.length; i++) {
            assertEquals(links[i], link(details, 6 + i));
        }
    }

    @Test
    public void anEmptyCategoryThenAFullOneShowsItsRestaurantsAndErrorStatusesCrashNothing() {
        // Reads the backend's private db JSON by reflection and adds a category with no
        // restaurants, which appears as category row 2.
        JsonObject db = ReflectionHelpers.getField(backend.server, "db");
        JsonObject empty = new JsonObject();
        empty.addProperty("id", "27");
        empty.addProperty("name", "Rooftop");
        db.getAsJsonArray("restaurant_types").add(empty);
        ActivityDashboard home = ServerRule.openHome();
        drawer(home, 2);
        ServerRule.waitFor(() -> count(home, R.id.listViewRestaurant) == 3);
        tapRow(home, R.id.listViewCategory, 2);
        // An empty result hides the list rather than showing it empty.
        ServerRule.waitFor(() -> count(home, R.id.listViewRestaurant) == 0);
        assertFalse(shown(home, R.id.listViewRestaurant));
        tapRow(home, R.id.listViewCategory, 0);
        ServerRule.waitFor(() -> count(home, R.id.listViewRestaurant) == 3);
        assertTrue(shown(home, R.id.listViewRestaurant));

        // With the backend down, a category tap keeps the previous three restaurants.
        backend.down();
        tapRow(home, R.id.listViewCategory, 1);
        // Nothing changes to wait for, so the test idles a fixed second.
        settle();
        assertEquals(3, count(home, R.id.listViewRestaurant));
        // Reopening the list while the backend is down must still clear the loading indicator.
        drawer(home, 2);
        ServerRule.waitFor(() -> !loading(home));
    }

    @Test
    public void linkRowsOpenTheirOwnLinkWhenSomeAreMissingAndNoPhoneCallsNobody() {
        ActivityDashboard home = ServerRule.openHome();
        drawer(home, 2);
        ServerRule.waitFor(() -> count(home, R.id.listViewRestaurant) == 3);
        tapRow(home, R.id.listViewRestaurant, 2);
        Activity details = ServerRule.next(home); // Lantern Lounge: no phone, reviews, Facebook or YouTube
        // Ten rows here against eleven for Harbour Grill, so the same index can mean a different
        // row in each restaurant.
        assertEquals(10, count(details, R.id.listViewRestaurantDetails));
        assertEquals("Instagram", cell(details, R.id.listViewRestaurantDetails, 8, R.id.labelTitle));
        assertEquals("https://photos.example/lanternlounge", link(details, 8));
        assertEquals("https://pins.example/lanternlounge", link(details, 9));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With no phone number, the phone row starts nothing even with CALL_PHONE granted; row 6
        // starts nothing as well.
        assertNull(tap(details, 0));
        assertNull(tap(details, 6));
    }

    @Test
    public void viewMenuInEnglishListsCategoriesDishesSearchFiltersAndDishDetails() {
        DishListActivity mains = menu("English", 1);
        // Choosing English stores language "1" in the session; the Arabic test expects "2".
        assertEquals("1", new Session(mains).getLanguage());
        assertEquals("Harbour Grill", text(mains, R.id.labelMenuTitle));
        ServerRule.waitFor(() -> count(mains, R.id.listViewDishes) == 1);
        assertEquals("Steaks", cell(mains, R.id.listViewCategory, 0, R.id.textViewTitle));
        // Only the selected category shows its line: it is visible on row 0 here and hidden once
        // row 1 is chosen.
        assertTrue(shown(row(mains, R.id.listViewCategory, 0), R.id.imageViewLine));
        assertEquals("Ribeye Steak", cell(mains, R.id.listViewDishes, 0, R.id.textViewTitle));
        assertEquals("BD 12.000", cell(mains, R.id.listViewDishes, 0, R.id.textViewPrice));
        tapRow(mains, R.id.listViewCategory, 1);
        ServerRule.waitFor(() -> count(mains, R.id.listViewDishes) > 0 // the list is empty while it reloads
                && "Grilled Hammour".equals(cell(mains, R.id.listViewDishes, 0, R.id.textViewTitle)));
        assertFalse(shown(row(mains, R.id.listViewCategory, 0), R.id.imageViewLine));
        // The search runs through the keyboard's search action, and the search bar is hidden
        // afterwards.
        search(mains, "prawn");
        ServerRule.waitFor(() -> count(mains, R.id.listViewDishes) > 0 // the list is empty while it reloads
                && "Spicy Prawns".equals(cell(mains, R.id.listViewDishes, 0, R.id.textViewTitle)));
        assertFalse(shown(mains, R.id.relativeLayoutSearch));
        search(mains, "caviar");
        // A search with no match shows the no-data view.
        ServerRule.waitFor(() -> shown(mains, R.id.relativeNoDataFound));

        // Reopens Starters from the kept categories screen.
        DishListActivity starters = starters();
        // The Starters list shows no category rows.
        assertEquals(0, count(starters, R.id.listViewCategory));
        click(starters, R.id.imageViewFilter);
        assertTrue(shown(starters, R.id.relativeLayoutFilter));
        // The filter panel lists three types; choosing the first and applying it leaves only the
        // vegetarian dish.
        assertEquals(3, count(starters, R.id.listViewFilter));
        assertEquals("VEGETARIAN", cell(starters, R.id.listViewFilter, 0, R.id.textViewTitle));
        tapRow(starters, R.id.listViewFilter, 0);
        click(starters, R.id.relativeLayoutApplyFilters);
        assertFalse(shown(starters, R.id.relativeLayoutFilter));
        assertEquals(1, count(starters, R.id.listViewDishes));
        assertEquals("Tomato Soup", cell(starters, R.id.listViewDishes, 0, R.id.textViewTitle));
        click(starters, R.id.imageViewFilter);
        // Clear all brings back both dishes.
        click(starters, R.id.relativeLayoutClearAll);
        ServerRule.waitFor(() -> count(starters, R.id.listViewDishes) == 2);

        tapRow(starters, R.id.listViewDishes, 0);
        Activity dish = ServerRule.next(starters);
        assertEquals("Tomato Soup", text(dish, R.id.textViewName));
        assertEquals("BD 2.500", text(dish, R.id.textViewPrice));
        assertEquals("Vegetarian", text(dish, R.id.textViewType));
        assertEquals("Roasted tomato soup with basil oil.", text(dish, R.id.textViewDesc));
        assertEquals(2, ((SliderLayout) dish.findViewById(R.id.sliderLayoutDishDetails)).getPagerIndicator().getChildCount());
        // Two plus taps and one minus tap from the starting quantity of 1 give 2.
        click(dish, R.id.imageViewPlus);
        click(dish, R.id.imageViewPlus);
        click(dish, R.id.imageViewMinus);
        assertEquals("2", text(dish, R.id.textViewQty));
    }

    @Test
    public void addToBasketShowsTheCartBarAndTheCartEditsAndClears() {
        DishListActivity list = starters();
        add(list, 0, 2); // 2 x Tomato Soup
        add(list, 1, 1); // 1 x Spicy Prawns
        assertTrue(shown(list, R.id.relativeLayoutCartAlert));
        assertEquals("2", text(list, R.id.textViewCartQty));
        // 9.200 = 2 x 2.500 + 1 x 4.200; textViewCartQty counts distinct dishes, not units.
        assertEquals("BD 9.200", text(list, R.id.textViewCartTotal));

        click(list, R.id.relativeLayoutCartAlert);
        Activity cart = ServerRule.next(list);
        assertEquals(2, count(cart, R.id.listViewCart));
        assertEquals("Tomato Soup", cell(cart, R.id.listViewCart, 0, R.id.textViewTitle));
        assertEquals("2", cell(cart, R.id.listViewCart, 0, R.id.textViewQty));
        // The total is the food sum plus 4.999 (14.199 - 9.200), which the empty cart's 4.999
        // below also shows.
        assertTotals(cart, "(2 items in your bag)", "BD 9.200", "BD 14.199");
        // Plus on row 0 raises Tomato Soup to 3, adding 2.500 to both totals.
        row(cart, R.id.listViewCart, 0).findViewById(R.id.imageViewPlus).performClick();
        assertEquals("3", cell(cart, R.id.listViewCart, 0, R.id.textViewQty));
        assertTotals(cart, "(2 items in your bag)", "BD 11.700", "BD 16.699");
        // Removing row 0 leaves only Spicy Prawns at 4.200, so the total is 4.200 + 4.999 = 9.199.
        row(cart, R.id.listViewCart, 0).findViewById(R.id.imageViewRemove).performClick();
        assertEquals("Spicy Prawns", cell(cart, R.id.listViewCart, 0, R.id.textViewTitle));
        assertTotals(cart, "(1 items in your bag)", "BD 4.200", "BD 9.199");

        click(cart, R.id.relativeLayoutRemoveAll);
        // Remove all asks for confirmation first; OK empties both the list and the cart saved in
        // the session.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.textViewOk).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(0, count(cart, R.id.listViewCart));
        assertTotals(cart, "(0 items in your bag)", "BD 0.000", "BD 4.999");
        assertTrue(new Session(cart).getFav().isEmpty());
        // The cart bar is checked only after the list resumes, once the cart has been emptied.
        resume(list);
        assertFalse(shown(list, R.id.relativeLayoutCartAlert));
    }

    @Test
    public void theSameDishAgainAddsToItsQuantityWhichStaysAtLeastOne() {
        DishListActivity list = starters();
        tapRow(list, R.id.listViewDishes, 0);
        Activity dish = ServerRule.next(list);
        // Minus at quantity 1 keeps it at 1.
        click(dish, R.id.imageViewMinus);
        assertEquals("1", text(dish, R.id.textViewQty));
        add(list, 0, 2);
        // Adding the same dish again adds 1 to its 2, giving one cart entry of 3 units: 3 x 2.500
        // = 7.500.
        add(list, 0, 1);
        assertEquals(1, new Session(list).getFav().size());
        assertEquals(3, (int) new Session(list).getFav().get(0).qty);
        assertEquals("1", text(list, R.id.textViewCartQty));
        assertEquals("BD 7.500", text(list, R.id.textViewCartTotal));
        click(list, R.id.relativeLayoutCartAlert);
        Activity cart = ServerRule.next(list);
        // Three minus taps from 3 stop at 1, leaving 2.500 + 4.999 = 7.499.
        for (int i = 0; i < 3; i++) {
            row(cart, R.id.listViewCart, 0).findViewById(R.id.imageViewMinus).performClick();
        }
        assertEquals("1", cell(cart, R.id.listViewCart, 0, R.id.textViewQty));
        assertEquals(1, (int) new Session(cart).getFav().get(0).qty);
        assertTotals(cart, "(1 items in your bag)", "BD 2.500", "BD 7.499");
    }

    @Test
    public void anEmptySearchListsTheCategoryAgain() {
        DishListActivity list = starters();
        search(list, "prawn");
        ServerRule.waitFor(() -> count(list, R.id.listViewDishes) == 1);
        // An empty search lists the whole category again.
        search(list, "");
        ServerRule.waitFor(() -> count(list, R.id.listViewDishes) == 2);
        assertEquals("Tomato Soup", cell(list, R.id.listViewDishes, 0, R.id.textViewTitle));
        assertFalse(shown(list, R.id.relativeNoDataFound));
    }

    @Test
    public void aMenuShowsNoDishesWhenTheServerFailsOrAnswersAnErrorStatus() {
        DishListActivity list = starters();
        // Points requests at local port 1, where no answer comes, so the search ends with no data.
        System.setProperty("gulfhotel.server", "http://127.0.0.1:1/");
        search(list, "prawn");
        ServerRule.waitFor(() -> shown(list, R.id.relativeNoDataFound));
        // Then, with the backend down as well, the next search also finishes loading and shows no
        // data.
        backend.down();
        search(list, "soup");
        ServerRule.waitFor(() -> !loading(list));
        assertTrue(shown(list, R.id.relativeNoDataFound));
        // A list opened afresh under the same conditions also finishes loading with zero dishes.
        tapRow(categories, R.id.recyclerViewCategory, 0);
        DishListActivity failed = (DishListActivity) ServerRule.next(categories);
        ServerRule.waitFor(() -> !loading(failed));
        assertEquals(0, count(failed, R.id.listViewDishes));
    }

    @Test
    public void arabicChoiceBringsTheMenuInArabic() {
        DishListActivity list = menu("Arabic", 0);
        assertEquals("2", new Session(list).getLanguage());
        assertEquals("مشويات الميناء", text(list, R.id.labelMenuTitle));
        ServerRule.waitFor(() -> count(list, R.id.listViewDishes) == 2);
        assertEquals("شوربة الطماطم", cell(list, R.id.listViewDishes, 0, R.id.textViewTitle));
        // The Arabic price puts the currency after the number.
        assertEquals("2.500 د.ب", cell(list, R.id.listViewDishes, 0, R.id.textViewPrice));
    }

    /** From the app's start: Restaurants, Harbour Grill, View menu, the language, then category {@code index}. */
    private DishListActivity menu(String language, int index) {
        ActivityDashboard home = ServerRule.openHome();
        drawer(home, 2);
        ServerRule.waitFor(() -> count(home, R.id.listViewRestaurant) == 3);
        tapRow(home, R.id.listViewRestaurant, 0);
        Activity details = ServerRule.next(home);
        tapRow(details, R.id.listViewRestaurantDetails, 2);
        Activity languages = ServerRule.next(details);
        // Only "English" picks the English view; any other value picks Arabic.
        languages.findViewById(language.equals("English") ? R.id.textViewEnglish : R.id.textViewArabic).performClick();
        categories = (ActivityCategory) ServerRule.next(languages);
        // Two menu categories; the first title confirms the chosen language took effect.
        ServerRule.waitFor(() -> count(categories, R.id.recyclerViewCategory) == 2);
        assertEquals(language.equals("English") ? "Starters" : "المقبلات",
                cell(categories, R.id.recyclerViewCategory, 0, R.id.textViewTitle));
        tapRow(categories, R.id.recyclerViewCategory, index);
        return (DishListActivity) ServerRule.next(categories);
    }

    /** The Starters of Harbour Grill in English (Tomato Soup, Spicy Prawns). */
    private DishListActivity starters() {
        DishListActivity list;
        // The first call walks the whole path from home; later calls reuse the kept categories
        // screen.
        if (categories == null) {
            list = menu("English", 0);
        } else {
            tapRow(categories, R.id.recyclerViewCategory, 0);
            list = (DishListActivity) ServerRule.next(categories);
        }
        // Returns only after both starters have loaded.
        ServerRule.waitFor(() -> count(list, R.id.listViewDishes) == 2);
        return list;
    }

    /** Opens dish {@code index}, sets the quantity, adds it to the basket and comes back to the list. */
    private static void add(DishListActivity list, int index, int qty) {
        tapRow(list, R.id.listViewDishes, index);
        Activity dish = ServerRule.next(list);
        // Quantity starts at 1, so qty - 1 plus taps are made; a qty of 0 or 1 adds a single unit.
        for (int i = 1; i < qty; i++) {
            click(dish, R.id.imageViewPlus);
        }
        click(dish, R.id.relativeLayoutAddToCart);
        // Adding to the basket finishes the dish screen.
        assertTrue(dish.isFinishing());
        // Resumed by hand so the list shows the changed cart, as it would when the dish screen
        // closes.
        resume(list);
    }

    private static void search(DishListActivity list, String words) {
        click(list, R.id.imageViewSearch);
        assertTrue(shown(list, R.id.relativeLayoutSearch));
        EditText box = list.findViewById(R.id.editTextSearch);
        box.setText(words);
        // Calls onEditorAction directly, as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Whether the loading indicator of a request still shows. */
    static boolean loading(FragmentActivity activity) {
        // Runs pending transactions first, so an indicator that was just added or removed is
        // counted correctly.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The loading indicator is looked up as a fragment with the empty tag.
        return activity.getSupportFragmentManager().findFragmentByTag("") != null;
    }

    /** Idles the main looper for a second, time enough for the local server's answer. */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        // Polls on the clock alone, so the wait lasts about a second.
        ServerRule.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void assertTotals(Activity cart, String items, String food, String total) {
        assertEquals(items, text(cart, R.id.textViewIteminBag));
        assertEquals(food, text(cart, R.id.textViewFood));
        assertEquals(total, text(cart, R.id.textViewTotal));
    }

    /** Taps a details row and returns the screen or link it started (null if none). */
    private static Intent tap(Activity details, int index) {
        // Empties the queue of started intents so that only this tap's intent is returned.
        while (shadowOf(details).getNextStartedActivity() != null) {
            // earlier starts, such as the home screen's permission request
        }
        tapRow(details, R.id.listViewRestaurantDetails, index);
        return shadowOf(details).getNextStartedActivity();
    }

    private static String link(Activity details, int index) {
        Intent started = tap(details, index);
        // The data URI of the started intent as text, or null when nothing started.
        return started == null ? null : String.valueOf(started.getData());
    }

    /** Taps row {@code index} of the drawer's menu. */
    static void drawer(ActivityDashboard home, int index) {
        ListView menu = home.findViewById(R.id.nav_view);
        // Builds a fresh row view from the adapter instead of a laid-out child, so the drawer does
        // not need to be open.
        menu.performItemClick(menu.getAdapter().getView(index, null, menu), index, index);
        // Idles the main looper so the work queued by the tap runs before the helper returns.
        ShadowLooper.idleMainLooper();
    }

    /** The screen comes to the front again, as when the one over it closes. */
    static void resume(Activity activity) {
        // Calls Activity's non-public pause and resume methods by reflection; the arguments select
        // the resume method that takes a boolean and a reason string, here "back".
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        ShadowLooper.idleMainLooper();
    }

    /** Row {@code index} of a list, laid out large enough to hold all its rows. */
    static View row(Activity activity, int listId, int index) {
        RecyclerView list = activity.findViewById(listId);
        // Exactly 4000 pixels each way, so rows of ordinary height are all laid out and bound.
        int size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 4000, 4000);
        // findViewHolderForAdapterPosition returns null for a row that is not bound, and the
        // helper then throws.
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    static void tapRow(Activity activity, int listId, int index) {
        row(activity, listId, index).performClick();
    }

    static String cell(Activity activity, int listId, int index, int id) {
        return text(row(activity, listId, index), id);
    }

    static int count(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        // A list with no adapter yet counts as empty.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static boolean shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    static boolean shown(View in, int id) {
        // An id that is not found throws NullPointerException instead of returning false.
        return in.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View in, int id) {
        // Casts to TextView, so it also reads EditText content.
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
