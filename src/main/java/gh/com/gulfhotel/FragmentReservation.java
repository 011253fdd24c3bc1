/*
 * Lets the guest pick a property, adult and child counts and check-in and check-out dates, then
 * loads a booking page built from those choices into a WebView that replaces the main panel.
 * onCreateView runs setDatePicker, init, setMenu and getData once per instance. init wires the
 * click handlers, openSelection shows the count lists in a dialog, and the date dialog writes
 * dateFrom and dateTo according to the status field. getData fetches ticker nodes and, when any
 * arrive, starts a one-second Handler loop that counts down to the first node's end date until
 * onDestroy stops it.
 */
package gh.com.gulfhotel;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import gh.com.gulfhotel.adepters.DropDownAdapter;
import gh.com.gulfhotel.menu.ActivityDashboard;
import gh.com.gulfhotel.model.model.Simple;
import gh.com.gulfhotel.model.model.ticker.TickerRespose;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.webapi.ApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentReservation extends Fragment {

    View rootView;
    DelayedProgressDialog progressDialog;
    RelativeLayout relativeLayoutSelectProperty, relativeLayoutCheckAvailability, relativeLayoutCheckIn, relativeLayoutCheckOut, relativeLayoutWeb, relativeLayoutMain;
    TextView textVIewSelectProperty, textViewCheckIn, textViewCheckOut, textViewAdults, textViewChildren;

    /**
     * Both dates are kept as yyyy-MM-dd strings and become the f and t query values in
     * loadWebView, separately from the display labels.
     */
    String dateFrom = "", dateTo = "";
    String selectTitle = "";
    private DatePickerDialog datePickerDialog;
    WebView webView;
    TextView textViewSaleSeconds, textViewSaleMinutes, textViewSaleHour;
    /**
     * Both hold the moment of construction until a ticker response replaces them; only endDate
     * drives the countdown, and startDate is only logged.
     */
    Date endDate = new Date(), startDate = new Date();
    LinearLayout linearLayoutTime;
    Context context;
    ImageView imageViewClose, imageViewSharingClose;
    /**
     * Static, so every instance shares them and they outlive a single dialog; each is a row index
     * into its list, for example an adults index of 1 is the row labelled "2".
     */
    public static int selectedPositionProperty = 0;
    public static int selectedPositionAdults = 0;
    public static int selectedPositionChildren = 0;
    DropDownAdapter dropDownAdapter;
    /**
     * arrayList is not a list of its own: a click handler points it at one of the three lists just
     * before openSelection reads it.
     */
    ArrayList<Simple> arrayList, arrayListAdults, arrayListChildren, arrayListProperty;
    /**
     * 0 means the date dialog edits check-in and 1 means it edits check-out; the check-in and
     * check-out handlers set it just before showing the shared dialog.
     */
    int status = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cached view is returned when the view is rebuilt, for example after a back-stack
        // return, so the setup calls below and the ticker fetch run only once per instance.
        if (rootView != null)
            return rootView;

        rootView = inflater.inflate(R.layout.fragment_reservation, container, false);
        // context is the host activity; setDatePicker needs it for the dialog, so it must be set
        // before the calls below.
        context = getActivity();
        setDatePicker();
        init();
        setMenu();
        getData();

        return rootView;
    }

    public void init() {
        relativeLayoutSelectProperty = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutSelectProperty);
        relativeLayoutCheckAvailability = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutCheckAvailability);
        relativeLayoutCheckIn = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutCheckIn);
        relativeLayoutCheckOut = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutCheckOut);

        relativeLayoutWeb = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutWeb);
        relativeLayoutMain = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutMain);

        linearLayoutTime = (LinearLayout) rootView.findViewById(R.id.linearLayoutTime);

        textVIewSelectProperty = (TextView) rootView.findViewById(R.id.textVIewSelectProperty);
        textViewCheckIn = (TextView) rootView.findViewById(R.id.textViewCheckIn);
        textViewCheckOut = (TextView) rootView.findViewById(R.id.textViewCheckOut);
        textViewAdults = (TextView) rootView.findViewById(R.id.textViewAdults);
        textViewChildren = (TextView) rootView.findViewById(R.id.textViewChildren);
        textViewSaleHour = (TextView) rootView.findViewById(R.id.textViewSaleHour);
        textViewSaleMinutes = (TextView) rootView.findViewById(R.id.textViewSaleMinutes);
        textViewSaleSeconds = (TextView) rootView.findViewById(R.id.textViewSaleSeconds);
        imageViewSharingClose = (ImageView) rootView.findViewById(R.id.imageViewSharingClose);

        // Labels, dateFrom and dateTo default to today and tomorrow, so the booking URL carries the
        // dates shown until another date is picked in the dialog.
        textViewCheckIn.setText(ServerUtility.getTodayWithFormat("E dd MMM"));
        // The query string needs the machine format, while the label uses the readable one.
        dateFrom = ServerUtility.getTodayWithFormat("yyyy-MM-dd");
        Date strt = new Date();
        // check-out defaults to one day after today
        Date end = new Date((strt.getTime() + 86400000L));
        // The same Date feeds the label and dateTo, so the two always describe the same day.
        textViewCheckOut.setText(ServerUtility.changeDateformat("E dd MMM", end));
        dateTo = ServerUtility.changeDateformat("yyyy-MM-dd", end);
        arrayList = new ArrayList<>();
        arrayListAdults = new ArrayList<>();
        arrayListChildren = new ArrayList<>();
        arrayListProperty = new ArrayList<>();

        // Adults and properties run from "1" to "10", so row p means p+1; children start at "0",
        // so row p means p.
        for (int i = 1; i <= 10; i++) {
            arrayListAdults.add(new Simple("" + (i), "" + (i)));
            arrayListProperty.add(new Simple("" + (i), "" + (i)));
        }

        for (int i = 0; i <= 10; i++) {
            arrayListChildren.add(new Simple("" + (i), "" + (i)));
        }

        relativeLayoutSelectProperty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openSelection builds its adapter from the arrayList field, so the field must be
                // swapped before the call.
                arrayList = arrayListProperty;
                openSelection(0);
            }
        });

        textViewAdults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList = arrayListAdults;
                openSelection(1);
            }
        });

        textViewChildren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList = arrayListChildren;
                openSelection(2);
            }
        });

        relativeLayoutCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting status before show tells the shared date dialog which field to write
                // when a date is set.
                status = 0;
                datePickerDialog.show();
            }
        });

        relativeLayoutCheckOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 1;
                datePickerDialog.show();
            }
        });

        relativeLayoutCheckAvailability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is built from the current dates and labels on every click, so each check
                // reflects the latest choices.
                loadWebView();

                // The close icon is the only way back from the web panel; its handler in setMenu
                // reverses these three visibility changes.
                imageViewClose.setVisibility(View.VISIBLE);
                relativeLayoutMain.setVisibility(View.GONE);
                relativeLayoutWeb.setVisibility(View.VISIBLE);
            }
        });
        imageViewSharingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public void loadWebView() {
        webView = (WebView) rootView.findViewById(R.id.webView);
        // A WebViewClient keeps link navigation inside this WebView instead of handing it to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // setAcceptThirdPartyCookies exists only from API 21, hence the version check; older
        // devices get only the global cookie flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        Log.e("url check out:", textViewCheckOut.getText().toString());
        Log.e("url check in:", textViewCheckIn.getText().toString());
        // dateFrom and dateTo go in as f and t, and the adult and child label text as a and c; for
        // example labels "2" and "0" end the choices part with a=2&c=0.
        String url = "https://www.myhotelreservation.net/b/habahgul/HABAHGUL/?" + "f=" + dateFrom + "&" + "t=" + dateTo + "&" +
                "a=" + textViewAdults.getText().toString() + "&" + "c=" + textViewChildren.getText().toString() + "&" + "_ga=2.35972195.2102925652.1549874154-2132817400.1489521192";

        Log.e("URL:", "" + url);
        // JavaScript is switched on before loadUrl so the page's scripts run from the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }

    /**
     * The search icon view is reused as the close button for the web panel, so it starts hidden
     * while the main panel shows.
     */
    public void setMenu() {
        TextView labelMenuTitle = (TextView) rootView.findViewById(R.id.labelMenuTitle);
        ImageView imageViewMenu = (ImageView) rootView.findViewById(R.id.imageViewMenu);
        imageViewClose = (ImageView) rootView.findViewById(R.id.imageViewSearch);
        imageViewClose.setImageDrawable(context.getResources().getDrawable(R.drawable.close));

        imageViewMenu.setVisibility(View.VISIBLE);
        imageViewClose.setVisibility(View.GONE);
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDashboard.openDrawer();
            }
        });

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayoutMain.setVisibility(View.VISIBLE);
                relativeLayoutWeb.setVisibility(View.GONE);
                imageViewClose.setVisibility(View.GONE);
            }
        });

        labelMenuTitle.setVisibility(View.VISIBLE);
        labelMenuTitle.setTextSize(16);
        labelMenuTitle.setText(R.string.makeAReservation);
    }

   /**
    * The parameter shadows the status field, so choosing from a list never changes the date
    * dialog's mode; 0 is property, 1 adults and 2 children, and any other value leaves the title
    * and highlighted row unset.
    */
   private void openSelection(final int status) {
        final Dialog dialog = new Dialog(context);
        // The title bar has to be removed before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_drop_down);

        final ListView listView = (ListView) dialog.findViewById(R.id.listView);
        ImageView imageViewCancel = (ImageView) dialog.findViewById(R.id.imageViewCancel);
        TextView textViewTitle = (TextView) dialog.findViewById(R.id.textViewTitle);

        // The adapter is kept in a field; the item handler below notifies whichever adapter was
        // created most recently.
        dropDownAdapter = new DropDownAdapter(context, arrayList);

        if (status == 0) {
            textViewTitle.setText(R.string.selectProperty);
            // Seeding selectedPosition from the static index highlights the last pick when the
            // dialog reopens.
            dropDownAdapter.selectedPosition = selectedPositionProperty;
        } else if (status == 1) {
            textViewTitle.setText(R.string.adults);
            dropDownAdapter.selectedPosition = selectedPositionAdults;
        } else if (status == 2) {
            textViewTitle.setText(R.string.children);
            dropDownAdapter.selectedPosition = selectedPositionChildren;
        }

        listView.setAdapter(dropDownAdapter);

        dropDownAdapter.notifyDataSetChanged();

        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (status == 0) {
                    // arrayList is read at click time and still holds the list this dialog was
                    // opened with, because only the click handlers change it.
                    textVIewSelectProperty.setText(arrayList.get(position).name);
                    selectedPositionProperty = position;
                } else if (status == 1) {
                    textViewAdults.setText(arrayList.get(position).name);
                    selectedPositionAdults = position;
                } else if (status == 2) {
                    textViewChildren.setText(arrayList.get(position).name);
                    selectedPositionChildren = position;
                }

                selectTitle = arrayList.get(position).id;
                // Notifying before dismiss is harmless, since the next open builds a fresh adapter
                // from the static index.
                dropDownAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void getData() {
        // When offline nothing is requested, so the timer row keeps its layout visibility and no
        // countdown starts.
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getActivity().getSupportFragmentManager());
            ApiClient.getClient().getTicker().enqueue(new Callback<TickerRespose>() {
                @Override
                public void onResponse(Call<TickerRespose> call, Response<TickerRespose> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    // A null body or an empty node list hides the timer row; otherwise only the
                    // first node is used.
                    if (response.body() != null && response.body().getNodes().size() != 0) {
                        Log.e("Count", "" + response.body().getSuccess());
                        // Both timestamps are parsed with the pattern yyyy-MM-dd HH:mm:ss.
                        endDate = ServerUtility.getDateFromString("yyyy-MM-dd HH:mm:ss", response.body().getNodes().get(0).getEndDate());
                        startDate = ServerUtility.getDateFromString("yyyy-MM-dd HH:mm:ss", response.body().getNodes().get(0).getStartDate());
                        Log.e("Start", "d:" + startDate);
                        Log.e("End", "d:" + endDate);
                        Log.e("Diff", "d:" + (endDate.getTime() - new Date().getTime()));
                        countDownStart();
                        linearLayoutTime.setVisibility(View.VISIBLE);
                    } else {
                        linearLayoutTime.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailure(Call<TickerRespose> call, Throwable t) {
                    Log.e("Error", t.toString());
                    // On failure only the progress dialog is closed; the timer row keeps its
                    // layout visibility and no countdown starts.
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }

    }

    /**
     * Each tick reposts itself first, so an exception later in the body still leaves the next tick
     * scheduled. Calling this again would start a second chain, and runnable would only hold the
     * newest one. getData runs once per instance, so only one chain starts; onDestroy removes its
     * pending tick. Each tick shows the time left from now until endDate. Example: 90061000 ms left
     * shows 25H 01M 01S. Hours do not wrap at 24, and %02d only pads to two digits.
     */
    private void countDownStart() {
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    handler.postDelayed(this, 1000);
                    Date df = new Date();
                    // After endDate has passed this is negative, and because / and % keep the sign
                    // each field then shows zero or a negative number.
                    long different = endDate.getTime() - df.getTime();
                    long secondsInMilli = 1000;
                    long minutesInMilli = secondsInMilli * 60;
                    long hoursInMilli = minutesInMilli * 60;

                    // Each unit is taken by integer division and the remainder passed on: 3725000
                    // ms gives 1 hour with 125000 left, then 2 minutes with 5000 left, then 5
                    // seconds, shown as 01H 02M 05S.
                    long elapsedHours = different / hoursInMilli;
                    different = different % hoursInMilli;

                    long elapsedMinutes = different / minutesInMilli;
                    different = different % minutesInMilli;

                    long elapsedSeconds = different / secondsInMilli;

                    Log.e("time :", "h" + elapsedHours + ",M:" + elapsedMinutes + ",S:" + elapsedSeconds);
                    textViewSaleHour.setText(String.format("%02d", elapsedHours) + "H");
                    textViewSaleMinutes.setText(String.format("%02d", elapsedMinutes) + "M");
                    textViewSaleSeconds.setText(String.format("%02d", elapsedSeconds) + "S");

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("excep:", "run: " + e.getMessage());
                }

            }
        };

        // A zero delay queues the first update right away instead of waiting one second.
        handler.postDelayed(runnable, 0);
    }

    public void setDatePicker() {
        // The dialog opens on the day it was built, not on the day it is later shown.
        final Calendar c = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Locale.ENGLISH fixes the day and month names whatever the device
                        // language is.
                        SimpleDateFormat format = new SimpleDateFormat("E dd MMM", Locale.ENGLISH);

                        Calendar oldCal = Calendar.getInstance();
                        Calendar oldCal2 = Calendar.getInstance();
                        // monthOfYear is zero-based, matching what Calendar.set expects; only
                        // year, month and day are set, so the time of day stays at the current
                        // time.
                        oldCal.set(year, monthOfYear, dayOfMonth);
                        oldCal2.set(year, monthOfYear, dayOfMonth);
                        if (status == 0) {
                            textViewCheckIn.setText(format.format(oldCal.getTime()));
                            dateFrom = ServerUtility.changeDateformat("yyyy-MM-dd", oldCal2.getTime());
                            // Calendar.add rolls over month and year ends, so a check-in on a
                            // month's last day moves check-out to the first of the next month.
                            oldCal.add(Calendar.DATE, 1);
                            oldCal2.add(Calendar.DATE, 1);
                            textViewCheckOut.setText(format.format(oldCal.getTime()));
                            dateTo = ServerUtility.changeDateformat("yyyy-MM-dd", oldCal2.getTime());
                            Log.e("check in:", textViewCheckIn.getText().toString());
                        } else {
                            textViewCheckOut.setText(format.format(oldCal.getTime()));
                            dateTo = ServerUtility.changeDateformat("yyyy-MM-dd", oldCal2.getTime());
                            Log.e("check in:", textViewCheckOut.getText().toString());

                        }


                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The earliest selectable day is one day ahead of when the dialog was built, so today's
        // check-in comes only from the defaults in init.
        datePickerDialog.getDatePicker().setMinDate(ServerUtility.addDate(new Date(), Calendar.DAY_OF_MONTH, 1).getTime());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending countdown tick so it does not keep reposting itself after the
        // fragment is gone.
        handler.removeCallbacks(runnable);
    }

    private Runnable runnable;
    /**
     * A no-argument Handler uses the Looper of the thread that creates the fragment, and the
     * countdown ticks run there when they update views.
     */
    private Handler handler = new Handler();
}
