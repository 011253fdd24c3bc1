/*
 * Drives the Prestige club flows under Robolectric against the backend held by the ServerRule
 * field: the club page and its benefits, the application form, the payment screen, the member card
 * and its verify-payment dialog. The static helpers club, apply, submit, card and payByCard each
 * carry the UI one screen further and return the next activity, so tests chain them: apply calls
 * club, and submit fills the form that apply returned. FIELDS and VALUES are parallel arrays, and
 * both submit and the validation test depend on their shared order. Most lookups, taps and waits
 * go through helpers imported from AccountTest and ServerRule.
 */
package gh.com.gulfhotel;

import static gh.com.gulfhotel.AccountTest.ALEX;
import static gh.com.gulfhotel.AccountTest.accountTab;
import static gh.com.gulfhotel.AccountTest.alert;
import static gh.com.gulfhotel.AccountTest.answered;
import static gh.com.gulfhotel.AccountTest.click;
import static gh.com.gulfhotel.AccountTest.error;
import static gh.com.gulfhotel.AccountTest.logIn;
import static gh.com.gulfhotel.AccountTest.row;
import static gh.com.gulfhotel.AccountTest.shown;
import static gh.com.gulfhotel.AccountTest.type;
import static gh.com.gulfhotel.AccountTest.visible;
import static gh.com.gulfhotel.ServerRule.next;
import static gh.com.gulfhotel.ServerRule.openHome;
import static gh.com.gulfhotel.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.daimajia.slider.library.SliderLayout;
import gh.com.gulfhotel.menu.ActivityDashboard;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Prestige club: page and benefits, applying, paying, the member card and recording a payment. */
@RunWith(RobolectricTestRunner.class)
public class ClubTest {
    /**
     * JUnit builds a new ClubTest, and so a new ServerRule, for every test method, so changes such
     * as down() or a replaced billing hook are made on that test's own rule.
     */
    @Rule
    public ServerRule backend = new ServerRule();

    /** Account tab, VIP club row: the club page with its content. */
    static ActivityPrestigeClub club(ActivityDashboard home) {
        // accountTab comes first so the VIP club row is on screen when row taps it; the activity
        // row hands back is cast, which fails the test if the row opened something else.
        accountTab(home);
        ActivityPrestigeClub club = (ActivityPrestigeClub) row(home, R.id.linearLayoutVipClub);
        // Returns only once the title label reads "Prestige Club", so callers' assertions see the
        // filled-in page.
        waitFor(() -> shown(club, R.id.labelPrestigeTitle).equals("Prestige Club"));
        return club;
    }

    /** Club page, Apply now: the form with its card types and lists. */
    static ActivityPrestigeApply apply(ActivityDashboard home) {
        ActivityPrestigeClub club = club(home);
        click(club, R.id.relativeLayoutApplyNow);
        // next(club) yields the activity started by the Apply tap; the cast fails unless that is
        // the application form.
        ActivityPrestigeApply apply = (ActivityPrestigeApply) next(club);
        // Waits until the country list holds three entries, after which callers read the card
        // picker and phone-code list.
        waitFor(() -> apply.arrayListCountry.size() == 3);
        return apply;
    }

    /** Fills the checked fields, taps Next: the payment screen. */
    static ActivityPrestigePayment submit(ActivityPrestigeApply apply) {
        // Types VALUES[i] into FIELDS[i]; if the arrays drift apart in length or order, a field
        // gets the wrong value or the loop throws an index error.
        for (int i = 0; i < FIELDS.length; i++) {
            type(apply, FIELDS[i], VALUES[i]);
        }
        click(apply, R.id.relativeLayoutNext);
        // Waits for the payment start before calling next, because an earlier start can already be
        // queued (see paymentStarted).
        paymentStarted(apply);
        return (ActivityPrestigePayment) next(apply);
    }

    /** Waits until the form starts the payment screen; the home screen's permission request lies beneath it. */
    static void paymentStarted(ActivityPrestigeApply apply) {
        // Peeks rather than takes, so the intent is still there for next(apply); the wait ends
        // only when the latest start is the payment screen, so the permission request queued
        // beneath it never satisfies it.
        ComponentName payment = new ComponentName(apply, ActivityPrestigePayment.class);
        waitFor(() -> shadowOf(apply).peekNextStartedActivity() != null
                && payment.equals(shadowOf(apply).peekNextStartedActivity().getComponent()));
    }

    /**
     * Fields in the order the form checks them; applyShowsTheFirstEmptyOrWrongField expects each
     * Next tap to flag exactly FIELDS[i] in this order.
     */
    static final int[] FIELDS = {R.id.inputTextEmail, R.id.inputTextFirstName, R.id.inputTextLastName,
            R.id.inputTextPassword, R.id.inputTextConfirmPassword, R.id.editTextPhoneNumber, R.id.inputTextAddress};
    /**
     * Parallel to FIELDS: password and confirm match and the email has a full domain, so every
     * check passes and Next can start payment.
     */
    static final String[] VALUES = {"robin.hale@example.com", "Robin", "Hale", "robin123", "robin123", "39112233", "Road 1"};

    /** Account tab, card row: the member card with the profile. */
    static ActivityAccountScanCode card(ActivityDashboard home) {
        accountTab(home);
        // The shown activity is cast to the card screen; the wait on the "Status : " prefix lets
        // callers then compare the full status text.
        ActivityAccountScanCode card = (ActivityAccountScanCode) row(home, R.id.relativeLayoutUserCode);
        waitFor(() -> shown(card, R.id.textViewStatus).startsWith("Status : "));
        return card;
    }

    /** Opens the card form, fills it and pays; returns the result title. */
    static String payByCard(ActivityPrestigePayment pay, String expiry) {
        // Opens the card form before typing into its fields.
        click(pay, R.id.relativeLayoutViewPay);
        type(pay, R.id.editTextCardNumber, "4111111111111111");
        type(pay, R.id.editTextExpireDay, expiry);
        type(pay, R.id.editTextCVV, "123");
        // Both outcomes end on the success panel; its title tells them apart, "SORRY" when the
        // payment fails and "THANK YOU" when billing accepts it, as the two callers assert.
        click(pay, R.id.buttonPayNow);
        waitFor(() -> visible(pay, R.id.relativeLayoutSuccess));
        // The card form must be hidden once the result panel shows.
        assertFalse(visible(pay, R.id.relativeCreditCard));
        return shown(pay, R.id.textViewTitle);
    }

    @Test
    public void clubPageShowsContentAndBenefits() {
        ActivityDashboard home = openHome();
        ActivityPrestigeClub club = club(home);
        // Only the end of the slider image URL is compared, so any server base URL in front of it
        // passes.
        assertTrue(((SliderLayout) club.findViewById(R.id.sliderLayoutPrestige)).getCurrentSlider().getUrl()
                .endsWith("images/club.png"));
        assertTrue(shown(club, R.id.labelPrestigeInfo).startsWith("Prestige Club members enjoy savings"));
        click(club, R.id.relativeLayoutViewBenefits);
        Activity benefits = next(club);
        CharSequence list = ((TextView) benefits.findViewById(R.id.labelPrestigeBenefits)).getText();
        assertTrue(list.toString().contains("Birthday cake on us"));
        // No URLSpan in the benefits text means no part of it is a tappable link.
        assertEquals(0, ((Spanned) list).getSpans(0, list.length(), URLSpan.class).length);

        // The More tab has its own club row; idling the main looper lets the tab switch finish
        // before that row is tapped.
        click(home, R.id.linearLayoutTabMore);
        ShadowLooper.idleMainLooper();
        click(home, R.id.linearLayoutPrestigeClub);
        // Only the class of the started intent is checked; the club page is not opened from this
        // path.
        assertEquals(ActivityPrestigeClub.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applyCreatesTheMemberAndOpensPayment() {
        ActivityDashboard home = openHome();
        ActivityPrestigeApply apply = apply(home);
        RecyclerView cards = apply.findViewById(R.id.item_picker);
        // A new applicant sees two card types with Gold centred first, so its name and price, and
        // the default title Mr, are preset.
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("Gold", shown(apply, R.id.labelCardName));
        assertEquals("BHD 150", shown(apply, R.id.labelBnd));
        assertEquals("Mr", shown(apply, R.id.labelTitle));

        // The code list has 16 entries; its children only exist after layout, hence the wait
        // before tapping the second row, which sets "+966" and hides the list.
        click(apply, R.id.labelCountryCode);
        RecyclerView codes = apply.findViewById(R.id.recycleViewPhoneCode);
        assertEquals(16, codes.getAdapter().getItemCount());
        waitFor(() -> codes.getChildCount() > 1);
        codes.getChildAt(1).performClick();
        assertEquals("+966", shown(apply, R.id.labelCountryCode));
        assertFalse(visible(apply, R.id.linearLayoutPhoneCode));

        // Moving focus from email to first name runs the email check; ALEX is already registered,
        // so the field gets that error.
        type(apply, R.id.inputTextEmail, ALEX);
        apply.findViewById(R.id.inputTextEmail).requestFocus();
        apply.findViewById(R.id.inputTextFirstName).requestFocus();
        waitFor(() -> "This email is already registered".equals(error(apply, R.id.inputTextEmail)));

        waitFor(() -> cards.getChildCount() > 0);
        // The first laid-out card's width sets the scroll distances below.
        int width = cards.getChildAt(0).getWidth();
        cards.scrollBy(width / 3, 0); // dragged a third of the way: Gold is still the centred card
        assertEquals("Gold", shown(apply, R.id.labelCardName));
        assertEquals("BHD 150", shown(apply, R.id.labelBnd));
        // Undoing the partial drag and then scrolling one full card width centres Silver, whose
        // price replaces Gold's.
        cards.scrollBy(-width / 3, 0);
        cards.scrollBy(cards.getChildAt(0).getWidth(), 0);
        assertEquals("Silver", shown(apply, R.id.labelCardName));
        assertEquals("BHD 100", shown(apply, R.id.labelBnd));

        // submit carries the chosen card over: the payment screen shows Silver at BHD 100.
        ActivityPrestigePayment pay = submit(apply);
        assertEquals("Silver", shown(pay, R.id.labelCardName));
        assertEquals("BHD 100", shown(pay, R.id.textViewPrice));
        // Pay later followed by the pay panel shows the success panel with no card form; resuming
        // the form afterwards makes it finish itself.
        click(pay, R.id.relativeLayoutPayLater);
        click(pay, R.id.relativeLayoutViewPay);
        assertTrue(visible(pay, R.id.relativeLayoutSuccess));
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(apply);
        assertTrue(apply.isFinishing());
    }

    @Test
    public void applyShowsTheFirstEmptyOrWrongField() {
        ActivityPrestigeApply apply = apply(openHome());
        // Storage permissions are granted first so the upload tap goes straight to the photo
        // picker.
        shadowOf(apply.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(apply, R.id.relativeLayoutUploadPhoto); // the picker lists the photos on shared storage
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(apply).getNextStartedActivity().getData());
        // One message per FIELDS entry; password and confirm password share the same message.
        String[] errors = {"Please enter Email", "Please enter First name", "Please enter last name",
                "Please Enter Password", "Please Enter Password", "Please valid mobile number", "Please Enter Address"};
        // An email without a top-level domain still gets "Please enter Email" at index 0, so
        // invalid input is flagged like empty input.
        type(apply, R.id.inputTextEmail, "robin.hale@example");
        for (int i = 0; i < FIELDS.length; i++) {
            // At the phone number step, fields 0 to 4 are all filled, so a mismatching confirm
            // value raises its own error first; the matching value is then restored so Next
            // reaches the phone check.
            if (i == 5) {
                type(apply, R.id.inputTextConfirmPassword, "robin124");
                click(apply, R.id.relativeLayoutNext);
                assertEquals("Password and confirm password doesn't match", error(apply, R.id.inputTextConfirmPassword));
                type(apply, R.id.inputTextConfirmPassword, "robin123");
            }
            click(apply, R.id.relativeLayoutNext);
            assertEquals(errors[i], error(apply, FIELDS[i]));
            // The next field must still have no error, which shows the checks stop at the first
            // failure.
            if (i + 1 < FIELDS.length) {
                assertNull(error(apply, FIELDS[i + 1]));
            }
            // Filling the field just flagged lets the next tap reach the following check.
            type(apply, FIELDS[i], VALUES[i]);
        }
        // With all seven fields valid, Next finally starts payment.
        click(apply, R.id.relativeLayoutNext);
        paymentStarted(apply);
    }

    @Test
    public void memberAppliesForSupplementaryButSupplementaryCannot() {
        ActivityDashboard home = openHome();
        // A logged-in member is offered the supplementary card, at BHD 75, and it carries through
        // to payment.
        logIn(home, ALEX, "alex1234");
        ActivityPrestigeApply apply = apply(home);
        assertEquals("Gold Supplementary", shown(apply, R.id.labelCardName));
        assertEquals("BHD 75", shown(apply, R.id.labelBnd));
        ActivityPrestigePayment pay = submit(apply);
        assertEquals("Gold Supplementary", shown(pay, R.id.labelCardName));

        // Back on the club page, the apply button carries the supplementary wording for a member.
        ActivityPrestigeClub club = club(home);
        assertEquals("APPLY FOR SUPPLEMENTRY", shown(club, R.id.textViewApplyNow));
        // Tapping logout hands back a fresh dashboard; the second login runs on that one.
        ActivityDashboard fresh = (ActivityDashboard) row(home, R.id.linearLayoutLogout);
        logIn(fresh, "sam.morgan@example.com", "sam12345");
        // A supplementary holder has no apply button and no renew button, and the card number ends
        // with a (SUPP) suffix.
        assertFalse(visible(club(fresh), R.id.relativeLayoutApplyNow));
        ActivityAccountScanCode supp = card(fresh);
        assertFalse(visible(supp, R.id.relativeLayoutRenewMembership));
        assertEquals("7001 0000 0002 (SUPP)", shown(supp, R.id.textViewNumber));
    }

    @Test
    public void cardPaymentChecksFieldsAndShowsFailure() {
        // Each Pay now tap stops at the first empty field, in the order card number, expiry, CVV.
        ActivityPrestigePayment pay = submit(apply(openHome()));
        click(pay, R.id.relativeLayoutViewPay);
        click(pay, R.id.buttonPayNow);
        assertEquals("Please enter credit card number", error(pay, R.id.editTextCardNumber));
        type(pay, R.id.editTextCardNumber, "4111111111111111");
        click(pay, R.id.buttonPayNow);
        assertEquals("Please enter expiry date", error(pay, R.id.editTextExpireDay));
        // The month button opens a date picker; updateDate takes a zero-based month, so 2 is March
        // and the field reads "03/29" (the day is dropped). Idling the looper lets the picker's
        // callback write it.
        click(pay, R.id.buttonMonth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2029, 2, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("03/29", shown(pay, R.id.editTextExpireDay));
        click(pay, R.id.buttonPayNow);
        assertEquals("Please enter CVV", error(pay, R.id.editTextCVV));
        // payByCard retypes every field; without the accepting billing hook used in the renewal
        // test, the payment fails with SORRY.
        assertEquals("SORRY", payByCard(pay, "03/29"));
    }

    @Test
    public void memberCardRecordsAPaymentAndRenews() {
        ActivityDashboard home = openHome();
        logIn(home, ALEX, "alex1234");
        ActivityAccountScanCode card = card(home);
        // The logged-in member's profile fills name, number, status, valid-until date and the
        // renew label.
        assertEquals("Alex Morgan", shown(card, R.id.textViewName));
        assertEquals("7001 0000 0001", shown(card, R.id.textViewNumber));
        assertEquals("Status : Active", shown(card, R.id.textViewStatus));
        assertEquals("31/01/2027", shown(card, R.id.textViewValidDate));
        assertEquals("RENEW YOUR MEMBERSHIP", shown(card, R.id.textViewRenew));

        // In the verify dialog, each confirm tap flags the first empty field of receipt, amount
        // and code, and filling it moves the next tap on.
        click(card, R.id.relativeLayoutVerifyMembership);
        Dialog verify = ShadowDialog.getLatestDialog();
        View confirm = verify.findViewById(R.id.relativeLayoutConfirmNow);
        int[] fields = {R.id.editTextReceiptNumber, R.id.editTextTransactionAmount, R.id.editTextCode};
        String[] errors = {"Please enter Receipt Number", "Please enter Amount", "Please enter pint"};
        String[] values = {"R-9001", "12.5", "1111"};
        for (int i = 0; i < fields.length; i++) {
            confirm.performClick();
            TextView field = verify.findViewById(fields[i]);
            assertEquals(errors[i], field.getError().toString());
            field.setText(values[i]);
        }
        // With all three fields filled, imageView4Fill is visible.
        assertEquals(View.VISIBLE, verify.findViewById(R.id.imageView4Fill).getVisibility());
        // The code 1111 is refused with an "Invalid PIN" alert.
        confirm.performClick();
        assertEquals("Invalid PIN", alert());
        ((TextView) verify.findViewById(R.id.editTextCode)).setText("4321"); // the outlet's PIN
        confirm.performClick();
        // A correct PIN leads to a newer dialog holding the payment reference, so the wait polls
        // the latest dialog until that view exists.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.textViewReferenceNumber) != null);
        assertEquals("PY10002", shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textViewReferenceNumber));

        accountTab(home);
        // The account history then has two rows, with the new payment's reference first.
        RecyclerView rows = row(home, R.id.linearLayoutAccountHistory).findViewById(R.id.recyclerAccountHistory);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("#PY10002", shown(rows.getChildAt(0), R.id.labelReferenceNumber));

        // renewing may include the supplementary card's order (Sam's), paid together
        click(card, R.id.relativeLayoutRenewMembership);
        ActivityPrestigePayment pay = (ActivityPrestigePayment) next(card);
        assertTrue(visible(pay, R.id.linearLayoutSupplementry));
        assertEquals("BHD 150.0", shown(pay, R.id.textViewPrice));
        click(pay, R.id.imageViewRenewSupplementry);
        assertEquals("BHD 225.0", shown(pay, R.id.textViewPrice));
        // A billing hook that accepts every call makes this card payment succeed, unlike the
        // failing one in cardPaymentChecksFieldsAndShowsFailure.
        backend.server.billing = (c, v, t) -> true;
        assertEquals("THANK YOU", payByCard(pay, "12/29"));
    }

    @Test
    public void clubScreensBearAnErrorStatus() {
        // Both screens are opened while the backend is up; down() is called only after that, so
        // the later requests are the ones that meet it down.
        ActivityDashboard home = openHome();
        logIn(home, ALEX, "alex1234");
        ActivityPrestigeClub club = club(home);
        ActivityAccountScanCode card = card(home);
        backend.down();
        click(club, R.id.relativeLayoutApplyNow);
        ActivityPrestigeApply apply = (ActivityPrestigeApply) next(club);
        answered(apply); // then the lists are asked for
        // The email check still runs on focus change with the backend down.
        type(apply, R.id.inputTextEmail, VALUES[0]);
        apply.findViewById(R.id.inputTextEmail).requestFocus();
        apply.findViewById(R.id.inputTextFirstName).requestFocus();
        answered(apply);
        for (int i = 0; i < FIELDS.length; i++) {
            type(apply, FIELDS[i], VALUES[i]);
        }
        click(apply, R.id.relativeLayoutNext);
        answered(apply); // the form stays, nothing crashed

        click(card, R.id.relativeLayoutVerifyMembership);
        Dialog verify = ShadowDialog.getLatestDialog();
        int[] fields = {R.id.editTextReceiptNumber, R.id.editTextTransactionAmount, R.id.editTextCode};
        String[] values = {"R-9001", "12.5", "4321"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) verify.findViewById(fields[i])).setText(values[i]);
        }
        // Confirming well-formed input against the down backend leaves the dialog showing.
        verify.findViewById(R.id.relativeLayoutConfirmNow).performClick();
        answered(card);
        assertTrue(verify.isShowing());
    }

    @Test
    public void pendingCardPaysNow() {
        // A pending member's card hides the valid-until date and offers PAY NOW, which opens
        // payment at BHD 100.0.
        ActivityDashboard home = openHome();
        logIn(home, "jordan.lee@example.com", "jordan123");
        ActivityAccountScanCode card = card(home);
        assertEquals("Status : Pending", shown(card, R.id.textViewStatus));
        assertFalse(visible(card, R.id.textViewValidDate));
        assertEquals("PAY NOW", shown(card, R.id.textViewRenew));
        click(card, R.id.relativeLayoutRenewMembership);
        ActivityPrestigePayment pay = (ActivityPrestigePayment) next(card);
        assertEquals("BHD 100.0", shown(pay, R.id.textViewPrice));
    }
}
