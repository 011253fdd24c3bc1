/*
 * Robolectric tests that the app starts and that each activity declared in the package builds a
 * layout, run against the ServerRule backend. The first test opens home and then the drawer; the
 * second fetches a restaurant, a dish and a profile from the backend through ApiClient and passes
 * them as extras, so screens that read them get real objects.
 */
package gh.com.gulfhotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import gh.com.gulfhotel.menu.ActivityDashboard;
import gh.com.gulfhotel.menu.FragmentDashboard;
import gh.com.gulfhotel.model.model.dishesList.Result;
import gh.com.gulfhotel.model.model.login.Profile;
import gh.com.gulfhotel.model.model.restaurant.Restaurant;
import gh.com.gulfhotel.webapi.ApiClient;
import java.io.Serializable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts: splash, dashboard with the home screen and the drawer; every declared activity opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public ServerRule backend = new ServerRule();

    @Test
    public void splashOpensDashboardWithHomeAndMenuOpensDrawer() {
        ActivityDashboard dashboard = ServerRule.openHome();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentDashboard);
        // Found from the container's root view, which reaches the whole window.
        DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.container).getRootView()
                .findViewById(R.id.drawerLayout);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        dashboard.findViewById(R.id.imageViewMenu).performClick();
        View decor = dashboard.getWindow().getDecorView();
        // An off-screen 480 by 800 bitmap gives the polls below a canvas to draw the window into.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(480, 800, android.graphics.Bitmap.Config.ARGB_8888));
        ServerRule.waitFor(() -> {
            decor.draw(canvas); // the drawer slides in as frames are drawn
            return drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void everyDeclaredActivityOpensWithItsLayout() throws Exception {
        // execute() runs each call on the test thread and returns its body; the first restaurant,
        // its first dish in category 10 and member 1's profile become the extras.
        Restaurant restaurant = ApiClient.getClient_2().getRestaurant("25").execute().body()
                .getResult().get(0).getRestaurants().get(0);
        Result dish = ApiClient.getClient_2().getMenuDishes("en", restaurant.getId(), "10", null).execute().body()
                .getResult().get(0);
        Profile profile = ApiClient.getClient_3().getAccount("1").execute().body().getProfile();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ActivityInfo[] activities = pm.getPackageInfo("gh.com.gulfhotel", PackageManager.GET_ACTIVITIES).activities;
        // The count of declared activities; adding or removing one in the manifest means changing
        // 28.
        assertEquals(28, activities.length);
        for (ActivityInfo info : activities) {
            // Every activity gets the same extras and reads what it needs: obj is the dish for
            // ActivityMenuDishDetails and the restaurant otherwise, and id is 601 for
            // ActivityOfferDetails and 501 otherwise.
            Intent intent = new Intent().setClassName("gh.com.gulfhotel", info.name)
                    .putExtra("obj", info.name.endsWith("ActivityMenuDishDetails") ? (Serializable) dish : restaurant)
                    .putExtra("RestaurantDetails", restaurant).putExtra("category_id", "10")
                    .putExtra("id", info.name.endsWith("ActivityOfferDetails") ? "601" : "501")
                    .putExtra("Benefits", "<p>Benefits</p>").putExtra("data", profile).putExtra("isForRenew", true);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            // setup() takes the activity through create, start, resume and visible, so a layout
            // error fails here.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            View content = activity.findViewById(android.R.id.content);
            assertNotNull(info.name, content);
            // At least one child under android.R.id.content means a layout was set.
            assertTrue(info.name, ((android.view.ViewGroup) content).getChildCount() > 0);
        }
    }
}
