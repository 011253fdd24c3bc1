/*
 * Runs the hotel's contact screen, which has three tabs, social and booking links, a call button
 * and a message form. onCreate inflates the layout and then wires the header (setMenu) and every
 * view and listener (init); later handlers rely on the fields that init fills. The form path goes
 * from the send button through valid() to contactUsWrite(), which posts the fields with Retrofit
 * and reveals the thank-you panel on success. The inquiry type is picked in a dialog from
 * openInquiry(), which writes the choice back into labelInquiryType, and contactUsWrite() sends
 * that label's text.
 */
package gh.com.gulfhotel;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gh.com.gulfhotel.adepters.DropDownAdapter;
import gh.com.gulfhotel.menu.ActivityDashboard;
import gh.com.gulfhotel.model.model.Simple;
import gh.com.gulfhotel.model.model.contactUs.ContactUsResponse;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.webapi.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityContactUs extends AppCompatActivity {
    Context context;
    RelativeLayout relativeLayoutWriteUs, relativeLayoutContactInfo, relativeLayoutContactUs,
            relativeLayoutSend, relativeLayoutThankyou,
            relativeLayoutFacebook, relativeLayoutInstagram, relativeLayoutTwitter, relativeLayoutTripAdvisor, relativeLayoutYoutube,
            relativeLayoutCallUs, relativeLayoutBed, relativeLayoutAppFeedback, relativeLayoutInquiry, relativeLayoutGoToHome;
    ImageView imageViewWriteUs, imageViewContactInfo, imageViewContactUs, imageViewCheckboxPhone, imageViewCheckboxEmail;
    /**
     * Error flag for valid(): each call resets it to 0, and any empty field sets it to 1.
     */
    int code = 0;
    LinearLayout linearLayoutWriteUs, linearLayoutContactInfo, linearLayoutContactUs;
    TextInputEditText inputTextFirstName, inputTextLastName, inputTextEmail, inputTextMobileNo;
    TextInputLayout inputTextLayoutFirstName, inputTextLayoutLastName, inputTextLayoutEmail, inputTextLayoutMobileNo;
    EditText editTextMessage;
    TextView labelInquiryType;
    DelayedProgressDialog progressDialog;
    /**
     * Static, so every instance of this screen shares the last row picked in the inquiry dialog;
     * it is written only by the dialog's item handler.
     */
    public static int selectedPosition;
    /**
     * Holds the id of the chosen inquiry type, which is empty until a row is picked in the dialog.
     */
    String selectTitle = "";
    /**
     * Inquiry types shown in the dialog; the dialog's row positions index straight into this list.
     */
    ArrayList<Simple> arrayList;
    /**
     * Built once in init() and reused by every dialog from openInquiry(), so its selectedPosition
     * carries the highlight over from one opening to the next.
     */
    DropDownAdapter dropDownAdapter;
    /**
     * Request code passed with the runtime request for the call and contacts permissions.
     */
    private static final int REQUEST_PERMISSIONS = 20;

    /**
     * setContentView must run before setMenu() and init(), because both look up views in this
     * layout, and context is set first because the listeners that init() creates use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        context = this;
        setMenu();
        init();
    }

    /**
     * Configures the shared header: it makes the bottom image, the title and the back button
     * visible, puts the contact-us title in place, and has back close this screen.
     */
    public void setMenu() {

        ImageView imageViewMenu = findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = findViewById(R.id.imageViewBack);
        ImageView imageViewBottom = findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle = findViewById(R.id.labelMenuTitle);

        imageViewBottom.setVisibility(View.VISIBLE);
        labelMenuTitle.setVisibility(View.VISIBLE);
        imageViewBack.setVisibility(View.VISIBLE);

        labelMenuTitle.setText(getResources().getString(R.string.contactUsMenu));
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Binds every view to a field and attaches every click handler, then builds the inquiry-type
     * list. It must run after setContentView, or findViewById returns null and the handlers throw.
     */
    public void init() {

        relativeLayoutWriteUs = findViewById(R.id.relativeLayoutWriteUs);
        relativeLayoutContactInfo = findViewById(R.id.relativeLayoutContactInfo);
        relativeLayoutContactUs = findViewById(R.id.relativeLayoutContactUs);
        relativeLayoutSend = findViewById(R.id.relativeLayoutSend);
        relativeLayoutThankyou = findViewById(R.id.relativeLayoutThankyou);
        relativeLayoutFacebook = findViewById(R.id.relativeLayoutFacebook);
        relativeLayoutInstagram = findViewById(R.id.relativeLayoutInstagram);
        relativeLayoutTwitter = findViewById(R.id.relativeLayoutTwitter);
        relativeLayoutTripAdvisor = findViewById(R.id.relativeLayoutTripAdvisor);
        relativeLayoutYoutube = findViewById(R.id.relativeLayoutYoutube);
        relativeLayoutCallUs = findViewById(R.id.relativeLayoutCallUs);
        relativeLayoutBed = findViewById(R.id.relativeLayoutBed);
        relativeLayoutAppFeedback = findViewById(R.id.relativeLayoutAppFeedback);
        relativeLayoutInquiry = findViewById(R.id.relativeLayoutInquiry);
        relativeLayoutGoToHome = findViewById(R.id.relativeLayoutGoToHome);

        imageViewContactInfo = findViewById(R.id.imageViewContactInfo);
        imageViewContactUs = findViewById(R.id.imageViewContactUs);
        imageViewWriteUs = findViewById(R.id.imageViewWriteUs);
        imageViewCheckboxPhone = findViewById(R.id.imageViewCheckboxPhone);
        imageViewCheckboxEmail = findViewById(R.id.imageViewCheckboxEmail);
        linearLayoutContactUs = findViewById(R.id.linearLayoutContactUs);
        linearLayoutContactInfo = findViewById(R.id.linearLayoutContactInfo);
        linearLayoutWriteUs = findViewById(R.id.linearLayoutWriteUs);

        inputTextLayoutFirstName = findViewById(R.id.inputTextLayoutFirstName);
        inputTextLayoutLastName = findViewById(R.id.inputTextLayoutLastName);
        inputTextLayoutEmail = findViewById(R.id.inputTextLayoutEmail);
        inputTextLayoutMobileNo = findViewById(R.id.inputTextLayoutMobileNo);

        inputTextFirstName = findViewById(R.id.inputTextFirstName);
        inputTextLastName = findViewById(R.id.inputTextLastName);
        inputTextEmail = findViewById(R.id.inputTextEmail);
        inputTextMobileNo = findViewById(R.id.inputTextMobileNo);

        editTextMessage = findViewById(R.id.editTextMessage);
        labelInquiryType = findViewById(R.id.labelInquiryType);

        // Starting state: the write-us tab is marked selected and email is the chosen contact
        // method.
        relativeLayoutWriteUs.setSelected(true);
        imageViewCheckboxEmail.setSelected(true);

        // The three tab handlers follow one pattern: each marks its own tab and icon as selected,
        // clears the other two, shows its own panel and sets the others to GONE, so one panel is
        // visible after any tab tap.
        relativeLayoutWriteUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayoutWriteUs.setSelected(true);
                relativeLayoutContactInfo.setSelected(false);
                relativeLayoutContactUs.setSelected(false);

                imageViewWriteUs.setSelected(true);
                imageViewContactInfo.setSelected(false);
                imageViewContactUs.setSelected(false);

                linearLayoutWriteUs.setVisibility(View.VISIBLE);
                linearLayoutContactUs.setVisibility(View.GONE);
                linearLayoutContactInfo.setVisibility(View.GONE);

            }
        });

        relativeLayoutContactInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayoutContactInfo.setSelected(true);
                relativeLayoutWriteUs.setSelected(false);
                relativeLayoutContactUs.setSelected(false);

                imageViewContactInfo.setSelected(true);
                imageViewWriteUs.setSelected(false);
                imageViewContactUs.setSelected(false);
                linearLayoutContactInfo.setVisibility(View.VISIBLE);
                linearLayoutContactUs.setVisibility(View.GONE);
                linearLayoutWriteUs.setVisibility(View.GONE);

            }
        });

        relativeLayoutContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayoutContactUs.setSelected(true);
                relativeLayoutWriteUs.setSelected(false);
                relativeLayoutContactInfo.setSelected(false);

                imageViewContactUs.setSelected(true);
                imageViewWriteUs.setSelected(false);
                imageViewContactInfo.setSelected(false);
                linearLayoutContactUs.setVisibility(View.VISIBLE);
                linearLayoutWriteUs.setVisibility(View.GONE);
                linearLayoutContactInfo.setVisibility(View.GONE);
            }
        });

        // Each contact-method handler selects its own box and clears the other, so exactly one of
        // the pair is selected, starting from email as set above.
        imageViewCheckboxPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewCheckboxPhone.setSelected(true);
                imageViewCheckboxEmail.setSelected(false);
            }
        });

        imageViewCheckboxEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewCheckboxEmail.setSelected(true);
                imageViewCheckboxPhone.setSelected(false);
            }
        });

        // Nothing is sent unless valid() passes; valid() flags every empty field at once, so the
        // user sees all the missing entries together.
        relativeLayoutSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (valid()) {
                    contactUsWrite();
                }
            }
        });

        // Each social link hands a fixed page address to ServerUtility.openUrl with this activity
        // as the context.
        relativeLayoutFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerUtility.openUrl(context, "https://www.facebook.com/ExampleHotel");
            }
        });

        relativeLayoutInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerUtility.openUrl(context, "https://www.instagram.com/examplehotel");
            }
        });

        relativeLayoutTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerUtility.openUrl(context, "https://twitter.com/ExampleHotel");
            }
        });

        relativeLayoutTripAdvisor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerUtility.openUrl(context, "https://www.tripadvisor.com/Hotel_Review-Example_Hotel.html");
            }
        });

        relativeLayoutYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerUtility.openUrl(context, "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
            }
        });

        relativeLayoutAppFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an email to a single fixed recipient and passes empty strings for the
                // other two arguments.
                ServerUtility.sendEmail(context, new String[]{"info@hotel.example"}, "", "");
            }
        });


        relativeLayoutCallUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the two
                // checks equals 0 only when both permissions are granted. For example, if one is
                // denied, -1 + 0 = -1, and the request branch runs.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) + ContextCompat
                        .checkSelfPermission(context,
                                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(ActivityContactUs.this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE},
                            REQUEST_PERMISSIONS);
                    ServerUtility.makeCall(context, "+10000000000");
                } else {

                    ServerUtility.makeCall(context, "+10000000000");
                }
            }
        });

        relativeLayoutBed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The booking address comes from FragmentHotel.bookingUrl(), so this link follows
                // whatever that method returns.
                ServerUtility.openUrl(context, FragmentHotel.bookingUrl());
            }
        });

        relativeLayoutInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openInquiry();
            }
        });

        relativeLayoutGoToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishing after starting the dashboard takes this screen off the back stack, so
                // back from the dashboard does not come back here.
                startActivity(new Intent(context, ActivityDashboard.class));
                finish();
            }
        });


        // Each entry uses the same string for its id and its name. The label starts at the first
        // entry, "Complaint", until the user picks another.
        arrayList = new ArrayList<Simple>();

        arrayList.add(new Simple("Complaint", "Complaint"));
        arrayList.add(new Simple("Suggestion", "Suggestion"));
        arrayList.add(new Simple("Inquiry", "Inquiry"));
        arrayList.add(new Simple("Feedback", "Feedback"));

        dropDownAdapter = new DropDownAdapter(context, arrayList);
        labelInquiryType.setText(arrayList.get(0).name);
    }

    // Open Dialog
    private void openInquiry() {
        // A new dialog is built on each call. Its title shows the current label text, and the list
        // uses the shared adapter, which is refreshed so it shows the stored highlight.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_drop_down);

        ListView listView = dialog.findViewById(R.id.listView);
        ImageView imageViewCancel = dialog.findViewById(R.id.imageViewCancel);
        TextView textViewTitle = dialog.findViewById(R.id.textViewTitle);

        textViewTitle.setText(labelInquiryType.getText());
        listView.setAdapter(dropDownAdapter);

        dropDownAdapter.notifyDataSetChanged();
        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A tap updates the visible label, selectTitle, the static selectedPosition and the
        // adapter's highlight, then closes the dialog. For example, tapping the third row sets the
        // label to "Inquiry" and both positions to 2.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                labelInquiryType.setText(arrayList.get(position).name);
                selectTitle = arrayList.get(position).id;
                selectedPosition = position;
                dropDownAdapter.selectedPosition = position;
                dropDownAdapter.notifyDataSetChanged();
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Checks all five fields with no early return and gives each empty one an error and a
     * highlighted hint. For example, with the first name and the message empty, two errors show,
     * code ends at 1 and the method returns false.
     */
    boolean valid() {

        code = 0;

        // Only an exactly empty string fails, so a field holding only spaces passes.
        if (inputTextFirstName.getText().toString().equals("")) {
            inputTextLayoutFirstName.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextFirstName.setError("Please enter first name");
            code = 1;
        }

        if (inputTextLastName.getText().toString().equals("")) {
            inputTextLayoutLastName.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextLastName.setError("Please enter last name");
            code = 1;
        }

        if (inputTextEmail.getText().toString().equals("")) {
            inputTextLayoutEmail.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextEmail.setError("Please enter email address");
            code = 1;
        }

        if (inputTextMobileNo.getText().toString().equals("")) {
            inputTextLayoutMobileNo.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextMobileNo.setError("Please enter mobile number");
            code = 1;
        }

        if (editTextMessage.getText().toString().equals("")) {
            editTextMessage.setHintTextColor(getResources().getColor(R.color.colorRed));
            editTextMessage.setError("Please enter message");
            code = 1;
        }


        return (code == 0);
    }

    /**
     * Turns the contact-method checkboxes into a string, then sends the form if the device is
     * online. Offline, the method returns without a request, a progress dialog or any message.
     */
    public void contactUsWrite() {

        String contactMethod;
        // The checks run from both boxes, to phone only, to email, so email is the fallback
        // whenever phone is not selected.
        if (imageViewCheckboxPhone.isSelected() && imageViewCheckboxEmail.isSelected()) {

            contactMethod = "Phone,Email";
        } else if (imageViewCheckboxPhone.isSelected()) {
            contactMethod = "Phone";
        } else {
            contactMethod = "Email";
        }


        if (ServerUtility.isOnline(context)){
            // A new progress dialog is made for each send and shown before the request is queued;
            // both callbacks hide it.
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());



        // The request runs asynchronously through enqueue, and its callbacks come back on
        // Android's main thread, so they can change views directly. The inquiry type sent is the
        // label's display text, not selectTitle.
        ApiClient.getClient().contactUsWrite("YOUR_API_KEY",
                "" + editTextMessage.getText().toString(),
                "" + inputTextFirstName.getText().toString(),
                "" + inputTextLastName.getText().toString(),
                "" + inputTextEmail.getText().toString(),
                "" + inputTextMobileNo.getText().toString(),
                "N/A",
                labelInquiryType.getText().toString(),
                "" + contactMethod).enqueue(new Callback<ContactUsResponse>() {
            @Override
            public void onResponse(final Call<ContactUsResponse> call, Response<ContactUsResponse> response) {
                // The progress dialog is hidden before the body is checked, so it closes even when
                // the response has no body.
                ServerUtility.hideProgressbar(progressDialog);
                // Retrofit also calls onResponse for HTTP error statuses, and then the body is
                // null, so nothing past this check runs and only the progress dialog changes.
                if (response.body() != null) {
                    Log.e("Count", String.valueOf(response.body()));
                    // Only a success value of exactly "1" reveals the thank-you panel; any other
                    // value is just logged, and the form stays as it was.
                    if (response.body().getSuccess().equals("1")) {

                        Log.e("Count", "" + response.body().getMessage());

                        relativeLayoutThankyou.setVisibility(View.VISIBLE);

                    } else {

                        Log.e("Count", "" + response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                Log.e("Error", "" + t.toString());

                ServerUtility.hideProgressbar(progressDialog);
            }
        });
    }

}
}
