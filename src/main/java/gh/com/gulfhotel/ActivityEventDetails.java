/*
 * Shows one event's details, fetched from the server by the id passed in the launching intent.
 * onCreate binds the views and click handlers, sets up the shared top bar, then starts an
 * asynchronous detail request. Its callback fills the labels, loads the header image and the
 * flyer, and stores the returned Data in event, which addToCalendar later reads for the title and
 * start and end times. The flyer overlay opens from the flyer row or the header image and closes
 * from its close icon. Adding to the calendar first asks for confirmation in a custom dialog.
 */
package gh.com.gulfhotel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import gh.com.gulfhotel.model.model.eventDetail.Data;
import gh.com.gulfhotel.model.model.eventDetail.EventDetailResponse;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.webapi.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityEventDetails extends AppCompatActivity {

    Context context;

    ImageView imageViewEvent;
    ImageView imageViewClose;
    ImageView imageViewZoomableView;

    TextView labelEmail;
    TextView labelEventWhere;
    TextView labelReservation;
    TextView labelEventSchedule;
    TextView labelEventInformation;
    TextView labelEventTitle;

    /**
     * Replaced in onCreate by the "id" extra; getStringExtra returns null when the extra is
     * absent, and the value is passed to getEventDetail as it is.
     */
    String eventId = "";
    String img = "";

    /**
     * Stays null until a response with a body arrives, so addToCalendar guards on it.
     */
    Data event;

    RelativeLayout relativeLayoutAddToCalendar;
    RelativeLayout relativeLayoutViewFlyer;
    RelativeLayout relativeLayoutZoomable;

    /**
     * A new instance is made for each request; the callbacks hide whatever this field points to
     * when they run.
     */
    DelayedProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_detail);
        context = this;

        eventId = getIntent().getStringExtra("id");

        // init must run before getData, because the response callback writes into the views that
        // init looks up.
        init();
        setMenu();
        getData();
    }

    public void init() {

        relativeLayoutAddToCalendar = findViewById(R.id.relativeLayoutAddToCalendar);
        relativeLayoutViewFlyer = findViewById(R.id.relativeLayoutViewFlyer);
        relativeLayoutZoomable = findViewById(R.id.relativeLayoutZoomable);

        imageViewEvent = findViewById(R.id.imageViewEvent);
        imageViewClose = findViewById(R.id.imageViewClose);

        imageViewZoomableView = findViewById(R.id.imageViewZoomableView);

        labelEmail = findViewById(R.id.labelEmail);
        labelEventWhere = findViewById(R.id.labelEventWhere);
        labelReservation = findViewById(R.id.labelReservation);
        labelEventSchedule = findViewById(R.id.labelEventSchedule);
        labelEventTitle = findViewById(R.id.labelEventTitle);
        labelEventInformation = findViewById(R.id.labelEventInformation);

        relativeLayoutAddToCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToCalendar();
            }
        });

        // The flyer row and the header image both open the same overlay, which shows
        // imageViewZoomableView; that view has content only once a non-empty flyer URL has loaded.
        relativeLayoutViewFlyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                relativeLayoutZoomable.setVisibility(View.VISIBLE);
            }
        });

        imageViewEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeLayoutZoomable.setVisibility(View.VISIBLE);
            }
        });

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeLayoutZoomable.setVisibility(View.GONE);
            }
        });



    }


    /**
     * Turns the shared top bar into a back-only bar: menu icon, bottom image and title are hidden,
     * and back closes the activity.
     */
    public void setMenu(){
        ImageView imageViewMenu = findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = findViewById(R.id.imageViewBack);
        ImageView imageViewBottom = findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle = findViewById(R.id.labelMenuTitle);


        imageViewMenu.setVisibility(View.GONE);
        imageViewBottom.setVisibility(View.GONE);
        labelMenuTitle.setVisibility(View.GONE);

        imageViewBack.setVisibility(View.VISIBLE);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Runs only when ServerUtility reports the device online; offline, nothing is requested or
     * shown and the views keep their layout defaults.
     */
    public void getData(){

        if(ServerUtility.isOnline(context)) {

            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog,getSupportFragmentManager());

            Call<EventDetailResponse> call = ApiClient.getClient().getEventDetail(eventId);

            call.enqueue(new Callback<EventDetailResponse>() {
                @Override
                public void onResponse(Call<EventDetailResponse> call, Response<EventDetailResponse> response) {

                    // The progress dialog is hidden before the body check, so it closes on every
                    // response, including an empty one.
                    ServerUtility.hideProgressbar(progressDialog);

                    // Retrofit gives a null body for non-2xx responses; event then stays null, so
                    // calendar taps keep doing nothing.
                    if (response.body() == null) {
                        return;
                    }

                    Log.e("Count", "" + response.body().getData().getId());

                    event = response.body().getData();

                    labelEventSchedule.setText(response.body().getData().getEventWhen());

                    // An empty header URL skips the load, leaving imageViewEvent as the layout
                    // draws it.
                    if (!event.getEventHeader().equals("")) {
                        // NO_CACHE makes Picasso skip its memory cache for reading and writing, so
                        // the image is fetched again on each visit.
                        Picasso.with(context).load(response.body().getData().getEventHeader()).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageViewEvent);
                    }

                    if (!event.getEventFlyer().equals("")) {
                        // The flyer goes into the overlay's image view, not the header view.
                        Picasso.with(context).load(response.body().getData().getEventFlyer()).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageViewZoomableView);
                    }

                    labelEmail.setText(response.body().getData().getEventEmail());
                    labelEventTitle.setText(response.body().getData().getTitle());
                    labelEventWhere.setText(response.body().getData().getEventWhere());

                    labelReservation.setText(response.body().getData().getEventReservation());

                    // From API 24 the two-argument fromHtml with legacy mode is used; older
                    // releases use the one-argument form. Both render the body HTML as styled
                    // text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        labelEventInformation.setText(Html.fromHtml(response.body().getData().getEventBody(),Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        labelEventInformation.setText(Html.fromHtml(response.body().getData().getEventBody()));
                    }

                }

                @Override
                public void onFailure(Call<EventDetailResponse> call, Throwable t) {
                    // Log error here since request failed
                    Log.e("Error", t.toString());
                    // A failed request only logs and hides the progress dialog; the screen keeps
                    // its layout defaults.
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });

        }

    }


    /**
     * Asks for confirmation before adding the event. Both buttons dismiss the dialog. Until the
     * detail request has filled event, a tap does nothing.
     */
    public void addToCalendar() {

        if (event == null) {
            return;
        }

        // Custom layout with no title bar and a transparent window background, so only the
        // layout's own shape is drawn.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confrim);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button yesBtn=(Button)dialog.findViewById(R.id.buttonOk);

        TextView textViewMessage =(TextView)dialog.findViewById(R.id.textViewMessage);
        // The title is wrapped in quotes and the resource text appended with no space; a title of
        // Jazz Night becomes "Jazz Night" followed directly by the addToCalendarDesc string.
        textViewMessage.setText("\"" + event.getTitle() + "\"" + getString(R.string.addToCalendarDesc));

        TextView textViewTitle =(TextView)dialog.findViewById(R.id.textViewTitle);
        textViewTitle.setText(getString(R.string.addToCalendarS));

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the event is added.
                dialog.dismiss();
                // Both event date strings are parsed with the pattern yyyy-MM-dd HH:mm:ss, so the
                // server must send start and end dates in that form.
                ServerUtility.addEvent(context,
                        ServerUtility.getDateFromString("yyyy-MM-dd HH:mm:ss",event.getEventDate()), ServerUtility.getDateFromString("yyyy-MM-dd HH:mm:ss",event.getEventEndDate()),
                        event.getTitle() );
            }
        });

        // Cancel only closes the dialog; nothing is added.
        View cancelButton=dialog.findViewById(R.id.buttonCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
