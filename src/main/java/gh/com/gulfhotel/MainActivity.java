/*
 * Splash screen that on each start resets the stored isUpdate flag to false and the language to
 * "1", then after 2000 ms opens the dashboard.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import gh.com.gulfhotel.menu.ActivityDashboard;
import gh.com.gulfhotel.utility.Session;

public class MainActivity extends AppCompatActivity {

    Context context;
    Session session;
    public static AlertDialog updateAlertDialog;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = getApplicationContext();
        session = new Session(context);
        session.setPrefValue("isUpdate", false);
        session.setLanguage("1");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(MainActivity.this, ActivityDashboard.class));
                // finish removes the splash from the back stack, so going back from the dashboard
                // does not return to it.
                finish();
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the 2000 ms are up does not open the dashboard.
        handler.removeCallbacksAndMessages(null);
    }
}
