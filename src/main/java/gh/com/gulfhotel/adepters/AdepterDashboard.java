/*
 * Supplies a fixed set of pages to a ViewPager and reacts to taps on them. instantiateItem
 * inflates a page, sets its title from TITLES by position, attaches a tap listener and adds the
 * page to the container. destroyItem removes the page again. The page view itself is the key
 * object, which is why isViewFromObject compares by identity. Taps either swap a fragment into the
 * host activity through showFragment or start an activity directly.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import gh.com.gulfhotel.ActivityGulfSpa;
import gh.com.gulfhotel.FragmentReservation;
import gh.com.gulfhotel.FragmentRestaurantList;
import gh.com.gulfhotel.R;

/**
 * Pages of the home carousel: Rooms (opens FragmentReservation in R.id.container), Dining
 * (FragmentRestaurantList the same way) and Spa (starts ActivityGulfSpa).
 */
public class AdepterDashboard extends PagerAdapter {

    /**
     * Page count and order come from this array: getCount returns its length and position indexes
     * it. A new title also needs its own case in the click switch, or that page falls into default
     * and starts ActivityGulfSpa.
     */
    private static final String[] TITLES = {"Rooms", "Dining", "Spa"};

    /**
     * When true each page takes 80% of the pager's width, so the next page shows beside it.
     */
    private boolean isMultiScreen;

    public AdepterDashboard(boolean isMultiScreen) {
        this.isMultiScreen = isMultiScreen;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity is enough to match them.
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // The pager lays each page out at this fraction of its own width, so with 0.8 about a
        // fifth of the following page stays visible.
        return isMultiScreen ? 0.8f : 1f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Context context = container.getContext();
        View page = LayoutInflater.from(context).inflate(R.layout.item_dashboard_page, container, false);
        TextView labelPageTitle = page.findViewById(R.id.labelPageTitle);
        labelPageTitle.setText(TITLES[position]);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final, so each page's listener keeps the index it was
                // built with. 0 and 1 swap fragments, and every other index starts the spa
                // activity.
                switch (position) {
                    case 0:
                        showFragment(context, new FragmentReservation());
                        break;
                    case 1:
                        showFragment(context, new FragmentRestaurantList());
                        break;
                    default:
                        context.startActivity(new Intent(context, ActivityGulfSpa.class));
                        break;
                }
            }
        });
        // A PagerAdapter must add the page to the container itself; the pager only keeps the
        // returned object.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Replaces the screen in R.id.container of the activity that hosts the carousel.
     */
    private void showFragment(Context context, Fragment fragment) {
        // The container's context can be a ContextWrapper around the activity, so base contexts
        // are unwrapped until a FragmentActivity is found. If none is found, the loop stops at the
        // first non-wrapper and the tap changes nothing.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }
}
