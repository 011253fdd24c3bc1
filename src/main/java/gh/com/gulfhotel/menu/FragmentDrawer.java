/*
 * Shows the side drawer as a list of six entries, rebuilt in place whenever an "updateView" local
 * broadcast arrives. A click replaces the container with a fragment chosen by its position, or
 * opens a URL or an activity, then closes the drawer through ActivityDashboard. The receiver is
 * registered when the view is created and unregistered in onDestroy.
 */
package gh.com.gulfhotel.menu;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;

import gh.com.gulfhotel.ActivityBookRestaurantTable;
import gh.com.gulfhotel.FragmentAccount;
import gh.com.gulfhotel.FragmentHotel;
import gh.com.gulfhotel.FragmentMore;
import gh.com.gulfhotel.FragmentRestaurantList;
import gh.com.gulfhotel.R;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;

import java.util.ArrayList;

public class FragmentDrawer extends Fragment implements NavigationView.OnNavigationItemSelectedListener {
    ImageView imageViewClose;
    ListView mDrawerList;
    ArrayList<Menu> arrayListData;
    MenuListAdapter adapter;
    Context context;
    /**
     * Written on every item click; because it is static, it is shared by all instances and
     * outlives each one.
     */
    public static int selectedIndex;
    Session session;
    ProgressDialog progressDialog;
    View rootView;
    BroadcastReceiver updateMenu;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.drawer, container, false);

        context = getActivity();
        session = new Session(context);

        arrayListData = new ArrayList<>();

        imageViewClose = rootView.findViewById(R.id.imageViewClose);
        mDrawerList = rootView.findViewById(R.id.nav_view);

        // The adapter wraps the same list that updateView clears and refills, so
        // notifyDataSetChanged is enough to redraw it.
        adapter = new MenuListAdapter(context, arrayListData);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityDashboard.closeDrawer();
            }
        });

        updateView();
        updateMenu = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("Update Menu", "called");
                updateView();
            }
        };
        // The matching unregister in onDestroy uses the same receiver object.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateMenu, new IntentFilter("updateView"));
        return rootView;
    }

    public void updateView() {
        // The order of the adds fixes positions 0 to 5, which the switch in onItemClick depends
        // on, so inserting an entry shifts every case after it.
        arrayListData.clear();

        arrayListData.add(new Menu(getString(R.string.smHome), ResourcesCompat.getDrawable(getResources(), R.drawable.home, null)));
        arrayListData.add(new Menu(getString(R.string.smHotel), ResourcesCompat.getDrawable(getResources(), R.drawable.tab_bed, null)));
        arrayListData.add(new Menu(getString(R.string.smRestaurants), ResourcesCompat.getDrawable(getResources(), R.drawable.dish, null)));
        arrayListData.add(new Menu(getString(R.string.bookATable), ResourcesCompat.getDrawable(getResources(), R.drawable.dish, null)));
        arrayListData.add(new Menu(getString(R.string.smAccount), ResourcesCompat.getDrawable(getResources(), R.drawable.account, null)));
        arrayListData.add(new Menu(getString(R.string.smMore), ResourcesCompat.getDrawable(getResources(), R.drawable.more, null)));
        adapter.notifyDataSetChanged();
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedIndex = position;

            FragmentManager fragmentManager;
            // FragmentDashboard is the default for positions 0, 1 and 3. Tapping position 1
            // therefore opens the booking URL and also commits a fresh dashboard into the
            // container.
            Fragment fragment = new FragmentDashboard();

            fragmentManager = getParentFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            switch (position) {
                case 1:
                    ServerUtility.openUrl(context, FragmentHotel.bookingUrl());
                    break;
                case 2:
                    fragment = new FragmentRestaurantList();
                    break;
                case 3:
                    startActivity(new Intent(context, ActivityBookRestaurantTable.class));
                    break;
                case 4:
                    fragment = new FragmentAccount();
                    break;
                case 5:
                    fragment = new FragmentMore();
                    break;
            }
            Log.e("Menu", "on click menu");
            // FragmentDashboard.onResume sets this flag back to false.
            session.setPrefValue("menuClick", true);
            adapter.notifyDataSetChanged();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commit();

            ActivityDashboard.closeDrawer();
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Log.e("Hello", "d");
        // Returning false tells NavigationView not to mark the item as selected.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreateView, so broadcasts no longer reach this
        // instance.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateMenu);
    }
}
