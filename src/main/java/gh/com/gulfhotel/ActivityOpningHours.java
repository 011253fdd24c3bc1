/*
 * Shows a restaurant's opening hours from a Restaurant passed as the serializable extra "obj",
 * using AdapterRestaurantOpeningHoursList, with no network call. onCreate must read the extra
 * before init, because init passes restaurant.getOpeningHours() straight to the adapter; setMenu
 * then sets up the header with a back arrow and an upper-case title.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.adepters.AdapterRestaurantOpeningHoursList;
import gh.com.gulfhotel.model.model.restaurant.Restaurant;
import gh.com.gulfhotel.utility.DelayedProgressDialog;

public class ActivityOpningHours extends AppCompatActivity {

    RecyclerView recyclerViewHours;
    Context context;
    Restaurant restaurant;
    DelayedProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening_hours);

        context=this;
        // The launching screen must supply a Restaurant under "obj", since init reads from it
        // right away.
        restaurant=(Restaurant)getIntent().getSerializableExtra("obj");

        init();
        setMenu();

    }

    public void init()
    {
        recyclerViewHours=findViewById(R.id.recyclerViewHours);
        recyclerViewHours.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is set once here; the hours are not refreshed while the screen is open.
        recyclerViewHours.setAdapter(new AdapterRestaurantOpeningHoursList(context, restaurant.getOpeningHours()));
    }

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
        // toUpperCase() with no argument uses the device's default locale.
        labelMenuTitle.setText(getResources().getString(R.string.restaurantOpnningHours).toUpperCase());


        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
