/*
 * Shows restaurant categories in a horizontal list and the restaurants of one category in a
 * vertical list, both filled from the second API client. init sets up both lists and calls
 * getSubCategory once, because onCreateView caches its view. A successful category response stores
 * the first category's id in the static selectedCategory and then calls getRestaurant, which
 * fetches and shows the restaurants for whatever id that field holds. The category adapter
 * receives this fragment as a reference.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.adepters.AdepterRestaurantList;
import gh.com.gulfhotel.adepters.AdepterRestaurantListCategory;
import gh.com.gulfhotel.menu.ActivityDashboard;
import gh.com.gulfhotel.model.model.restaurant.Restaurant;
import gh.com.gulfhotel.model.model.restaurant.RestaurantResponse;
import gh.com.gulfhotel.model.model.restaurantList.RestaurantCategoryResponse;
import gh.com.gulfhotel.model.model.restaurantList.Result;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.Messages;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.webapi.ApiClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentRestaurantList extends Fragment {

    View rootView;
    Context context;
    RecyclerView listViewCategory, listViewRestaurant;
    AdepterRestaurantListCategory adepterRestaurantListCategory;
    AdepterRestaurantList adepterRestaurantList;
    DelayedProgressDialog progressDialog;
    ArrayList<Restaurant> arrayListRestaurant;
    ArrayList<Result> arrayListResult;
    /**
     * Static, so it is shared by all instances and keeps the last id across fragment instances;
     * getRestaurant sends whatever it holds.
     */
    public static String selectedCategory = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning the cached view keeps init, and with it the category fetch, to one run per
        // instance.
        if (rootView != null)
            return rootView;

        rootView = inflater.inflate(R.layout.activity_restaurant_list, container, false);
        context = getActivity();
        init();
        setMenu();
        return rootView;
    }

    public void setMenu() {
        ImageView imageViewMenu = (ImageView) rootView.findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = (ImageView) rootView.findViewById(R.id.imageViewBack);
        // The bottom image is made visible here, and the title is set before it is shown.
        ImageView imageViewBottom = (ImageView) rootView.findViewById(R.id.imageViewBottom);

        TextView labelMenuTitle = (TextView) rootView.findViewById(R.id.labelMenuTitle);
        labelMenuTitle.setText(R.string.ourRestaurants);

        imageViewMenu.setVisibility(View.VISIBLE);
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDashboard.openDrawer();
            }
        });
        imageViewBottom.setVisibility(View.VISIBLE);
        labelMenuTitle.setVisibility(View.VISIBLE);
    }

    public void init() {
        listViewCategory = (RecyclerView) rootView.findViewById(R.id.listViewCategory);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        listViewCategory.setLayoutManager(horizontalLayoutManagaer);

        listViewRestaurant = (RecyclerView) rootView.findViewById(R.id.listViewRestaurant);
        listViewRestaurant.setLayoutManager(new LinearLayoutManager(context));

        arrayListResult = new ArrayList<>();
        arrayListRestaurant = new ArrayList<>();

        getSubCategory();
    }

    public void getSubCategory() {
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getActivity().getSupportFragmentManager());
            ApiClient.getClient_2().getRestaurantCategory().enqueue(new Callback<RestaurantCategoryResponse>() {
                @Override
                public void onResponse(Call<RestaurantCategoryResponse> call, Response<RestaurantCategoryResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    // Anything other than the exact status "Successful" is ignored, leaving both
                    // lists empty with no message.
                    if (response.body() != null && response.body().getStatus().equals("Successful")) {
                        Log.e("res cat", "onResponse: " + response.body().getResult());
                        ServerUtility.hideProgressbar(progressDialog);
                        // addAll appends rather than replacing, which works because this call runs
                        // only once per instance.
                        arrayListResult.addAll(response.body().getResult());
                        if (arrayListResult.size() > 0) {
                            // The first category becomes the initial selection, so the restaurant
                            // list opens on it.
                            selectedCategory = arrayListResult.get(0).getId();
                            adepterRestaurantListCategory = new AdepterRestaurantListCategory(context, arrayListResult, FragmentRestaurantList.this);
                            listViewCategory.setAdapter(adepterRestaurantListCategory);
                            adepterRestaurantListCategory.notifyDataSetChanged();
                        } else {
                            // With no categories selectedCategory keeps its earlier value, "" on
                            // first use or an id from an earlier instance, and getRestaurant below
                            // still runs with it.
                            listViewRestaurant.setVisibility(View.GONE);
                        }
                        getRestaurant();
                    }
                }

                @Override
                public void onFailure(Call<RestaurantCategoryResponse> call, Throwable t) {

                    // A failed category call only closes the progress dialog; unlike getRestaurant
                    // it shows no alert.
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }

    public void getRestaurant() {
        // No progress dialog is shown here, and when offline the current list stays as it is.
        if (ServerUtility.isOnline(context)) {
            Log.e("category ID", selectedCategory);
            ApiClient.getClient_2().getRestaurant(selectedCategory).enqueue(new Callback<RestaurantResponse>() {
                @Override
                public void onResponse(Call<RestaurantResponse> call, Response<RestaurantResponse> response) {
                    if (response.body() != null && response.body().getStatus().equals("Successful")) {
                        Log.e("res restaurant", "onResponse: " + response.body().getResult().size());
                        // Clearing first ensures a new category replaces the old list instead of
                        // adding to it.
                        arrayListRestaurant.clear();
                        if (response.body().getResult().size() > 0) {
                            // Only the first result's restaurants are shown; any further entries
                            // in the result list are ignored.
                            arrayListRestaurant.addAll(response.body().getResult().get(0).getRestaurants());
                            adepterRestaurantList = new AdepterRestaurantList(context, arrayListRestaurant);
                            listViewRestaurant.setAdapter(adepterRestaurantList);
                            listViewRestaurant.setVisibility(View.VISIBLE);
                        } else {
                            // An empty result hides the list, and a later non-empty response shows
                            // it again.
                            listViewRestaurant.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<RestaurantResponse> call, Throwable t) {
                    ServerUtility.showAlert(context, "", Messages.TransctionFailed);
                }
            });
        }

    }
}
