/*
 * Shows one restaurant passed in through the starting Intent: its name, first cuisine, logo,
 * description, an image slider and a list of action rows. onCreate sets the session language
 * first. Then init reads the Restaurant extra and fills every view from it, and setMenu shapes the
 * shared toolbar so that only a back arrow shows. onResume sets the language and reapplies the
 * toolbar again, so both still hold after coming back from another screen.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import gh.com.gulfhotel.Slider.SliderView;
import gh.com.gulfhotel.adepters.AdapterRestaurantDetailsList;
import gh.com.gulfhotel.menu.Menu;
import gh.com.gulfhotel.model.model.restaurant.Restaurant;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.Session;

import java.util.ArrayList;

public class ActivityRestaurantDetails extends AppCompatActivity {
    Context context;
    /**
     * Read from the "RestaurantDetails" extra in init, and every view on this screen is filled
     * from it.
     */
    public Restaurant obj;
    SliderLayout sliderLayoutPrestige;
    ImageView imageViewClose, imageViewLogo;
    RecyclerView listViewRestaurantDetails;
    DelayedProgressDialog progressDialog;
    TextView textViewName, textViewCousin, labelRestaurantInfo, labelOfferInformation;
    /**
     * Rows for the details list, built once in init. The order they are added in is the order the
     * list shows.
     */
    ArrayList<Menu> arrayListData;
    AdapterRestaurantDetailsList adapter;
    Session session;
    ScrollView scrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_detail);
        context = this;
        session = new Session(context);
        session.setLanguage("1");
        init();
        setMenu();
    }

    public void init() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Puts the scroll position back at the top before any content is filled in.
        scrollView.smoothScrollTo(0, 0);
        sliderLayoutPrestige = (SliderLayout) findViewById(R.id.sliderLayoutPrestige);
        imageViewClose = (ImageView) findViewById(R.id.imageViewClose);
        imageViewLogo = (ImageView) findViewById(R.id.imageViewLogo);
        textViewName = (TextView) findViewById(R.id.textViewName);
        textViewCousin = (TextView) findViewById(R.id.textViewCousin);
        labelRestaurantInfo = (TextView) findViewById(R.id.labelRestaurantInfo);
        labelOfferInformation = (TextView) findViewById(R.id.labelOfferInformation);
        listViewRestaurantDetails = (RecyclerView) findViewById(R.id.listViewRestaurantDetails);
        listViewRestaurantDetails.setLayoutManager(new LinearLayoutManager(context));
        arrayListData = new ArrayList<>();
        // Precondition: the starting Intent carries a Restaurant under "RestaurantDetails". Every
        // line below dereferences obj.
        obj = (Restaurant) getIntent().getSerializableExtra("RestaurantDetails");
        // The first eight rows are always added, and the phone row shows the number itself instead
        // of a label. The social rows that follow bring the total to between 8 and 12 rows.
        arrayListData.add(new Menu(obj.getPhone(), ResourcesCompat.getDrawable(getResources(), R.mipmap.telephone, null)));
        arrayListData.add(new Menu(getString(R.string.restaurantBookNow), ResourcesCompat.getDrawable(getResources(), R.mipmap.calendar, null)));
        arrayListData.add(new Menu(getString(R.string.restaurantViewMenu), ResourcesCompat.getDrawable(getResources(), R.mipmap.view_menu, null)));
        arrayListData.add(new Menu(getString(R.string.restaurantOpnningHours), ResourcesCompat.getDrawable(getResources(), R.mipmap.hours, null)));
        arrayListData.add(new Menu(getString(R.string.restaurantDressCode), ResourcesCompat.getDrawable(getResources(), R.mipmap.hanger, null)));
        arrayListData.add(new Menu(getString(R.string.restaurantEventsAndSpedials), ResourcesCompat.getDrawable(getResources(), R.mipmap.notification, null)));
        arrayListData.add(new Menu(getString(R.string.restaurantReviews), ResourcesCompat.getDrawable(getResources(), R.mipmap.view_menu, null)));
        arrayListData.add(new Menu(getString(R.string.restaurantPromotionalVideos), ResourcesCompat.getDrawable(getResources(), R.mipmap.play, null)));
        // Each social link gets a row only when its string is non-empty, so a restaurant with only
        // Facebook and YouTube set ends with 10 rows. These getters must not return null, because
        // equals is called on their result.
        if (!obj.getFacebook().equals("")){
            arrayListData.add(new Menu(getString(R.string.restaurantFacebook), ResourcesCompat.getDrawable(getResources(),  R.drawable.facebook, null)));
        }
        if (!obj.getInstagram().equals("")){
            arrayListData.add(new Menu(getString(R.string.restaurantInstagram), ResourcesCompat.getDrawable(getResources(), R.drawable.instagram, null)));
        }
        if (!obj.getYoutube().equals("")){
            arrayListData.add(new Menu(getString(R.string.restaurantYoutube), ResourcesCompat.getDrawable(getResources(), R.mipmap.youtube, null)));
        }
        if (!obj.getPinterest().equals("")){
            arrayListData.add(new Menu(getString(R.string.restaurantPinterest), ResourcesCompat.getDrawable(getResources(), R.mipmap.play, null)));
        }
        // The adapter is bound once, after the rows are complete.
        adapter = new AdapterRestaurantDetailsList(context, arrayListData);
        listViewRestaurantDetails.setAdapter(adapter);
        textViewName.setText(obj.getName());
        // Only the first cuisine is shown, so getCuisine() must hold at least one entry.
        textViewCousin.setText(obj.getCuisine().get(0).getName());
        // NO_CACHE makes Picasso skip its memory cache for this load, so the logo is fetched again
        // on each visit and not reused from memory.
        Picasso.with(context).load(obj.getLogo()).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageViewLogo);
        labelRestaurantInfo.setText(obj.getDescription());
        // Adds one SliderView per image URL, in list order. An empty list leaves the slider with
        // no slides.
        for (String str : obj.getSliderImages()) {
            SliderView sliderView = new SliderView(context);
            sliderView.image(str);
            sliderLayoutPrestige.addSlider(sliderView);

        }
        sliderLayoutPrestige.setPresetTransformer(SliderLayout.Transformer.Accordion);
        // Slides change every 4000 ms, using the Accordion transition.
        sliderLayoutPrestige.setDuration(4000);

    }

    /**
     * Hides the menu icon, the bottom image and the title, and shows only the back arrow, which
     * closes this screen.
     */
    public void setMenu() {
        ImageView imageViewMenu = (ImageView) findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        ImageView imageViewBottom = (ImageView) findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle = (TextView) findViewById(R.id.labelMenuTitle);
        imageViewMenu.setVisibility(View.GONE);
        imageViewBottom.setVisibility(View.GONE);
        labelMenuTitle.setVisibility(View.GONE);
        imageViewBack.setVisibility(View.VISIBLE);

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
        // The language value is set again on each resume, as well as in onCreate.
        session.setLanguage("1");
        setMenu();
    }
}
