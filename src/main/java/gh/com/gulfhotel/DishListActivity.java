/*
 * Shows the dishes of one restaurant menu category, with search, filters and a cart summary bar.
 * onCreate reads the category id and the Restaurant from the Intent, wires the views in init and
 * the toolbar in setMenu, and then getData loads the sub-categories and chains into getDishes.
 * Each dish load keeps the unfiltered result in arrayBaseDish, copies it into arrayDish for the
 * list to show, and rebuilds the distinct filters from it. applyFilters then narrows arrayDish
 * from arrayBaseDish without another request. onResume recomputes the cart bar from the Session
 * favourites each time the screen returns.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.adepters.DishListAdapter;
import gh.com.gulfhotel.adepters.DishSubCategoryAdapter;
import gh.com.gulfhotel.adepters.FilterAdapter;
import gh.com.gulfhotel.model.model.category.CategoryListResponse;
import gh.com.gulfhotel.model.model.dishesList.DishesListResponse;
import gh.com.gulfhotel.model.model.dishesList.Filter;
import gh.com.gulfhotel.model.model.dishesList.Result;
import gh.com.gulfhotel.model.model.restaurant.Restaurant;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DishListActivity extends AppCompatActivity {
    Context context;
    RecyclerView listViewCategory, listViewFilter, listViewDishes;
    RelativeLayout relativeLayoutFilter, relativeLayoutSearch, relativeLayoutClearAll, relativeLayoutApplyFilters, relativeLayoutCartAlert, relativeNoDataFound;
    EditText editTextSearch;
    ImageView imageViewCloseFilter, imageViewCloseSearch;
    /**
     * arrayBaseDish holds the last unfiltered server result, and arrayDish holds what the list
     * shows. arrayDish is changed only in place, with clear and addAll, so the list handed to the
     * adapter in init stays the one that gets updated.
     */
    List<Result> arrayDish, arrayBaseDish;
    public int index = 0;
    /**
     * After filtering, this holds one entry per shown dish, matched by index with arrayDish.
     */
    public ArrayList<Integer> arrayQTY = new ArrayList<>();
    DishListAdapter dishListAdapter;
    FilterAdapter filterAdapter;
    /**
     * Filter ids compared in applyFilters. It is emptied by Clear All and by every call to
     * reloadFilters.
     */
    public ArrayList<String> arraySelectedFilters = new ArrayList<>();
    List<Filter> arrayFilter;
    /**
     * Starts as the Intent's category_id. It is replaced by the first sub-category in getData and
     * by the argument of reloadData.
     */
    String categoryid;
    TextView textViewCartTotal, textViewCartQty, textViewViewCartOpen;
    Session session;
    Restaurant restaurant;
    DelayedProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dish_list);
        context = DishListActivity.this;
        session = new Session(DishListActivity.this);
        ServerUtility.setLocale(context);
        categoryid = getIntent().getStringExtra("category_id");
        // Read before init and setMenu, because setMenu and both loads dereference restaurant.
        restaurant = (Restaurant) getIntent().getSerializableExtra("obj");
        init();
        setMenu();
        getData();
    }

    public void init() {
        textViewCartTotal = (TextView) findViewById(R.id.textViewCartTotal);
        textViewCartQty = (TextView) findViewById(R.id.textViewCartQty);
        textViewViewCartOpen = (TextView) findViewById(R.id.textViewViewCartOpen);
        relativeNoDataFound = (RelativeLayout) findViewById(R.id.relativeNoDataFound);
        relativeLayoutFilter = (RelativeLayout) findViewById(R.id.relativeLayoutFilter);
        relativeLayoutSearch = (RelativeLayout) findViewById(R.id.relativeLayoutSearch);
        relativeLayoutClearAll = (RelativeLayout) findViewById(R.id.relativeLayoutClearAll);
        relativeLayoutApplyFilters = (RelativeLayout) findViewById(R.id.relativeLayoutApplyFilters);
        relativeLayoutCartAlert = (RelativeLayout) findViewById(R.id.relativeLayoutCartAlert);
        editTextSearch = (EditText) findViewById(R.id.editTextSearch);
        imageViewCloseFilter = (ImageView) findViewById(R.id.imageViewCloseFilter);
        imageViewCloseSearch = (ImageView) findViewById(R.id.imageViewCloseSearch);
        listViewCategory = (RecyclerView) findViewById(R.id.listViewCategory);
        // Sub-categories scroll sideways, dishes scroll vertically, and filters sit in a
        // two-column grid.
        listViewCategory.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        listViewDishes = (RecyclerView) findViewById(R.id.listViewDishes);
        listViewDishes.setLayoutManager(new LinearLayoutManager(context));
        listViewFilter = (RecyclerView) findViewById(R.id.listViewFilter);
        listViewFilter.setLayoutManager(new GridLayoutManager(context, 2));

        relativeLayoutCartAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ViewCartActivity.class);
                startActivity(intent);
            }
        });
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (editTextSearch.getText().equals("")) {
                        reloadData(categoryid);
                    } else {
                        getDishes();
                    }
                    Session.hideKeyboard(DishListActivity.this);
                    relativeLayoutSearch.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });
        imageViewCloseFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayoutFilter.setVisibility(View.GONE);
            }
        });
        imageViewCloseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the text makes the next load go by category again. The search results
                // now shown stay until that load happens.
                relativeLayoutSearch.setVisibility(View.GONE);
                editTextSearch.setText("");
            }
        });
        relativeLayoutApplyFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no filter selected, Apply only closes the panel and leaves the list
                // unchanged.
                if (arraySelectedFilters.size() > 0) {
                    applyFilters();
                }
                relativeLayoutFilter.setVisibility(View.GONE);
            }
        });
        relativeLayoutClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the selection, redraws the filter grid and reloads the current category
                // from the server. That reload also rebuilds the filter list.
                arraySelectedFilters.clear();
                filterAdapter.notifyDataSetChanged();
                reloadData(categoryid);
            }
        });
        arrayDish = new ArrayList<>();
        arrayBaseDish = new ArrayList<>();
        dishListAdapter = new DishListAdapter(context, arrayDish);
        listViewDishes.setAdapter(dishListAdapter);
        arrayFilter = new ArrayList<>();
        arraySelectedFilters = new ArrayList<>();
        filterAdapter = new FilterAdapter(context, arrayFilter);
        listViewFilter.setAdapter(filterAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The total sums quantity times price over every saved entry. For example, 2 × 1.500 plus
        // 1 × 0.750 gives "BD 3.750". The count shows the number of entries, not the sum of their
        // quantities. Each price string must parse as a double.
        if (session.getFav().size() > 0) {
            relativeLayoutCartAlert.setVisibility(View.VISIBLE);
            double total = 0;
            for (Result res : session.getFav()) {
                double qty = res.qty;
                double price = Double.valueOf(res.getPriceNumber());
                total = total + (qty * price);
            }
            // Three decimal places, behind a "BD " prefix.
            textViewCartTotal.setText("BD " + String.format("%.3f", total));
            textViewCartQty.setText("" + session.getFav().size());
        } else {
            relativeLayoutCartAlert.setVisibility(View.GONE);
        }
    }

    public void setMenu() {
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        ImageView imageViewSearch = (ImageView) findViewById(R.id.imageViewSearch);
        ImageView imageViewFilter = (ImageView) findViewById(R.id.imageViewFilter);
        TextView labelMenuTitle = (TextView) findViewById(R.id.labelMenuTitle);
        imageViewBack.setVisibility(View.VISIBLE);
        imageViewSearch.setVisibility(View.VISIBLE);
        imageViewFilter.setVisibility(View.VISIBLE);
        labelMenuTitle.setVisibility(View.VISIBLE);
        // The title follows the session language, using the Arabic name when it is not English.
        if (session.isEnglish()){
            labelMenuTitle.setText(restaurant.getName());
        }else {
            labelMenuTitle.setText(restaurant.getNameAr());
        }

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageViewFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayoutFilter.setVisibility(View.VISIBLE);
            }
        });
        imageViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayoutSearch.setVisibility(View.VISIBLE);

            }
        });
    }


    /**
     * Keeps a dish when any of its filter ids is selected, so it works as OR, not AND. The break
     * stops at the first match, so each dish is added once. Example: with [veg] selected, dishes
     * A{veg, spicy} and B{spicy} keep only A. Matching always starts from arrayBaseDish, so
     * applying again does not narrow an already filtered list.
     */
    public void applyFilters() {
        List<Result> arrayFilterDish = new ArrayList<>();

        for (Result dish : arrayBaseDish) {
            List<Filter> filters = dish.getFilters();
            for (Filter f : filters) {
                if (arraySelectedFilters.contains(f.getFilterId())) {
                    arrayFilterDish.add(dish);
                    break;
                }
            }
        }
        arrayDish.clear();
        arrayDish.addAll(arrayFilterDish);
        setQTY();
        refreshDishAdapter();
    }

    /**
     * Called only from applyFilters, after arrayDish has been replaced.
     */
    public void setQTY() {
        arrayQTY.clear();
        for (Result dish : arrayDish) {
            arrayQTY.add(1);
        }
    }

    /**
     * Rebuilds the distinct filters from the unfiltered dishes and keeps the first filter object
     * seen for each id. For example, A{veg, spicy} and B{veg} give [veg, spicy]. It also clears
     * the selection, so each new dish load starts unfiltered.
     */
    public void reloadFilters() {
        arrayFilter.clear();
        arraySelectedFilters.clear();
        for (Result dish : arrayBaseDish) {
            List<Filter> filters = dish.getFilters();
            for (Filter f : filters) {
                Boolean isPresent = false;
                for (Filter f1 : arrayFilter) {
                    if (f1.getFilterId().equals(f.getFilterId())) {
                        isPresent = true;
                    }
                }
                if (!isPresent) {
                    arrayFilter.add(f);
                }
            }
        }
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Notifies the adapter, then shows the no-data view exactly when arrayDish is empty.
     */
    public void refreshDishAdapter() {
        dishListAdapter.notifyDataSetChanged();
        if (arrayDish.size() == 0) {
            relativeNoDataFound.setVisibility(View.VISIBLE);
        } else {
            relativeNoDataFound.setVisibility(View.GONE);
        }
    }

    public void getData() {

        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            // Asks the second API client for the sub-categories of this restaurant and category,
            // in the session language, "en" or "ar".
            Call<CategoryListResponse> call = ApiClient.getClient_2().getMenuCategory(restaurant.getId() , session.isEnglish() ? "en" : "ar", categoryid);
            call.enqueue(new Callback<CategoryListResponse>() {
                @Override
                public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    // Only the status "Successful" shows the sub-category row and goes on to load
                    // dishes; an error status with no body does nothing, as a failure does.
                    if (response.body() != null && response.body().getStatus().equals("Successful")) {
                        listViewCategory.setAdapter(new DishSubCategoryAdapter(context, response.body().getResult()));
                        if (response.body().getResult().size() > 0){
                            // The first sub-category becomes the active one. With an empty result,
                            // the Intent's category id stays in use.
                            categoryid = response.body().getResult().get(0).getId();
                        }
                        getDishes();
                    }
                }

                @Override
                public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }

    public void getDishes() {
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            // With an empty search text the dishes are loaded by category, otherwise by search term
            Call<DishesListResponse> call = ApiClient.getClient_2().getMenuDishes(session.isEnglish()? "en":"ar", restaurant.getId(), editTextSearch.getText().toString().equals("") ? categoryid : null , !editTextSearch.getText().toString().equals("") ? editTextSearch.getText().toString() : null);

            // Cleared before the request; the adapter is notified when the answer or the failure
            // comes.
            arrayDish.clear();
            call.enqueue(new Callback<DishesListResponse>() {
                @Override
                public void onResponse(Call<DishesListResponse> call, Response<DishesListResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    if (response.body() != null && response.body().getStatus().equals("Successful")) {
                        Log.e("Count", "" + response.body().getResult());
                      // arrayBaseDish takes the response list itself, while arrayDish receives its
                      // elements. Later changes to arrayDish therefore leave the base list intact.
                      arrayBaseDish = response.body().getResult();
                        arrayDish.addAll(response.body().getResult());
                        refreshDishAdapter();
                        // Runs after the list is shown. It also resets the filter selection.
                        reloadFilters();
                    }else{
                        // When the body is null or the status is not "Successful", the list was
                        // already cleared, so the no-data view appears.
                        refreshDishAdapter();
                    }
                }

                @Override
                public void onFailure(Call<DishesListResponse> call, Throwable t) {
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                    // Shows the already-cleared list as empty and displays the no-data view.
                    refreshDishAdapter();
                }
            });
        }
    }

    /**
     * Switches the active category and reloads. A non-empty search text still takes priority over
     * it in getDishes.
     */
    public void reloadData(String mCategoryId){

        categoryid = mCategoryId;
        getDishes();
    }
}
