/*
 * Lists the special offers fetched from the server and provides a call button. onCreate wires the
 * views in init, sets the toolbar title and back arrow in setMenu, and then starts one
 * asynchronous load in getData. The callback of that load binds the offers to the RecyclerView.
 * onResume runs an app update check every time the screen comes to the front.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.adepters.AdepterSpecialOffers;
import gh.com.gulfhotel.model.model.offers.OffersResponse;
import gh.com.gulfhotel.utility.AppUpdateChecker;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySpecialOffer extends AppCompatActivity {
    Context context;

    /**
     * Gets its adapter only when a response with a body arrives, and shows nothing until then.
     */
    RecyclerView recyclerViewOffers;
    ImageView imageViewCall;
    /**
     * Progress dialog for the offers load, created in getData only when the device is online.
     */
    DelayedProgressDialog progressDialog;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_offer);
        context = ActivitySpecialOffer.this;
        session = new Session(context);
        init();
        setMenu();
        getData();
    }

    public void init() {
        recyclerViewOffers = (RecyclerView) findViewById(R.id.recyclerViewOffers);
        recyclerViewOffers.setLayoutManager(new LinearLayoutManager(context));
        imageViewCall = (ImageView) findViewById(R.id.imageViewCall);
        imageViewCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call button dials through ServerUtility, using this screen's context.
                ServerUtility.makeCall(context);
            }
        });

    }

    public void setMenu() {
        ImageView imageViewMenu = (ImageView) findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        ImageView imageViewBottom = (ImageView) findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle = (TextView) findViewById(R.id.labelMenuTitle);
        imageViewMenu.setVisibility(View.GONE);
        imageViewBack.setVisibility(View.VISIBLE);
        imageViewBottom.setVisibility(View.VISIBLE);
        labelMenuTitle.setVisibility(View.VISIBLE);

        // Unlike the restaurant screen, this toolbar shows the title and the bottom image as well
        // as the back arrow.
        labelMenuTitle.setText(getResources().getString(R.string.specialOffers));
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so each return to
        // this screen checks again.
        AppUpdateChecker appUpdateChecker = new AppUpdateChecker(this);  //current activity
        appUpdateChecker.checkForUpdate();

    }

    public void getData() {

        // When offline, nothing is requested and no dialog or message is shown, so the list stays
        // empty.
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            Call<OffersResponse> call = ApiClient.getClient().getOffers();
            call.enqueue(new Callback<OffersResponse>() {
                @Override
                public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    // A null body, as with an HTTP error status, only hides the dialog, and the
                    // list stays empty.
                    if (response.body() != null) {
                        Log.e("Count", "" + response.body().getOffers().length);
                        // The adapter is built from the offers array itself. Each successful load
                        // replaces the previous adapter.
                        recyclerViewOffers.setAdapter(new AdepterSpecialOffers(context, response.body().getOffers()));

                    }
                }

                @Override
                public void onFailure(Call<OffersResponse> call, Throwable t) {
                    // On a network or parsing failure the error is logged and the dialog hidden,
                    // with no message shown to the user.
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }

}
