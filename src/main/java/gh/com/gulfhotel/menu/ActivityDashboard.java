package gh.com.gulfhotel.menu;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import gh.com.gulfhotel.FragmentAccount;
import gh.com.gulfhotel.FragmentHotel;
import gh.com.gulfhotel.FragmentMore;
import gh.com.gulfhotel.FragmentRestaurantList;
import gh.com.gulfhotel.R;

/**
 * Home activity opened by the splash. R.id.container holds the current screen (FragmentDashboard
 * first); the bottom tabs and the drawer (FragmentDrawer) replace it. The fragments open and close
 * the drawer through the static openDrawer() and closeDrawer().
 */
public class ActivityDashboard extends AppCompatActivity {

    /**
     * The drawer of the dashboard created last; null once it is destroyed.
     */
    static DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        drawerLayout = findViewById(R.id.drawerLayout);
        // After a recreation the fragment manager restores both fragments itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new FragmentDashboard())
                    .add(R.id.frameLayoutDrawer, new FragmentDrawer())
                    .commit();
        }
        findViewById(R.id.linearLayoutTabHome).setOnClickListener(tabClick);
        findViewById(R.id.linearLayoutTabHotel).setOnClickListener(tabClick);
        findViewById(R.id.linearLayoutTabRestaurants).setOnClickListener(tabClick);
        findViewById(R.id.linearLayoutTabAccount).setOnClickListener(tabClick);
        findViewById(R.id.linearLayoutTabMore).setOnClickListener(tabClick);
    }

    /**
     * A tap on a tab puts a new fragment of that tab into R.id.container.
     */
    private final View.OnClickListener tabClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Fragment fragment;
            int id = v.getId();
            if (id == R.id.linearLayoutTabHotel) {
                fragment = new FragmentHotel();
            } else if (id == R.id.linearLayoutTabRestaurants) {
                fragment = new FragmentRestaurantList();
            } else if (id == R.id.linearLayoutTabAccount) {
                fragment = new FragmentAccount();
            } else if (id == R.id.linearLayoutTabMore) {
                fragment = new FragmentMore();
            } else {
                fragment = new FragmentDashboard();
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    };

    public static void openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public static void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer dashboard (FragmentAccount's logout starts one) keeps its own drawer.
        if (drawerLayout != null && drawerLayout.getContext() == this) {
            drawerLayout = null;
        }
    }
}
