/*
 * Lists events in a RecyclerView under three tabs: all, upcoming and regular. Each tab tap moves
 * the underline image to that tab and calls getData with a type string, and every call fetches the
 * same full event list. The callback filters by type on the device: "All" joins the event group
 * and the regular group, while "Event" and "Regular" show one group each. The first load uses
 * "All", and each time the activity resumes it runs an app update check.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.adepters.AdepterEvents;
import gh.com.gulfhotel.model.model.events.Event;
import gh.com.gulfhotel.model.model.events.EventResponse;
import gh.com.gulfhotel.utility.AppUpdateChecker;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityEvents extends AppCompatActivity {

    Context context;

    RelativeLayout relativeLayoutAllEvents;
    RelativeLayout relativeLayoutUpcomingEvents;
    RelativeLayout relativeLayoutRegularEvents;

    ImageView imageViewAllBottom;
    ImageView imageViewUpcomingBottom;
    ImageView imageViewRegularBottom;

    RecyclerView recyclerViewEvents;

    Session session;

    DelayedProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        context = this;

        session = new Session(context);

        init();
        setMenu();
        // The first fetch uses the "All" filter.
        getData("All");
    }

    public void init() {

        relativeLayoutAllEvents = findViewById(R.id.relativeLayoutAllEvents);
        relativeLayoutUpcomingEvents = findViewById(R.id.relativeLayoutUpcomingEvents);
        relativeLayoutRegularEvents = findViewById(R.id.relativeLayoutRegularEvents);

        imageViewAllBottom = findViewById(R.id.imageViewAllBottom);
        imageViewUpcomingBottom = findViewById(R.id.imageViewUpcomingBottom);
        imageViewRegularBottom = findViewById(R.id.imageViewRegularBottom);

        recyclerViewEvents = findViewById(R.id.recyclerViewEvents);
        // A layout manager must be set before the adapter set in getData can lay out rows.
        recyclerViewEvents.setLayoutManager(new LinearLayoutManager(context));


        // Each tab shows only its own underline, then fetches again; every tap sends a new
        // request, and the adapter ends up from whichever response arrives last.
        relativeLayoutAllEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageViewAllBottom.setVisibility(View.VISIBLE);
                imageViewUpcomingBottom.setVisibility(View.GONE);
                imageViewRegularBottom.setVisibility(View.GONE);

                getData("All");
            }
        });


        relativeLayoutUpcomingEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageViewAllBottom.setVisibility(View.GONE);
                imageViewUpcomingBottom.setVisibility(View.VISIBLE);
                imageViewRegularBottom.setVisibility(View.GONE);

                // The upcoming tab maps to the "Event" filter, which shows the server's event
                // group.
                getData("Event");
            }
        });


        relativeLayoutRegularEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageViewAllBottom.setVisibility(View.GONE);
                imageViewUpcomingBottom.setVisibility(View.GONE);
                imageViewRegularBottom.setVisibility(View.VISIBLE);

                // The regular tab maps to the "Regular" filter and the server's regular group.
                getData("Regular");
            }
        });
    }

    /**
     * The menu icon is hidden and the back icon, bottom image and events title are shown; back
     * closes the activity.
     */
    public void setMenu(){
        ImageView imageViewMenu = findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = findViewById(R.id.imageViewBack);
        ImageView imageViewBottom = findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle = findViewById(R.id.labelMenuTitle);


        imageViewMenu.setVisibility(View.GONE);

        imageViewBack.setVisibility(View.VISIBLE);
        imageViewBottom.setVisibility(View.VISIBLE);
        labelMenuTitle.setVisibility(View.VISIBLE);
        labelMenuTitle.setText(getResources().getString(R.string.events));

        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * eventType is final so the callback can read it. A value other than "All", "Event" or
     * "Regular" matches no branch and leaves the current adapter in place.
     */
    public void getData(final String eventType){

        if(ServerUtility.isOnline(context)) {

            // A fresh progress dialog is made per request and the callbacks hide the one this
            // field holds.
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog,getSupportFragmentManager());

            Call<EventResponse> call = ApiClient.getClient().getEvent();

            call.enqueue(new Callback<EventResponse>() {
                @Override
                public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {

                    ServerUtility.hideProgressbar(progressDialog);

                    // With a null body the adapter is not replaced, so the rows already shown
                    // stay.
                    if (response.body() != null) {

                        if(eventType.equals("All")){

                            // Events come first, then regulars: 2 events and 3 regulars give 5
                            // rows, the 2 events on top. A null group is skipped, and with both
                            // null the list is empty.
                            ArrayList<Event> allEvents = new ArrayList<>();

                            if (response.body().getNodes().getEvent() != null){
                                allEvents.addAll(response.body().getNodes().getEvent());
                            }

                            if (response.body().getNodes().getRegular() != null){
                                allEvents.addAll(response.body().getNodes().getRegular());
                            }

                            recyclerViewEvents.setAdapter(new AdepterEvents(context, allEvents));

                        } else if(eventType.equals("Event")){

                            // When the group is null the list is emptied, so the previous tab's
                            // rows do not stay visible under the new underline.
                            if (response.body().getNodes().getEvent() != null){
                                // The server's list goes to the adapter directly, with no copy.
                                recyclerViewEvents.setAdapter(new AdepterEvents(context, response.body().getNodes().getEvent()));
                            } else {
                                recyclerViewEvents.setAdapter(new AdepterEvents(context, new ArrayList<Event>()));
                            }

                        } else if(eventType.equals("Regular")){

                            // With a null regular group the list is emptied here too.
                            if (response.body().getNodes().getRegular() != null){
                                recyclerViewEvents.setAdapter(new AdepterEvents(context, response.body().getNodes().getRegular()));
                            } else {
                                recyclerViewEvents.setAdapter(new AdepterEvents(context, new ArrayList<Event>()));
                            }
                        }
                    }


                }

                @Override
                public void onFailure(Call<EventResponse> call, Throwable t) {
                    // Log error here since request failed
                    Log.e("Error", t.toString());
                    // On failure the progress dialog is hidden and the old rows stay; nothing is
                    // shown to the user.
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });

        }

    }

    /**
     * Runs each time the activity comes to the foreground, including right after onCreate, so the
     * update check can run many times in one session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppUpdateChecker appUpdateChecker = new AppUpdateChecker(this);
        appUpdateChecker.checkForUpdate();
    }
}
