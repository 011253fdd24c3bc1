/*
 * Shows the menu categories of the restaurant passed in the intent under "obj". onCreate stores
 * the restaurant, builds the list, sets up the header and calls getData once. getData asks the
 * server for the categories in the session language ("en" or "ar"). It fills the list with a
 * CategoryAdapter only when the reply status is "Successful".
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

import gh.com.gulfhotel.adepters.CategoryAdapter;
import gh.com.gulfhotel.model.model.category.CategoryListResponse;
import gh.com.gulfhotel.model.model.restaurant.Restaurant;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.Messages;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCategory extends AppCompatActivity {
    RecyclerView recyclerViewCategory;
    DelayedProgressDialog progressDialog;
    Context context;
    /**
     * Read in onCreate before getData, which needs its id, and read again from the same intent on
     * each resume.
     */
    public Restaurant restaurant;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        context = this;
        session = new Session(this);
        // Applies the stored language setting to this screen; ActivityChangeLanguage writes that
        // setting before opening this activity.
        ServerUtility.setLocale(this);
        restaurant = (Restaurant) getIntent().
                getSerializableExtra("obj");
        init();
        setMenu();
        getData();
    }

    public void init() {
        recyclerViewCategory = (RecyclerView) findViewById(R.id.recyclerViewCategory);
        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only the field is refreshed; getData is not called again, so the shown categories are
        // still those fetched in onCreate.
        restaurant = (Restaurant) getIntent().
                getSerializableExtra("obj");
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
        labelMenuTitle.setText(getResources().getString(R.string.categoriesC));
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Does nothing when offline. Otherwise it shows a progress dialog that every callback path
     * hides before doing anything else.
     */
    public void getData() {
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            // The language code follows session.isEnglish, so the same restaurant id can return
            // English or Arabic category names; the third argument is sent as null.
            Call<CategoryListResponse> responsecall = ApiClient.getClient_2().getMenuCategory(restaurant.getId(), session.isEnglish() ? "en" : "ar", null);
            responsecall.enqueue(new Callback<CategoryListResponse>() {
                @Override
                public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    // A null body or a status other than "Successful" leaves the list without an
                    // adapter and shows no message.
                    if (response.body() != null && response.body().getStatus().equals("Successful")) {
                        Log.e("Count", "" + response.body().getResult());
                        CategoryAdapter categoryAdapter = new CategoryAdapter(context, response.body().getResult());
                        recyclerViewCategory.setAdapter(categoryAdapter);

                    }
                }

                @Override
                public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                    ServerUtility.hideProgressbar(progressDialog);
                    // Only a transport failure reaches here; it shows the shared failure message
                    // from Messages.
                    ServerUtility.showAlert(context, "", Messages.TransctionFailed);
                }
            });

        }
    }
}
