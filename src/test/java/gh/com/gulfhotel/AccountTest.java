/*
 * Robolectric tests that drive the dashboard's account screens through their views against the
 * backend ServerRule supplies, checking both what the screens show and what Session stores. Small
 * static helpers find views by id, type text, tap and read field errors; alert() and answered()
 * wait on dialogs, and accountTab() opens the Account tab and waits out its refresh. Every test
 * starts from openHome(), and logIn() goes through accountTab, the My profile row and
 * ActivityLogin, so the later steps run with a member stored. Screens that a tap starts are
 * fetched with next() before they are used.
 */
package gh.com.gulfhotel;

import static gh.com.gulfhotel.ServerRule.next;
import static gh.com.gulfhotel.ServerRule.openHome;
import static gh.com.gulfhotel.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import gh.com.gulfhotel.menu.ActivityDashboard;
import gh.com.gulfhotel.menu.FragmentDashboard;
import gh.com.gulfhotel.utility.Session;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Account: log in and out, forgotten and changed password, profile and account history. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * JUnit makes a new test object, and so a new rule, for every test; the tests expect the same
     * starting data each time, since several log in with alex1234 though one test changes it to
     * harbour77.
     */
    @Rule
    public ServerRule backend = new ServerRule();
    /**
     * The member whose password is alex1234 and whose stored user id becomes 1 after login.
     */
    static final String ALEX = "alex.morgan@example.com";

    /**
     * The cast has no check: an id on a view that is not a TextView throws ClassCastException.
     */
    static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    static String shown(Activity a, int id) {
        return text(a, id).getText().toString();
    }

    /**
     * Overload for a list row or another inflated view rather than an activity.
     */
    static String shown(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * INVISIBLE and GONE both count as not visible.
     */
    static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void type(Activity a, int id, String value) {
        text(a, id).setText(value);
    }

    /**
     * Null when the field carries no error, which is how a check that passes reads after a retry.
     */
    static String error(Activity a, int id) {
        CharSequence e = text(a, id).getError();
        return e == null ? null : e.toString();
    }

    /** Waits for ServerUtility.showAlert's alert (not a progress dialog): its text. */
    static String alert() {
        // A stale alert from an earlier step also passes this check, so a caller that needs a new
        // message must wait on its text, as the blank-password step does.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.textViewDescription) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewDescription)).getText().toString();
    }

    /** Waits until the progress dialog is gone: the request was answered. */
    static void answered(AppCompatActivity a) {
        waitFor(() -> !RestaurantsTest.loading(a));
    }

    /**
     * Opens the Account tab (a new one, resumed) and waits for its account refresh, whose dialog
     * holds the screen until it answers: a late answer would store the member again after a Logout.
     */
    static void accountTab(ActivityDashboard home) {
        click(home, R.id.linearLayoutTabAccount);
        // Runs the pending fragment switch so the tab's refresh has begun before answered() looks;
        // without it the wait could find no dialog yet and return at once.
        ShadowLooper.idleMainLooper();
        answered(home);
    }

    /** Fills the login screen and taps Login. */
    static void submit(ActivityLogin login, String email, String password) {
        type(login, R.id.inputTextEmail, email);
        type(login, R.id.inputTextPassword, password);
        click(login, R.id.relativeLayoutLogin);
    }

    /** Logs in through the Account tab's My profile row. */
    static void logIn(ActivityDashboard home, String email, String password) {
        accountTab(home);
        click(home, R.id.linearLayoutMyProfile);
        ActivityLogin login = (ActivityLogin) next(home);
        submit(login, email, password);
        // ActivityLogin finishing marks the accepted login; the second accountTab then shows the
        // stored member's rows.
        waitFor(login::isFinishing);
        accountTab(home);
    }

    /** Taps a row and opens the screen it starts. */
    static Activity row(ActivityDashboard home, int id) {
        click(home, id);
        return next(home);
    }

    @Test
    public void logInShowsTheMemberAndLogoutClearsIt() {
        ActivityDashboard home = openHome();
        accountTab(home);
        // Logged out, the member details are hidden and each member-only row sends to the login
        // screen instead.
        assertFalse(visible(home, R.id.linearLayoutUserDetails));
        for (int id : new int[] {R.id.linearLayoutAccountHistory, R.id.linearLayoutMyReservation,
                R.id.linearLayoutChangePassword}) {
            home.findViewById(id).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass reads the
            // start of its own row.
            assertEquals(ActivityLogin.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        ActivityLogin login = (ActivityLogin) row(home, R.id.linearLayoutMyProfile);
        // The email text has no domain, so the email check fails before the password is looked at.
        submit(login, "alex.morgan", "alex1234");
        assertEquals("Please enter valid email", error(login, R.id.inputTextEmail));
        submit(login, ALEX, "");
        assertEquals("Please enter password", error(login, R.id.inputTextPassword));
        // A well-formed but wrong password passes the screen's checks; the server's refusal comes
        // back as an alert.
        submit(login, ALEX, "alex9999");
        assertEquals("Invalid email or password", alert());
        submit(login, ALEX, "alex1234");
        waitFor(login::isFinishing);
        assertEquals("1", new Session(login).getUserId());

        accountTab(home);
        assertEquals("Alex Morgan", shown(home, R.id.labelUserName));
        assertEquals(ALEX, shown(home, R.id.labelEmail));
        // Initials of first and last name: Alex Morgan shows as A M.
        assertEquals("A M", shown(home, R.id.labelUserLatter));
        assertTrue(visible(home, R.id.relativeLayoutUserCode));
        assertTrue(visible(home, R.id.linearLayoutLogout));

        // Logout starts a new ActivityDashboard and clears the session; the old dashboard stays
        // and is checked next.
        Activity fresh = row(home, R.id.linearLayoutLogout);
        assertTrue(fresh instanceof ActivityDashboard);
        assertFalse(new Session(home).isLogin());
        // the old dashboard's Account tab pauses and resumes logged out: the member's rows go
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.container);
        // commitNow applies each lifecycle cap at once, so both the pause and the resume have run
        // before the checks.
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(tab, Lifecycle.State.STARTED).commitNow();
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(tab, Lifecycle.State.RESUMED).commitNow();
        for (int id : new int[] {R.id.linearLayoutUserDetails, R.id.relativeLayoutUserCode, R.id.linearLayoutLogout}) {
            assertFalse(visible(home, id));
        }
    }

    @Test
    public void forgotPasswordShowsTheServersMessage() {
        ActivityDashboard home = openHome();
        accountTab(home);
        ActivityLogin login = (ActivityLogin) row(home, R.id.linearLayoutMyProfile);
        click(login, R.id.labelForgotPassword);
        ActivityForgotPassword forgot = (ActivityForgotPassword) next(login);
        click(forgot, R.id.relativeLayoutContinue);
        // An empty email gets its own message here, apart from the format check of the login
        // screen.
        assertEquals("Please enter email address", error(forgot, R.id.inputTextEmail));
        type(forgot, R.id.inputTextEmail, ALEX);
        click(forgot, R.id.relativeLayoutContinue);
        // The server's reply names the address it was sent for.
        assertEquals("Password reset instructions have been sent to alex.morgan@example.com", alert());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        ActivityDashboard home = openHome();
        logIn(home, ALEX, "alex1234");
        ActivityChangePassword change = (ActivityChangePassword) row(home, R.id.linearLayoutChangePassword);
        View save = change.findViewById(R.id.relativeLayoutChangePassword);
        // Both empty fields get their errors from a single tap.
        save.performClick();
        assertEquals("Please enter new password", error(change, R.id.inputTextPassword));
        assertEquals("Please enter confirm password", error(change, R.id.inputTextChangePassword));
        type(change, R.id.inputTextPassword, "harbour77");
        type(change, R.id.inputTextChangePassword, "harbour78");
        save.performClick();
        // The new password is now filled, so its error is cleared while the mismatch is reported
        // on the confirm field.
        assertNull(error(change, R.id.inputTextPassword));
        assertEquals("Password and confirm password doesn't match", error(change, R.id.inputTextChangePassword));
        type(change, R.id.inputTextChangePassword, "harbour77");
        save.performClick();
        // Waits for the change to be answered before logging out, so the new password is stored.
        answered(change);

        // The rest of the test runs on the new dashboard that Logout opened.
        ActivityDashboard fresh = (ActivityDashboard) row(home, R.id.linearLayoutLogout);
        accountTab(fresh);
        ActivityLogin login = (ActivityLogin) row(fresh, R.id.linearLayoutMyProfile);
        submit(login, ALEX, "alex1234");
        // The old password is refused after the change.
        assertEquals("Invalid email or password", alert());
        submit(login, ALEX, "harbour77");
        waitFor(login::isFinishing);
        assertTrue(new Session(login).isLogin());

        // the server turns a blank password down: its message shows
        accountTab(fresh);
        ActivityChangePassword blank = (ActivityChangePassword) row(fresh, R.id.linearLayoutChangePassword);
        // A single space is not empty, so the screen sends it and the server's own refusal is what
        // shows.
        type(blank, R.id.inputTextPassword, " ");
        type(blank, R.id.inputTextChangePassword, " ");
        click(blank, R.id.relativeLayoutChangePassword);
        // Repeats alert() until the server's message shows, since an earlier alert can still be
        // the latest dialog.
        waitFor(() -> alert().equals("Please enter a new password"));
    }

    @Test
    public void profileKeepsTheMembersChoicesAndSaves() {
        ActivityDashboard home = openHome();
        logIn(home, ALEX, "alex1234");
        ActivityProfile profile = (ActivityProfile) row(home, R.id.linearLayoutMyProfile);
        // Three countries mark the lists as loaded; checking before that would read the fields
        // before the lists could overwrite them.
        waitFor(() -> profile.arrayListCountry.size() == 3);
        assertEquals("Alex", shown(profile, R.id.inputTextFirstName));
        assertEquals("1985-04-12", shown(profile, R.id.labelBirthDate));
        // the member's own choices stay after the lists arrive (British is not the first nationality)
        assertEquals("British", shown(profile, R.id.labelNationality));
        assertEquals("Mr", shown(profile, R.id.labelTitle));

        click(profile, R.id.relativeLayoutTitle);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(4, list.getAdapter().getCount());
        // Position 3 is the last of the 4 titles, which shows as Dr.
        list.performItemClick(null, 3, 3);
        assertEquals("Dr", shown(profile, R.id.labelTitle));

        type(profile, R.id.inputTextFirstName, "");
        type(profile, R.id.inputTextAddress, "");
        // With both fields emptied, one tap reports both errors.
        click(profile, R.id.relativeLayoutNext);
        assertEquals("Please enter First name", error(profile, R.id.inputTextFirstName));
        assertEquals("Please Enter Address", error(profile, R.id.inputTextAddress));
        type(profile, R.id.inputTextFirstName, "Alexander");
        type(profile, R.id.inputTextAddress, "Villa 3, Road 10, Muharraq");
        click(profile, R.id.relativeLayoutNext);
        assertEquals("Profile updated successfully", alert());

        // A new profile screen shows what the save stored: the new first name, Dr and the kept
        // nationality.
        ActivityProfile again = (ActivityProfile) row(home, R.id.linearLayoutMyProfile);
        waitFor(() -> again.arrayListCountry.size() == 3);
        assertEquals("Alexander", shown(again, R.id.inputTextFirstName));
        assertEquals("Dr", shown(again, R.id.labelTitle));
        assertEquals("British", shown(again, R.id.labelNationality));
        accountTab(home);
        // Polled rather than asserted, so the new name may arrive a little after the tab reopens.
        waitFor(() -> shown(home, R.id.labelUserName).equals("Alexander Morgan"));
    }

    @Test
    public void accountHistoryListsPaymentsOrNoData() {
        ActivityDashboard home = openHome();
        logIn(home, ALEX, "alex1234");
        Activity history = row(home, R.id.linearLayoutAccountHistory);
        RecyclerView rows = history.findViewById(R.id.recyclerAccountHistory);
        // Alex has one payment, so exactly one row is awaited.
        waitFor(() -> rows.getChildCount() == 1);
        View item = rows.getChildAt(0);
        assertEquals("#PY10001", shown(item, R.id.labelReferenceNumber));
        // Amount and date are formatted for display: BD with three decimals, the date as
        // day/month/year.
        assertEquals("BD 25.500", shown(item, R.id.labelAmount));
        assertEquals("20/11/2026", shown(item, R.id.labelDate));
        assertFalse(visible(history, R.id.relativeLayoutNoData));

        ActivityDashboard fresh = (ActivityDashboard) row(home, R.id.linearLayoutLogout);
        // The second member has no payments, so the empty panel shows instead of rows.
        logIn(fresh, "jordan.lee@example.com", "jordan123");
        AppCompatActivity none = (AppCompatActivity) row(fresh, R.id.linearLayoutAccountHistory);
        answered(none);
        assertTrue(visible(none, R.id.relativeLayoutNoData));
        click(none, R.id.relativeLayoutGoToHome);
        assertTrue(none.isFinishing());
        accountTab(fresh); // the Account tab resumes and hands over to the home screen
        assertTrue(fresh.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentDashboard);
    }

    @Test
    public void accountScreensBearAnErrorStatus() {
        ActivityDashboard home = openHome();
        logIn(home, ALEX, "alex1234");
        // From here the backend is down, after the login that needed it.
        backend.down();
        AppCompatActivity history = (AppCompatActivity) row(home, R.id.linearLayoutAccountHistory);
        answered(history);
        // A failed history request shows the same empty panel as having no payments.
        assertTrue(visible(history, R.id.relativeLayoutNoData));

        ActivityProfile profile = (ActivityProfile) row(home, R.id.linearLayoutMyProfile);
        answered(profile); // then the lists are asked for
        // The fields are typed so the save passes the screen's checks and reaches the backend that
        // is down.
        int[] fields = {R.id.inputTextFirstName, R.id.inputTextLastName, R.id.inputTextEmail, R.id.inputTextPhone,
                R.id.inputTextAddress};
        String[] values = {"Alex", "Morgan", ALEX, "39001122", "Road 1"};
        for (int i = 0; i < fields.length; i++) {
            type(profile, fields[i], values[i]);
        }
        click(profile, R.id.relativeLayoutNext);
        // The failed save shows the generic message.
        assertEquals("Something went wrong! Please try again", alert());
    }
}
