/*
 * Shows the hotel booking page inside a WebView, with a reset button that reloads it, and the
 * usual title bar whose menu icon opens the dashboard drawer. bookingUrl builds the page address
 * on each call, so the stay dates depend on when it is called.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import gh.com.gulfhotel.menu.ActivityDashboard;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;

import java.util.Calendar;
import java.util.Date;

public class FragmentHotel extends Fragment {
    View rootView;
    Context context;
    WebView webView;
    DelayedProgressDialog progressDialog;
    Button buttonText,buttonTextReset,buttonTextResume;
    boolean isLoaded=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.fragment_hotel, container, false);
        context=getActivity();
        init();
        setMenu();
        return rootView;
    }

    public void init(){
        webView=(WebView)rootView.findViewById(R.id.webViewHotel);
        buttonText=(Button)rootView.findViewById(R.id.buttonText);
        buttonTextReset=(Button)rootView.findViewById(R.id.buttonTextReset);
        buttonTextResume=(Button)rootView.findViewById(R.id.buttonTextResume);
        // JavaScript is enabled, and scripts may open windows without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The URL is built once here, so its dates are fixed when the view is created.
        webView.loadUrl(bookingUrl());
        buttonTextReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reload() fetches the current page again rather than calling bookingUrl, so the
                // dates are not recomputed.
                webView.reload();
            }
        });
    }

    public void setMenu(){
        TextView labelMenuTitle=(TextView)rootView.findViewById(R.id.labelMenuTitle);
        ImageView imageViewMenu=(ImageView)rootView.findViewById(R.id.imageViewMenu);
        imageViewMenu.setVisibility(View.VISIBLE);
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDashboard.openDrawer();
            }
        });
        labelMenuTitle.setVisibility(View.VISIBLE);
        labelMenuTitle.setTextSize(16);
        labelMenuTitle.setText("Hotel");
    }

    /** The hotel's booking page, for one adult from today to tomorrow; the drawer and contact us open it too. */
    public static String bookingUrl() {
        // Arrival is today and departure is the day after, obtained by adding one Calendar.DATE.
        // Both dates are formatted as yyyy-MM-dd, with one adult, no children and one room.
        return "https://be.synxis.com/?adult=1&arrive=" + ServerUtility.getTodayWithFormat("yyyy-MM-dd") +
                "&chain=21125&child=0&currency=BHD&depart=" + ServerUtility.changeDateformat("yyyy-MM-dd", ServerUtility.addDate(new Date(), Calendar.DATE, 1)) +
                "&hotel=3810&level=hotel&locale=en-US&rooms=1";
    }
}
