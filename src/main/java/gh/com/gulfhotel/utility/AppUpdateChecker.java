package gh.com.gulfhotel.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import gh.com.gulfhotel.R;

import org.jsoup.Jsoup;

/**
 * Compares a hardcoded app version with one scraped from the store page. When they differ, it
 * shows an update dialog, which cannot be cancelled when the store has a newer major version.
 */
public class AppUpdateChecker {

    boolean isForceUpdate = false;
    private final Activity activity;

    public AppUpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public void checkForUpdate()
    {
        new GetLatestVersion().execute();
    }


    /**
     * This must be raised by hand on each release. If it lags the store value, the dialog appears
     * on every check.
     */
    private String getCurrentVersion() {
        return "1.0.2";
    }

    @SuppressLint("StaticFieldLeak")
    private class GetLatestVersion extends AsyncTask<String, String, String> {

        private String latestVersion;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // Scrapes the version text from the app's Play Store page
        @Override
        protected String doInBackground(String... params) {

            try {
                // Takes the own text of the match at index 7. If fewer than eight elements match,
                // get throws, and the catch below handles it.
                latestVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=com.gh&hl=it")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select(".hAyfc .htlgb")
                        .get(7)
                        .ownText();
                return latestVersion;
            } catch (Exception e) {
                // On any failure latestVersion keeps its prior value, null on first run, so
                // onPostExecute shows nothing.
                return latestVersion;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


            String check = getCurrentVersion();

            // The dot is escaped because split takes a regex and a bare "." matches any character.
            // For example, "1.0.2" becomes ["1","0","2"].
            String[] get_version = check.split("\\.");


            // Only a plain dotted number, such as "1.0.2", is compared; other store text, such as a
            // device-dependent label, shows nothing.
            if(!TextUtils.isEmpty(latestVersion) && latestVersion.matches("\\d+(\\.\\d+)*")){
                Log.e("LATEST IF", "onPostExecute() returned: " + latestVersion);
                Log.e("CURRENT IF", "onPostExecute() returned: " + check);

                String[] historyArray = latestVersion.split("\\.");

                // A newer major version in the store forces the update
                int appUpdateVersionCheckHistory = Integer.parseInt(get_version[0]);
                int appUpdateVersionCheck = Integer.parseInt(historyArray[0]);
                // For example, "1.0.2" against "2.0.0" sets the flag, while "1.0.2" against
                // "1.1.0" or "0.9.0" clears it.
                if (appUpdateVersionCheckHistory < appUpdateVersionCheck) {
                    isForceUpdate = true;
                } else {
                    isForceUpdate = false;
                }

                // Any textual difference shows the dialog, including a store version older than
                // the current one; only a forced update keeps it from being cancelled.
                if (!check.equals(latestVersion) && latestVersion != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        @SuppressLint("InflateParams")
                        View view = inflater.inflate(R.layout.dialog_force_to_update, null);
                        RelativeLayout relativeLayoutUpdateNow = view.findViewById(R.id.relativeLayoutUpdateNow);
                        builder.setView(view);
                        AlertDialog dialog = builder.create();
                        // When the update is forced, back and outside touches cannot close it. The
                        // only control opens the store listing.
                        dialog.setCancelable(!isForceUpdate);
                        relativeLayoutUpdateNow.setOnClickListener(v -> {
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                            } catch (Exception e) {
                                System.out.println(e.getMessage());
                            }
                        });

                        // Showing a dialog on a finishing activity throws. This check plus the
                        // catch cover the activity closing first.
                        if (!activity.isFinishing()) {
                            try {
                                dialog.show();
                            } catch (Exception e) {
                                System.out.println(e.getMessage());
                            }


                        }
                    }

            }

        }
    }




}
