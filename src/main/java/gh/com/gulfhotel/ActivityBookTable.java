/*
 * Runs the table-booking screen for one restaurant passed in the intent under "obj". It shows
 * three horizontal lists: today, tomorrow and a "Custom" date entry, party sizes 1 to 15, and
 * half-hour times from noon to 9 PM. It also collects name, email, phone and a note. The adapters
 * receive this activity, and the public selectedPerson, selectedDate and selectedTime fields hold
 * the choices that submitData sends. onCreate must set restaurant and the default choices before
 * init, which reads the restaurant and wires the lists and buttons. Tapping Book Now runs valid,
 * then submitData posts the booking and on success shows a thank-you panel built from those
 * choices.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gh.com.gulfhotel.adepters.AdepterBookTableDate;
import gh.com.gulfhotel.adepters.AdepterBookTableNumberOfPeople;
import gh.com.gulfhotel.adepters.AdepterBookTableTime;
import gh.com.gulfhotel.model.model.bookATable.BookATableResponse;
import gh.com.gulfhotel.model.model.restaurant.Restaurant;
import gh.com.gulfhotel.utility.AppUpdateChecker;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityBookTable extends AppCompatActivity {
    /**
     * Read from the intent in onCreate; init dereferences it at once, so it must be non-null and
     * carry at least one cuisine entry.
     */
    public Restaurant restaurant;
    RecyclerView recyclerViewDateOfBooking;
    RecyclerView recyclerViewNumberOfPeople;
    RecyclerView recyclerViewTimeOfBooking;
    TextInputLayout inputTextLayoutFirstName, inputTextLayoutLastName;
    TextInputLayout inputTextLayoutEmail, inputTextLayoutPhone;
    RelativeLayout relativeLayoutTableBookNow, relativeLayoutThankyou;

    TextInputEditText inputTextFirstName, inputTextLastName, inputTextSpecialNote;
    TextInputEditText inputTextEmail, inputTextPhone;
    ImageView imageViewConnectedMobile, imageViewConnectedEmail;
    DelayedProgressDialog progressDialog;
    TextView labelRestaurantName, labelCuisine, textViewDesc1;
    Context context;
    /**
     * Current booking choices, sent as they stand when submitData runs; they start as one person,
     * today's date and noon.
     */
    public int selectedPerson = 1;
    public String selectedDate = "", selectedTime = "";
    /**
     * Item lists handed to the three adapters; each is filled once in init, so calling init again
     * would append duplicate entries.
     */
    ArrayList<String> dateList = new ArrayList<>();
    ArrayList<String> bookingTime = new ArrayList<>();
    ArrayList<String> numberOfPeopleList = new ArrayList<>();
    Session session;
    /**
     * Set to 1 by any failed check in valid and reset to 0 there before returning false, so each
     * tap of Book Now starts from 0.
     */
    int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_table);
        // Must come before init, which sets the restaurant name and cuisine labels from this
        // object.
        restaurant = (Restaurant) getIntent().
                getSerializableExtra("obj");

        context = this;
        session = new Session(context);

        // Same yyyy-MM-dd pattern as the first date entry and as the value sent to the server, so
        // the default matches "today" in the list.
        selectedDate = ServerUtility.getTodayWithFormat("yyyy-MM-dd");
        // Written with a space before PM, while the time list entries use a comma; whatever string
        // is in selectedTime at submit is sent unchanged.
        selectedTime = "12:00 PM";
        init();
        setMenu();
    }

    public void setMenu() {

        ImageView imageViewMenu = (ImageView) findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        ImageView imageViewBottom = (ImageView) findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle = (TextView) findViewById(R.id.labelMenuTitle);
        imageViewBottom.setVisibility(View.VISIBLE);
        labelMenuTitle.setVisibility(View.VISIBLE);
        imageViewBack.setVisibility(View.VISIBLE);
        labelMenuTitle.setText(getResources().getString(R.string.menuBookATable));
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    public void init() {
        recyclerViewDateOfBooking = (RecyclerView) findViewById(R.id.recyclerViewDateOfBooking);
        recyclerViewNumberOfPeople = (RecyclerView) findViewById(R.id.recyclerViewNumberOfPeople);
        recyclerViewTimeOfBooking = (RecyclerView) findViewById(R.id.recyclerViewTimeOfBooking);
        labelRestaurantName = (TextView) findViewById(R.id.labelRestaurantName);
        labelCuisine = (TextView) findViewById(R.id.labelCuisine);
        textViewDesc1 = (TextView) findViewById(R.id.textViewDesc1);
        inputTextLayoutFirstName = (TextInputLayout) findViewById(R.id.inputTextLayoutFirstName);
        inputTextLayoutLastName = (TextInputLayout) findViewById(R.id.inputTextLayoutLastName);
        inputTextLayoutEmail = (TextInputLayout) findViewById(R.id.inputTextLayoutEmail);
        inputTextLayoutPhone = (TextInputLayout) findViewById(R.id.inputTextLayoutPhone);

        inputTextFirstName = (TextInputEditText) findViewById(R.id.inputTextFirstName);
        inputTextLastName = (TextInputEditText) findViewById(R.id.inputTextLastName);
        inputTextEmail = (TextInputEditText) findViewById(R.id.inputTextEmail);
        inputTextPhone = (TextInputEditText) findViewById(R.id.inputTextPhone);
        inputTextSpecialNote = (TextInputEditText) findViewById(R.id.inputTextSpecialNote);
        imageViewConnectedEmail = (ImageView) findViewById(R.id.imageViewConnectedEmail);
        imageViewConnectedMobile = (ImageView) findViewById(R.id.imageViewConnectedMobile);
        relativeLayoutTableBookNow = (RelativeLayout) findViewById(R.id.relativeLayoutTableBookNow);
        relativeLayoutThankyou = (RelativeLayout) findViewById(R.id.relativeLayoutThankyou);
        labelRestaurantName.setText(restaurant.getName());
        // Shows only the first cuisine; an empty cuisine list throws here.
        labelCuisine.setText(restaurant.getCuisine().get(0).getName());

        Calendar c = Calendar.getInstance();
        // getTime returns a separate Date, so todate stays at today after the calendar is moved
        // forward one day on the next line.
        Date todate = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        dateList.add(ServerUtility.changeDateformat("yyyy-MM-dd", todate));

        // Tomorrow, in the same yyyy-MM-dd pattern as today; the third entry is the literal
        // "Custom" rather than a date.
        dateList.add(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        dateList.add("Custom");
        // Party sizes "1" through "15" as strings; i stops before 16.
        for (int i = 1; i < 16; i++) {
            numberOfPeopleList.add("" + i);
        }


        // j and l always hold the same value, 1 to 8. Pass 1 adds 12:00 and 12:30 first, each pass
        // adds l:00 and l:30, and pass 8 adds 9:00 last. That gives 2 + 16 + 1 = 19 entries, from
        // 12:00,PM to 9:00,PM in half-hour steps.
        for (int j = 1, l = 1; j <= 8; j++, l++) {

            if (j == 1) {
                bookingTime.add("12:00,PM");
                bookingTime.add("12:30,PM");
            }
            bookingTime.add(l + ":00,PM");
            bookingTime.add(l + ":30,PM");
            if (j == 8) {
                bookingTime.add("9:00,PM");

            }
        }


        // Each adapter gets this activity as well as its list; selectedPerson, selectedDate and
        // selectedTime are public fields of the activity.
        AdepterBookTableDate adepterBookTableDate = new AdepterBookTableDate(context, dateList, this);
        recyclerViewDateOfBooking.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerViewDateOfBooking.setAdapter(adepterBookTableDate);

        AdepterBookTableNumberOfPeople adepterBookTableNumberOfPeople = new AdepterBookTableNumberOfPeople(context, numberOfPeopleList, this);
        recyclerViewNumberOfPeople.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerViewNumberOfPeople.setAdapter(adepterBookTableNumberOfPeople);


        AdepterBookTableTime adepterBookTableTime = new AdepterBookTableTime(context, bookingTime, this);
        recyclerViewTimeOfBooking.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerViewTimeOfBooking.setAdapter(adepterBookTableTime);

        relativeLayoutTableBookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when every required field is filled; otherwise the
                // field errors set in valid stay visible.
                if (valid()) {
                    submitData();
                }

            }
        });

        imageViewConnectedMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageViewConnectedMobile.isSelected()) {
                    imageViewConnectedMobile.setSelected(false);
                } else {
                    imageViewConnectedMobile.setSelected(true);
                }

            }
        });

        imageViewConnectedEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageViewConnectedEmail.isSelected()) {
                    imageViewConnectedEmail.setSelected(false);
                } else {
                    imageViewConnectedEmail.setSelected(true);
                }

            }
        });
        // Only names and email are prefilled from the session; phone is still required and must be
        // typed each time.
        if (session.isLogin()) {
            inputTextFirstName.setText(session.getPrefValue("fname"));
            inputTextLastName.setText(session.getPrefValue("lname"));
            inputTextEmail.setText(session.getPrefValue("emailId"));
        }
    }

    /**
     * Checks only that first name, last name, email and phone are non-empty; no format checks are
     * made, so an email of "x" passes. Every check runs, so all empty fields get their errors on
     * one tap.
     */
    boolean valid() {


        if (inputTextFirstName.getText().toString().equals("")) {
            inputTextLayoutFirstName.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextFirstName.setError("Please enter First name");
            status = 1;
        }

        if (inputTextLastName.getText().toString().equals("")) {
            inputTextLayoutLastName.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextLastName.setError("Please enter last name");
            status = 1;
        }

        if (inputTextEmail.getText().toString().equals("")) {
            inputTextLayoutEmail.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextEmail.setError("Please enter Email");
            status = 1;
        }
        if (inputTextPhone.getText().toString().equals("")) {
            inputTextLayoutPhone.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextPhone.setError("Please valid mobile number");
            status = 1;
        }

        // Logs the restaurant id and all entered values on each validation, whether it passes or
        // fails.
        Log.e("selp", "onClick: " + restaurant.getId() + "," + selectedPerson + "," + selectedDate + selectedTime + "," + inputTextSpecialNote.getText().toString() + "," + inputTextFirstName.getText().toString()
                + "," + inputTextLastName.getText().toString() + "," + inputTextEmail.getText().toString() + "," + inputTextPhone.getText().toString());

        // Returns true only when no check set status; on failure it resets status so the next call
        // is not already failed.
        if (status == 0) {
            return true;
        } else {
            status = 0;
            return false;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first show right after onCreate.
        AppUpdateChecker appUpdateChecker = new AppUpdateChecker(this);
        appUpdateChecker.checkForUpdate();
    }

    /**
     * Sends the booking only when ServerUtility.isOnline returns true; offline, nothing is sent
     * and no message appears.
     */
    public void submitData() {
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            // The party size is sent as a string, for example "4". The date stays in yyyy-MM-dd,
            // and the time is sent exactly as held in selectedTime.
            Call<BookATableResponse> responsecall = ApiClient.getClient_2().setBookTable(restaurant.getId(),
                    "" + selectedPerson, selectedDate, selectedTime, inputTextSpecialNote.getText().toString(), inputTextFirstName.getText().toString()
                    , inputTextLastName.getText().toString(), inputTextEmail.getText().toString(), inputTextPhone.getText().toString());
            responsecall.enqueue(new Callback<BookATableResponse>() {
                @Override
                public void onResponse(Call<BookATableResponse> call, Response<BookATableResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    // A null body only hides the progress dialog; the form stays as it was and no
                    // message is shown.
                    if (response.body() != null) {
                        // Success is decided by the exact status text "Successful"; any other
                        // status shows the server's English message.
                        if (response.body().getStatus().equals("Successful")) {
                            Log.e("Count", "" + response.body().getResult().getMessageEn());


                            String text = "<b><font face=\"verdana\" color=\"white\"> "+ restaurant.getName()+"</font></b>";
                            // Converts the stored yyyy-MM-dd date into the "EEE, dd MMM yyyy"
                            // pattern for display only; the request already used the stored form.
                            String text1 = "<b><font face=\"verdana\" color=\"white\">"+ ServerUtility.changeDateformat("yyyy-MM-dd","EEE, dd MMM yyyy",selectedDate) +"</font></b>";
                            String text2 = "<b><font face=\"verdana\" color=\"white\">"+ selectedPerson +"</font></b>";

                            String temp = "Your reservation at "+text+" on "+text1+" for "+text2+" people"+
                                    " has been sent successfully. We will" +
                                    " review your request and get back to you as soon as possible.<br><br> We will be in " +
                                    "touch with you soon." +
                                    "<br>Thank you for choosing The Gulf Hotel Bahrain.";
                            // Html.fromHtml turns the bold white font tags and <br> breaks into
                            // styled text for the thank-you panel.
                            textViewDesc1.setText(Html.fromHtml(temp));
                            // The booking form is not hidden or cleared; the thank-you panel is
                            // just made visible.
                            relativeLayoutThankyou.setVisibility(View.VISIBLE);
                        } else {
                            Log.e("Count", "" + response.body().getResult().getMessageEn());
                            ServerUtility.showAlert(context, "", response.body().getResult().getMessageEn());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BookATableResponse> call, Throwable t) {
                    // A network failure only logs and hides the dialog here, with no alert, unlike
                    // the other screens' failure handlers.
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });

        }

    }


}
