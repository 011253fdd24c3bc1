/*
 * Static helpers shared across screens: a connectivity check that opens a retry dialog when
 * offline, locale switching driven by the language stored in Session, progress and alert dialogs,
 * intents that hand off to calendar, share, browser, dialer, maps and mail apps, and date
 * formatting and arithmetic. Every method is static, and the only state kept between calls is in
 * the two public static fields. A language change runs Session.setLanguage and then setLocale,
 * which reads the value back through a new Session, so the stored value must be written first.
 * Most date helpers use English-locale SimpleDateFormat, and the ones that parse catch errors and
 * return a fallback value.
 */
package gh.com.gulfhotel.utility;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.tapadoo.alerter.Alerter;

import gh.com.gulfhotel.R;
import gh.com.gulfhotel.ViewCartActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ServerUtility {

    /**
     * Static, so one value is shared by every caller in the process.
     */
    public static boolean isPaymentDone = false;
    public static String flag = "";
    /**
     * Returns true when the active network is connected or connecting, and a null network info
     * counts as offline; when offline it shows the offline dialog before returning false, so
     * callers need not show their own offline message.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        showAlert(context);
        return false;
    }

    /**
     * Maps the stored language to a locale: "1" (also the default when nothing is stored) gives
     * en_US, and any other value, such as "2", gives Arabic. Both the JVM default locale and the
     * context's resource configuration are updated, so default-locale formatters and string
     * lookups follow the same choice.
     */
    public static void setLocale(Context context) {
        Locale selectedLocale;
        Session session = new Session(context);
        if (session.getLanguage().equals("1")) {
            selectedLocale = new Locale("en", "US");

        } else {
            selectedLocale = new Locale("ar");

        }

        Locale.setDefault(selectedLocale);
        Configuration configuration = new Configuration();
        // API 24 and up use setLocale; older releases only have the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(selectedLocale);
        } else {
            configuration.locale = selectedLocale;
        }

        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    public static void showProgressbar(Context context, ProgressDialog progressDialog) {
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    public static void hideProgressbar(Context context, ProgressDialog progressDialog) {
        // Dismissing only while showing lets this be called more than once, or before show, with
        // no effect.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    public static void showProgressbar(DelayedProgressDialog progressDialog, FragmentManager manager) {
        progressDialog.show(manager, "");
        progressDialog.setCancelable(false);
    }

    public static void hideProgressbar(DelayedProgressDialog progressDialog) {
        // A null dialog is ignored, so this may be called when none was created.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }




    /**
     * Shows a one-button dialog built from the common alert layout. desc must not be null because
     * equals is called on it; the failed-transaction message is swapped for the localized
     * failMessage string, and any other text is shown as given. The transparent window background
     * lets the layout's own shape show instead of the default dialog frame.
     */
    public static void showAlert(Context context, String title, String desc) {
        String description = desc;
        if (desc.equals(Messages.TransctionFailed))
            description = context.getString(R.string.failMessage);

        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_alert);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        TextView textviewOKRight = (TextView) dialog.findViewById(R.id.textViewOk);
        TextView textviewTitle = (TextView) dialog.findViewById(R.id.textViewTitle);
        TextView textviewDescription = (TextView) dialog.findViewById(R.id.textViewDescription);

        textviewTitle.setText(title);
        textviewDescription.setText(description);
        textviewOKRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    /**
     * Non-cancelable offline dialog. Retry calls isOnline again, which opens a fresh copy of this
     * dialog if the device is still offline, and then dismisses the current one, so at most one
     * copy stays on screen after each tap.
     */
    public static void showAlert(final Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.DialogTheme);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View promptView = layoutInflater.inflate(R.layout.dialog_offline_alert, null);
        RelativeLayout relativeLayoutRetry = (RelativeLayout)
                promptView.findViewById(R.id.relativeLayoutRetry);
        alertDialogBuilder.setView(promptView);
        final AlertDialog alert11 = alertDialogBuilder.create();
        alert11.setCancelable(false);
        alert11.show();


        relativeLayoutRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOnline(context);
                alert11.dismiss();
            }
        });
    }

    /**
     * Same dialog as showAlert but with the Cancel button made visible. Cancel only closes it; OK
     * empties the stored cart and then calls clearAll, so the context must be a ViewCartActivity
     * or the cast throws after the cart has already been cleared.
     */
    public static void showAction(final Context context, String title, String desc) {
        String description = desc;
        if (desc.equals(Messages.TransctionFailed))
            description = context.getString(R.string.failMessage);

        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_alert);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        TextView textviewOKRight = (TextView) dialog.findViewById(R.id.textViewOk);
        TextView textviewCANCEL = (TextView) dialog.findViewById(R.id.textViewCancel);
        TextView textviewTitle = (TextView) dialog.findViewById(R.id.textViewTitle);
        TextView textviewDescription = (TextView) dialog.findViewById(R.id.textViewDescription);

        textviewTitle.setText(title);
        textviewDescription.setText(description);
        textviewCANCEL.setVisibility(View.VISIBLE);
        textviewCANCEL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        textviewOKRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new Session(context).removeCartAll();
                ((ViewCartActivity)context).clearAll();
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    /**
     * One Calendar is reused: it is set to start to read the begin time, then to end for the end
     * time. ACTION_EDIT opens the calendar app's event editor prefilled with the times and title,
     * and the user still saves it there.
     */
    public static void addEvent(Context context, Date start, Date end, String title) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(start);

        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, cal.getTimeInMillis());

        cal.setTime(end);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, cal.getTimeInMillis());
        intent.putExtra(CalendarContract.Events.TITLE, title);

        context.startActivity(intent);
    }

    /**
     * Opens the system share flow with the text as a plain-text body.
     */
    public static void share(Context context, String title) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, title);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    /**
     * Both Alerter methods cast context to Activity, so they need an activity context; the empty
     * title leaves only the message.
     */
    public static void alertSuccess(Context context, String msg) {
        Alerter.create((Activity)context)
                .setTitle("")
                .setText(msg)
                .setBackgroundColorRes(R.color.colorGolden)
                .show();
    }
    /**
     * Differs from alertSuccess only in using the accent colour instead of the golden one.
     */
    public static void alertError(Context context, String msg) {
        Alerter.create((Activity)context)
                .setTitle("")
                .setText(msg)
                .setBackgroundColorRes(R.color.colorAccent)
                .show();
    }

    /**
     * No scheme is added here, so url must already carry one for a browser to match the intent.
     */
    public static void openUrl(Context context, String url){

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);
    }
    /**
     * Places a direct call only when CALL_PHONE is already granted; otherwise it does nothing and
     * does not ask for the permission.
     */
    public static void makeCall(Context context) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel: " + "+000 00000000"));
            context.startActivity(intent);
        }
    }
    public static void makeCall(Context context, String number) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // Spaces are stripped before building the tel: URI, e.g. "12 34 56" becomes
            // tel:123456.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number.replace(" ", "")));
            context.startActivity(intent);
        }
    }

    public static void openGoogleMap(Context context, String location) {
        // location is placed into the q parameter as given, with no encoding done here.
        String geoUri = "http://maps.google.com/maps?q=" + location;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)));
    }

    public static void sendEmail(Context context, String[] recipents, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, recipents);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick a mail app; recipents is passed as an array, which is the
        // form EXTRA_EMAIL takes.
        context.startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    /**
     * Null or empty input is false before the pattern check; otherwise the whole text must match
     * Android's email pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Formats with English digits and month names whatever the app language, e.g. "dd MMM yyyy"
     * gives "05 Mar 2024" even when Arabic is selected.
     */
    public static String  changeDateformat(String format,Date date){
        String dateValue="";
        SimpleDateFormat formatValue = new SimpleDateFormat(format,Locale.ENGLISH);
        dateValue = formatValue.format(date);
        return dateValue;
    }

    /**
     * Parses with oldFormat and prints with newFormat, e.g. "2024-03-05" read as "yyyy-MM-dd" and
     * printed as "dd/MM/yyyy" gives "05/03/2024". A parse error or bad pattern is printed and
     * yields an empty string.
     */
    public static String changeDateformat(String oldFormat, String newFormat, String olddate) {
        try {
            SimpleDateFormat formatISO = new SimpleDateFormat(oldFormat,Locale.ENGLISH);
            Date formatedDate = formatISO.parse(olddate);
            SimpleDateFormat format = new SimpleDateFormat(newFormat,Locale.ENGLISH);
            return format.format(formatedDate);
        } catch (Exception exc) {
            exc.printStackTrace();
            return "";
        }
    }

    /**
     * On any parse failure the current date and time is returned instead of null, so callers
     * always get a Date.
     */
    public static Date getDateFromString(String oldFormat, String olddate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(oldFormat,Locale.ENGLISH);
            format.parse(olddate);
            return format.parse(olddate);
        } catch (Exception exc) {
            exc.printStackTrace();
            return new Date();
        }
    }

    /**
     * Year of a date string, or 0 when parsing fails; e.g. "05-03-2024" with "dd-MM-yyyy" gives
     * 2024.
     */
    public static int getYear(String oldFormat, String olddate) {
        try {
            SimpleDateFormat formatISO = new SimpleDateFormat(oldFormat,Locale.ENGLISH);
            Date formatedDate = formatISO.parse(olddate);
            SimpleDateFormat format = new SimpleDateFormat("yyyy",Locale.ENGLISH);
            return Integer.parseInt(format.format(formatedDate));
        } catch (Exception exc) {
            exc.printStackTrace();
            return 0;
        }
    }

    public static int getYear(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy",Locale.ENGLISH);
        return Integer.parseInt(format.format(date));
    }

    public static int getCurrentYear() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy",Locale.ENGLISH);
        return Integer.parseInt(format.format(new Date()));
    }

    /**
     * Returns 1 to 12 from the MM pattern, unlike Calendar.MONTH, which counts from 0; March gives
     * 3.
     */
    public static int getCurrentMonth() {

        SimpleDateFormat format = new SimpleDateFormat("MM",Locale.ENGLISH);
        return Integer.parseInt(format.format(new Date()));
    }

    /**
     * Day of the month, 1 to 31.
     */
    public static int getCurrentTodayDate() {

        SimpleDateFormat format = new SimpleDateFormat("dd",Locale.ENGLISH);
        return Integer.parseInt(format.format(new Date()));
    }

    public static String getTodayWithFormat(String format) {
        Date date = new Date();
        SimpleDateFormat formatISO = new SimpleDateFormat(format,Locale.ENGLISH);
        return formatISO.format(date);
    }

    /**
     * Moves one month ahead, snaps to day 1, then steps back a day, which lands on the last day of
     * the original month whatever its length: 15 Feb 2024 goes to 15 Mar, then 1 Mar, then 29 Feb.
     * Time of day is kept, and this formatter uses the default locale, which setLocale may have
     * set to Arabic.
     */
    public static String getLastDateOfMonth(Date date, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DATE, -1);

        Date lastDayOfMonth = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(lastDayOfMonth);
    }


    /**
     * type selects the unit: 1 for days, 2 for months, 3 for years, and any other value formats
     * the date unchanged. Month and year steps clamp the day, e.g. 31 Jan 2024 plus 1 month gives
     * 29 Feb. The formatter uses the default locale.
     */
    public static String addDate(Date date,int type, int dateValue, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if(type==1)
            calendar.add(Calendar.DATE, dateValue);
        else if(type==2) {
            calendar.add(Calendar.MONTH, dateValue);
        } else if(type==3) {
            calendar.add(Calendar.YEAR, dateValue);
        }
        Date cal = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal);
    }

    /**
     * Here type is a Calendar field constant passed straight to add, not the 1/2/3 codes of the
     * overload above: 1 here means Calendar.YEAR, and days are Calendar.DATE, which is 5.
     */
    public static Date addDate(Date date,int type, int dateValue) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(type, dateValue);
        Date newDate = new Date( calendar.getTimeInMillis());

        return newDate;
    }


    /**
     * Sets day-of-year to 1 on the current moment, so only the date moves to 1 January and the
     * time of day is kept.
     */
    public static String getFirstDateOfCurrentYear(String format) {

        Calendar calendar = new GregorianCalendar();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        Date firstyear = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.ENGLISH);
        return sdf.format(firstyear);

    }

    /**
     * Builds "31-12-" plus the current year and parses it, so the result is 31 December at
     * midnight; the empty-string fallback is reached when format is not a valid pattern.
     */
    public static String getLastDateOfCurrentYear(String format) {
        String lastdt = "31-12-"+getCurrentYear();
        try {
            SimpleDateFormat formatISO = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
            Date formatedDate = formatISO.parse(lastdt);
            SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.ENGLISH);
            return sdf.format(formatedDate);
        } catch (Exception exc) {
            exc.printStackTrace();
            return "";
        }
    }


}
