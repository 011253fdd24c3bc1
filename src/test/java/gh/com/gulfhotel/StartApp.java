/*
 * Drives the app under Robolectric against the stub server that ServerRule starts, first opening
 * the splash and then building the dashboard from the intent the splash started. After advancing
 * the main looper so that delayed posts and server answers run, it saves the splash, home and
 * drawer screens as PNG files.
 */
package gh.com.gulfhotel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;
import gh.com.gulfhotel.menu.ActivityDashboard;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not part of the test run): starts the replacement server, opens MainActivity under
 * Robolectric, goes through the splash to the home screen and saves a PNG of each screen in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public ServerRule backend = new ServerRule();

    @Test
    public void start() throws Exception {
        // The permission and ANDROID_ID are set before the splash is built, so they are in place
        // when its setup() runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "start-device");
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        save(splash, "1-splash");
        // Advances the looper clock by 2 seconds so the splash's delayed work runs and records the
        // intent it started.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(ActivityDashboard.class, next).setup().get();
        // With a condition that is always true, this returns after one idle of the main looper.
        ServerRule.waitFor(() -> true);
        // The real sleep gives server responses time to arrive; the 6-second idle then runs the
        // callbacks they posted.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        save(home, "2-home");
        ActivityDashboard.openDrawer();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        save(home, "3-drawer");
    }

    /**
     * The decor view is measured and laid out at exactly 480x800 before drawing, since a bitmap of
     * that size would otherwise catch an unlaid-out view.
     */
    private static void save(Activity activity, String name) throws Exception {
        View v = activity.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use; PNG is lossless, so the quality of 100 has no
        // effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screen saved: " + file.getAbsolutePath());
    }
}
