/*
 * Shows the signed-in customer's club card and lets them verify a purchase against it. onCreate
 * reads the user id from Session, init binds views and wires the two tabs and buttons, setMenu
 * sets up the title bar, and getData fetches the account to fill in the card number, images,
 * status and renewal date. The Info and My Card tabs swap two panels, using each tab's selected
 * state to remember which one is active. The verify dialog collects a receipt number, an amount
 * and a four-dot PIN and passes them to verify. When the result is "1", verify closes that dialog
 * through the shared dialog field and opens a success dialog with the reference number.
 */
package gh.com.gulfhotel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import gh.com.gulfhotel.model.model.login.LoginResponse;
import gh.com.gulfhotel.model.model.login.Profile;
import gh.com.gulfhotel.model.model.prestigeClub.VerifyResponse;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityAccountScanCode extends AppCompatActivity {

    Context context;

    RelativeLayout relativeLayoutVerifyMembership, relativeLayoutInfo, relativeLayoutMyCard;
    RelativeLayout relativeLayoutConfirmNow;
    RelativeLayout relativeLayoutVisibleInfo, relativeLayoutRenewMembership, relativeLayoutVisibleCard;
    ImageView imageViewQRCode, imageViewValid, imageViewUserProfile;
    ImageView imageViewBackCard;
    TextView textViewInfoColor, textViewMycardColor, textViewInfoNumber, textViewInfo;
    TextView textViewNumber, textViewName, textViewDate, textViewStatus, textViewValidDate, textViewRenew;

    DelayedProgressDialog progressDialog;

    Session session;
    /**
     * Read from the "userId" preference in onCreate and used only by getData; verify takes the
     * user id from session.getUserId() instead.
     */
    String cus_id = "";
    /**
     * Holds the verify dialog opened by openVerifyMembership so verify's response callback can
     * dismiss it. Each new verify dialog replaces the one stored here, and openVerifySucess uses
     * its own local dialog.
     */
    Dialog dialog;
    /**
     * Null until getData's response arrives; the renew button passes whatever is stored here to
     * the payment screen.
     */
    Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_scan_code);
        context = this;
        // The session must exist before init, which reads the first and last name from it, and
        // before the user id is read on the next line.
        session = new Session(context);
        cus_id = session.getPrefValue("userId");
        init();
        setMenu();
        getData();
    }

    public void init() {

        relativeLayoutVerifyMembership = (RelativeLayout) findViewById(R.id.relativeLayoutVerifyMembership);
        relativeLayoutInfo = (RelativeLayout) findViewById(R.id.relativeLayoutInfo);
        relativeLayoutMyCard = (RelativeLayout) findViewById(R.id.relativeLayoutMyCard);
        relativeLayoutVisibleInfo = (RelativeLayout) findViewById(R.id.relativeLayoutVisibleInfo);
        relativeLayoutVisibleCard = (RelativeLayout) findViewById(R.id.relativeLayoutVisibleCard);
        relativeLayoutRenewMembership = (RelativeLayout) findViewById(R.id.relativeLayoutRenewMembership);
        imageViewQRCode = (ImageView) findViewById(R.id.imageViewQRCode);
        imageViewUserProfile = (ImageView) findViewById(R.id.imageViewUserProfile);
        imageViewBackCard = (ImageView) findViewById(R.id.imageViewBackCard);
        textViewNumber = (TextView) findViewById(R.id.textViewNumber);
        textViewName = (TextView) findViewById(R.id.textViewName);
        textViewDate = (TextView) findViewById(R.id.textViewDate);
        textViewInfoNumber = (TextView) findViewById(R.id.textViewInfoNumber);
        textViewValidDate = (TextView) findViewById(R.id.textViewValidDate);

        textViewInfo = (TextView) findViewById(R.id.textViewInfo);

        textViewInfoColor = (TextView) findViewById(R.id.textViewInfoColor);
        textViewMycardColor = (TextView) findViewById(R.id.textViewMycardColor);
        textViewRenew = (TextView) findViewById(R.id.textViewRenew);
        textViewStatus = (TextView) findViewById(R.id.textViewStatus);

        textViewName.setText(session.getPrefValue("fname") + " " + session.getPrefValue("lname"));
        // My Card starts as the active tab with its panel shown. The click listeners below test
        // isSelected, so tapping the tab that is already active does nothing.
        relativeLayoutMyCard.setSelected(true);
        relativeLayoutVisibleCard.setVisibility(View.VISIBLE);

        imageViewValid = (ImageView) findViewById(R.id.imageViewValid);

        // The default text assumes a valid card; getData drops the "valid until" line when the
        // status is "Pending".
        textViewInfo.setText("Hello" + " " + session.getPrefValue("fname") + " " + session.getPrefValue("lname") + "!\nYour card is valid until");

        relativeLayoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!relativeLayoutInfo.isSelected()) {
                    relativeLayoutInfo.setSelected(true);
                    relativeLayoutMyCard.setSelected(false);
                    relativeLayoutVisibleInfo.setVisibility(View.VISIBLE);
                    relativeLayoutVisibleCard.setVisibility(View.GONE);

                    // The active tab's label turns smoke white and the inactive one golden; the My
                    // Card listener applies the reverse.
                    textViewInfoColor.setTextColor(getResources().getColor(R.color.colorSmokeWhite));
                    textViewMycardColor.setTextColor(getResources().getColor(R.color.colorGolden));
                }
            }
        });

        relativeLayoutMyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!relativeLayoutMyCard.isSelected()) {
                    relativeLayoutInfo.setSelected(false);
                    relativeLayoutMyCard.setSelected(true);

                    relativeLayoutVisibleInfo.setVisibility(View.GONE);
                    relativeLayoutVisibleCard.setVisibility(View.VISIBLE);

                    textViewInfoColor.setTextColor(getResources().getColor(R.color.colorGolden));
                    textViewMycardColor.setTextColor(getResources().getColor(R.color.colorSmokeWhite));
                }
            }
        });


        relativeLayoutVerifyMembership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVerifyMembership();
            }
        });
        relativeLayoutRenewMembership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payment screen receives the fetched profile and isForRenew set to true. If
                // the button is tapped before getData has stored a profile, the extra is null.
                Intent intent = new Intent(context, ActivityPrestigePayment.class);
                intent.putExtra("data", profile);
                intent.putExtra("isForRenew", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a title-less dialog with a transparent background that shows the reference number
     * returned by verify. Both the cancel icon and the confirm button only dismiss it.
     */
    private void openVerifySucess(String reference) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.verify_success_popup);

        ImageView imageViewCancel = (ImageView) dialog.findViewById(R.id.imageViewCancel);
        RelativeLayout relativeLayoutConfirmNow = (RelativeLayout) dialog.findViewById(R.id.relativeLayoutConfirmNow);
        TextView textViewReferenceNumber = (TextView) dialog.findViewById(R.id.textViewReferenceNumber);

        textViewReferenceNumber.setText(reference);

        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        relativeLayoutConfirmNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds the verify dialog and stores it in the dialog field, replacing any earlier one, so
     * that a successful verify can close it later.
     */
    private void openVerifyMembership() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.verify_member_popup);

        ImageView imageViewCancel = (ImageView) dialog.findViewById(R.id.imageViewCancel);
        RelativeLayout relativeLayoutConfirmNow = (RelativeLayout) dialog.findViewById(R.id.relativeLayoutConfirmNow);
        final EditText editTextReceiptNumber = (EditText) dialog.findViewById(R.id.editTextReceiptNumber);
        final EditText editTextAmount = (EditText) dialog.findViewById(R.id.editTextTransactionAmount);
        final EditText editTextCode = (EditText) dialog.findViewById(R.id.editTextCode);
        LinearLayout linearLayoutPin = (LinearLayout) dialog.findViewById(R.id.linearLayoutPin);
        final ImageView imageView1Fill = (ImageView) dialog.findViewById(R.id.imageView1Fill);
        final ImageView imageView2Fill = (ImageView) dialog.findViewById(R.id.imageView2Fill);
        final ImageView imageView3Fill = (ImageView) dialog.findViewById(R.id.imageView3Fill);
        final ImageView imageView4Fill = (ImageView) dialog.findViewById(R.id.imageView4Fill);

        // The list order matches digit positions: the dot at index k is filled once at least k+1
        // characters have been typed.
        List<ImageView> fillViews = Arrays.asList(imageView1Fill, imageView2Fill, imageView3Fill, imageView4Fill);

        final ArrayList<ImageView> arrayListFillViews = new ArrayList<>(fillViews);

        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        relativeLayoutConfirmNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, and only the first empty field gets a red hint and an
                // error. A field holding only spaces is not equal to "" and passes.
                if (editTextReceiptNumber.getText().toString().equals("")) {
                    editTextReceiptNumber.setHintTextColor(getResources().getColor(R.color.colorRed));
                    editTextReceiptNumber.setError("Please enter Receipt Number");
                } else if (editTextAmount.getText().toString().equals("")) {
                    editTextAmount.setHintTextColor(getResources().getColor(R.color.colorRed));
                    editTextAmount.setError("Please enter Amount");
                } else if (editTextCode.getText().toString().equals("")) {
                    editTextCode.setHintTextColor(getResources().getColor(R.color.colorRed));
                    editTextCode.setError("Please enter pint");
                } else {
                    // verify runs asynchronously, so the dots and the PIN are cleared as soon as
                    // the request is queued. If verification fails, the dialog stays open with the
                    // receipt number and amount kept, and only the PIN must be typed again.
                    verify(editTextReceiptNumber.getText().toString(), editTextAmount.getText().toString(), editTextCode.getText().toString());

                    for (int i = 0; i < arrayListFillViews.size(); i++) {
                        arrayListFillViews.get(i).setVisibility(View.INVISIBLE);
                    }
                    editTextCode.setText("");
                }
            }
        });
        // Tapping the dot row clears the PIN, focuses the hidden code field and asks the dialog
        // window to keep the soft keyboard shown, so the dots act as the visible input.
        linearLayoutPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < arrayListFillViews.size(); i++) {
                    arrayListFillViews.get(i).setVisibility(View.INVISIBLE);
                }
                editTextCode.setText("");
                editTextCode.requestFocus();
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        // All dots start hidden because the code field is empty when the dialog opens.
        for (int i = 0; i < arrayListFillViews.size(); i++) {
            arrayListFillViews.get(i).setVisibility(View.INVISIBLE);
        }
        editTextCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Show one filled dot per entered digit
                for (int k = 0; k < arrayListFillViews.size(); k++) {
                    arrayListFillViews.get(k).setVisibility(View.INVISIBLE);
                    // Example: with 2 characters typed, dots 0 and 1 show and dots 2 and 3 stay
                    // hidden. With more than 4 characters, all four show.
                    if ((k + 1) <= charSequence.length()) {
                        arrayListFillViews.get(k).setVisibility(View.VISIBLE);
                    }
                }
                // The keyboard is hidden only when the length is exactly four, and nothing here
                // stops more characters from being typed.
                if (charSequence.length() == 4) {
                    View view = editTextCode;
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();
    }

    /**
     * Configures the shared title bar for this screen. The menu and bottom images are hidden, the
     * back icon and the Prestige Club title are shown, and back simply finishes the activity.
     */
    public void setMenu() {
        ImageView imageViewMenu = (ImageView) findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        ImageView imageViewBottom = (ImageView) findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle = (TextView) findViewById(R.id.labelMenuTitle);
        imageViewMenu.setVisibility(View.GONE);
        imageViewBack.setVisibility(View.VISIBLE);
        imageViewBottom.setVisibility(View.GONE);
        labelMenuTitle.setVisibility(View.VISIBLE);
        labelMenuTitle.setText(getResources().getString(R.string.prestigeClub));

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Does nothing when offline, with no message shown. Otherwise a progress dialog is shown
     * before the request and hidden in both callbacks. A null body leaves the views with the
     * defaults set in init.
     */
    public void getData() {
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            ApiClient.getClient_3().getAccount(cus_id + "").enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    if (response.body() != null) {
                        Log.e("id", "" + cus_id);
                        Log.e("Count", response.body().getRes());
                        // NO_CACHE makes Picasso skip its memory cache for these three images, so
                        // the picture, card back and QR code are loaded again from their URLs each
                        // time.
                        Picasso.with(context).load(response.body().getProfile().getPicture()).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageViewUserProfile);
                        Picasso.with(context).load(response.body().getProfile().getCustomerClubDetails().getSubDetails().getImage()).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageViewBackCard);
                        Picasso.with(context).load(response.body().getProfile().getCustomerClubDetails().getSubDetails().getQrcode()).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageViewQRCode);
                        // Both card number views are set here and then set again below, depending
                        // on whether the renew branch is taken.
                        textViewNumber.setText(response.body().getProfile().getCustomerClubDetails().getCardNumber());
                        textViewInfoNumber.setText(response.body().getProfile().getCustomerClubDetails().getCardNumber());
                        textViewStatus.setText("Status : " + response.body().getProfile().getCustomerClubDetails().getStatus());
                        // Converts the renewal date from the "yyyy-MM-dd hh:mm:ss" pattern to
                        // "dd/MM/yyyy". The same string fills both date views, here and again in
                        // the non-pending branch.
                        String reformattedStr = ServerUtility.changeDateformat("yyyy-MM-dd hh:mm:ss", "dd/MM/yyyy", response.body().getProfile().getCustomerClubDetails().getNextRenewalDate());

                        textViewDate.setText(reformattedStr);
                        textViewValidDate.setText(reformattedStr);
                        // Stored for the renew button, which sends it to the payment screen.
                        profile = response.body().getProfile();
                        // The renew button shows only when there is at least one payment order and
                        // the card is not supplementary, with "NO" compared case-insensitively.
                        // Every other case, including no payment orders, hides it; only a
                        // supplementary card's number is tagged " (SUPP)".
                        boolean primary = profile.getCustomerClubDetails().getSubDetails().getSupplementary().toUpperCase().equals("NO");
                        if (profile.getCustomerClubDetails().getPaymentOrder().size() > 0 && primary) {
                            relativeLayoutRenewMembership.setVisibility(View.VISIBLE);
                            textViewInfoNumber.setText(response.body().getProfile().getCustomerClubDetails().getCardNumber());
                            textViewNumber.setText(response.body().getProfile().getCustomerClubDetails().getCardNumber());
                            // Only the first payment order is checked. If its newRenew value is
                            // "NEW" (in any letter case), the button reads "PAY NOW"; any other
                            // value reads "RENEW YOUR MEMBERSHIP".
                            if (profile.getCustomerClubDetails().getPaymentOrder().get(0).getNewRenew().toUpperCase().equals("NEW")) {
                                textViewRenew.setText("PAY NOW");
                            } else {
                                textViewRenew.setText("RENEW YOUR MEMBERSHIP");
                            }
                        } else {
                            relativeLayoutRenewMembership.setVisibility(View.GONE);
                            String supp = primary ? "" : " (" + "SUPP" + ")";
                            textViewNumber.setText(response.body().getProfile().getCustomerClubDetails().getCardNumber() + supp);
                            textViewInfoNumber.setText(response.body().getProfile().getCustomerClubDetails().getCardNumber() + supp);
                        }
                        // The status is compared case-sensitively with "Pending". A pending card
                        // hides both dates and the valid icon, shows a greeting without the "valid
                        // until" line and colours the status red. Any other status restores them
                        // and colours the status smoke white.
                        if (response.body().getProfile().getCustomerClubDetails().getStatus().equals("Pending")) {
                            textViewDate.setVisibility(View.GONE);
                            textViewValidDate.setVisibility(View.GONE);
                            imageViewValid.setVisibility(View.GONE);
                            textViewInfo.setText("Hello" + " " + session.getPrefValue("fname") + " " + session.getPrefValue("lname") + "!");
                            textViewStatus.setTextColor(getResources().getColor(R.color.colorRed));
                        } else {
                            textViewStatus.setTextColor(getResources().getColor(R.color.colorSmokeWhite));
                            textViewDate.setVisibility(View.VISIBLE);
                            textViewValidDate.setVisibility(View.VISIBLE);
                            imageViewValid.setVisibility(View.VISIBLE);
                            textViewInfo.setText("Hello" + " " + session.getPrefValue("fname") + " " + session.getPrefValue("lname") + "!" + "\nYour card is valid until");
                            textViewDate.setText(reformattedStr);
                            textViewValidDate.setText(reformattedStr);
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A network failure only logs the error and hides the progress dialog. The
                    // screen keeps its defaults and the user sees no message.
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }

    /**
     * Does nothing when offline. Otherwise it sends the language code "en", the session user id, a
     * fixed "1", the PIN, the amount and the receipt number, in the order verifyCard takes them.
     */
    public void verify(String receiptNumber, String amount, String pin) {
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            ApiClient.getClient_3().verifyCard("en", session.getUserId(), "1", pin, amount, receiptNumber).enqueue(new Callback<VerifyResponse>() {
                @Override
                public void onResponse(Call<VerifyResponse> call, Response<VerifyResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    // With no body, the progress dialog is already hidden and the verify dialog
                    // stays open.
                    if (response.body() == null) return;
                    // When res is "1", the verify dialog stored in the field is dismissed before
                    // the success dialog opens. Any other res shows the server's message in an
                    // alert and leaves the verify dialog open for another try.
                    if (response.body().getRes().equals("1")) {

                        dialog.dismiss();
                        openVerifySucess(response.body().getReference_number());
                    } else {
                        ServerUtility.showAlert(context, "Verification Failed", response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<VerifyResponse> call, Throwable t) {
                    // Failure only logs and hides the progress dialog, so the verify dialog stays
                    // open with its PIN already cleared.
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }

}
