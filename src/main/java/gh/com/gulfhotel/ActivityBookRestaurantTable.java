/*
 * Lists restaurants where the user can book a table. onCreate runs init, which gives the
 * RecyclerView a vertical LinearLayoutManager, then setMenu for the title bar and back button, and
 * then getData. getData requests restaurant data with the fixed argument "25" from the second API
 * client while a progress dialog shows. It hands the restaurants of the first result to
 * AdepterBookRestaurantTable.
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

import gh.com.gulfhotel.adepters.AdepterBookRestaurantTable;
import gh.com.gulfhotel.model.model.restaurant.RestaurantResponse;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.webapi.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityBookRestaurantTable extends AppCompatActivity {
    RecyclerView recyclerViewRestaurants;
    Context context;
    DelayedProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_restaurant_table);
        context=this;
        init();
        setMenu();
        getData();
    }
    /**
     * Unlike the account screen's title bar, this one keeps the bottom image visible; the back
     * icon finishes the activity.
     */
    public void setMenu() {
        ImageView imageViewMenu = (ImageView) findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        ImageView imageViewBottom = (ImageView) findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle = (TextView) findViewById(R.id.labelMenuTitle);
        labelMenuTitle.setText(R.string.menuBookATable);

        imageViewMenu.setVisibility(View.GONE);
        imageViewBottom.setVisibility(View.VISIBLE);
        labelMenuTitle.setVisibility(View.VISIBLE);
        imageViewBack.setVisibility(View.VISIBLE);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public  void  init(){
        recyclerViewRestaurants=(RecyclerView)findViewById(R.id.recyclerViewRestaurants);
        // The layout manager is set here, before getData attaches the adapter, because a
        // RecyclerView lays out no items without one.
        recyclerViewRestaurants.setLayoutManager(new LinearLayoutManager(context));
    }
    public void getData() {
        // When offline, no request is made and the list stays empty with no message.
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            // The argument is always the fixed string "25"; the response replaces the adapter only
            // when a body with at least one result arrives.
            ApiClient.getClient_2().getRestaurant("25").enqueue(new Callback<RestaurantResponse>() {
                @Override
                public void onResponse(Call<RestaurantResponse> call, Response<RestaurantResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    if (response.body() != null && response.body().getResult().size() > 0) {
                        // Only the restaurants of the first result are used. A body with an empty
                        // result list leaves the list empty, as a failure does.
                        Log.e("Count", response.body().getResult().get(0).getRestaurants().size() + "");
                        recyclerViewRestaurants.setAdapter(new AdepterBookRestaurantTable(context,response.body().getResult().get(0).getRestaurants()));
                    }
                }

                @Override
                public void onFailure(Call<RestaurantResponse> call, Throwable t) {
                    // A failure only logs the error and hides the progress dialog, leaving the
                    // list empty.
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }
}
