/*
 * Lists the signed-in user's bookings. onCreate reads "userId" from the Session into cus_id, then
 * init sets up the list and the go-home button, setMenu configures the shared header for back
 * navigation, and getData fetches bookings through getClient_2().getReservations with the language
 * "en". A non-empty result fills the RecyclerView with AdepterMyReservations; otherwise the
 * no-data panel appears. The go-home button stores "BOOK" in ServerUtility.flag, a static field
 * that outlives this activity, before finishing.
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

import gh.com.gulfhotel.adepters.AdepterMyReservations;
import gh.com.gulfhotel.model.model.myReservations.ReservationResponse;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMyReservations extends AppCompatActivity {

    RecyclerView recyclerMyReservation;
    RelativeLayout relativeLayoutNoData,relativeLayoutGoToHome;

    Context context;
    DelayedProgressDialog progressDialog;
    Session session;
    /**
     * Starts empty and is replaced in onCreate. If getPrefValue returns null, the ""+ in the
     * request sends the text "null".
     */
    String cus_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reservations);

        context=this;
        session = new Session(context);
        // This must run before getData, which sends cus_id with the request.
        cus_id = session.getPrefValue("userId");
        init();
        setMenu();
        getData();
    }

    public void init()
    {
        relativeLayoutNoData=findViewById(R.id.relativeLayoutNoData);
        relativeLayoutGoToHome=findViewById(R.id.relativeLayoutGoToHome);
        recyclerMyReservation=findViewById(R.id.recyclerMyReservation);
        // The layout manager is set now; the adapter is added only once a non-empty response
        // arrives.
        recyclerMyReservation.setLayoutManager(new LinearLayoutManager(context));

        relativeLayoutGoToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServerUtility.flag="BOOK";
                finish();
            }
        });
    }

    /**
     * Configures the shared header: the menu icon is hidden, and the back arrow, bottom image and
     * reservations title are shown.
     */
    public void setMenu()
    {
        ImageView imageViewMenu=findViewById(R.id.imageViewMenu);
        ImageView imageViewBack=findViewById(R.id.imageViewBack);
        ImageView imageViewBottom=findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle=findViewById(R.id.labelMenuTitle);

        imageViewMenu.setVisibility(View.GONE);
        imageViewBack.setVisibility(View.VISIBLE);
        imageViewBottom.setVisibility(View.VISIBLE);
        labelMenuTitle.setVisibility(View.VISIBLE);
        labelMenuTitle.setText(getResources().getString(R.string.arMyReservation));


        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void getData() {
        // When offline, no request is made and this code never shows the no-data panel, so the
        // screen stays blank.
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            Call<ReservationResponse> call = ApiClient.getClient_2().getReservations("en",""+cus_id);
            call.enqueue(new Callback<ReservationResponse>() {
                @Override
                public void onResponse(Call<ReservationResponse> call, Response<ReservationResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);

                    // A non-empty list gets an adapter. An empty one, or an error status with no
                    // body, shows the no-data panel and leaves the list without an adapter.
                    if(response.body() != null && response.body().getResult().getBookings().size() > 0)
                    {
                        Log.e("id",""+cus_id);
                        Log.e("Count",""+response.body().getResult().getBookings().size());
                        recyclerMyReservation.setAdapter(new AdepterMyReservations(context, response.body().getResult().getBookings()));
                    }
                    else
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(Call<ReservationResponse> call, Throwable t) {
                    // A failed request only logs and hides the dialog; the no-data panel stays
                    // hidden and the list stays empty.
                    Log.e("Error",t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }
}
