/*
 * Shows one dish, passed as the serializable extra "obj", and lets the user choose a quantity
 * before adding it to the cart. onCreate reads the Result before init, because init both fills the
 * views from it and wires handlers that write to it. The quantity lives only in the text of
 * textViewQty: plus and minus parse that text, change it and write it back, and add-to-cart parses
 * it once more into result.qty before calling session.addToCart and finishing.
 */
package gh.com.gulfhotel;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.slider.library.SliderLayout;

import gh.com.gulfhotel.Slider.SliderView;
import gh.com.gulfhotel.model.model.dishesList.Filter;
import gh.com.gulfhotel.model.model.dishesList.Result;
import gh.com.gulfhotel.utility.Session;

public class ActivityMenuDishDetails extends AppCompatActivity {

    ImageView imageViewClose,imageViewPlus,imageViewMinus;
    SliderLayout sliderLayoutDishDetails;
    TextView textViewName,textViewPrice,textViewType,textViewDesc,textViewQty,textViewAddToBasket;
    RelativeLayout relativeLayoutAddToCart;

    Session session;
    Context context;
    Result result;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_dish_details);
        context = this;
        session = new Session(context);
        // init reads result straight away, so the screen that launches this one must put a Result
        // under "obj".
        result = (Result)getIntent().getSerializableExtra("obj");
        init();
    }

    public void init() {
        sliderLayoutDishDetails = findViewById(R.id.sliderLayoutDishDetails);
        imageViewClose = findViewById(R.id.imageViewClose);
        imageViewPlus = findViewById(R.id.imageViewPlus);
        imageViewMinus = findViewById(R.id.imageViewMinus);
        textViewName = findViewById(R.id.textViewName);
        textViewPrice = findViewById(R.id.textViewPrice);
        textViewType = findViewById(R.id.textViewType);
        textViewDesc = findViewById(R.id.textViewDesc);
        textViewQty = findViewById(R.id.textViewQty);
        textViewAddToBasket = findViewById(R.id.textViewAddToBasket);
        relativeLayoutAddToCart = findViewById(R.id.relativeLayoutAddToCart);


        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Minus never goes below 1: a shown "3" becomes "2", and a shown "1" stays "1".
        imageViewMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This parse needs textViewQty to hold a plain integer. This code never sets its
                // starting text, so that value comes from the layout.
                Integer quantity = Integer.parseInt(textViewQty.getText().toString());
                if (quantity > 1) {
                    quantity--;
                    textViewQty.setText(quantity.toString());
                }
            }
        });
        // Plus has no upper limit.
        imageViewPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer quantity = Integer.parseInt(textViewQty.getText().toString());
                quantity++;
                textViewQty.setText(quantity.toString());
            }
        });
        relativeLayoutAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen quantity is written onto the same Result object that the Session
                // receives.
                result.qty= Integer.parseInt(textViewQty.getText().toString());
                session.addToCart(result);
                finish();
            }
        });

        // Adds one slide per gallery image string, in list order.
        for (String content : result.getGallery()) {
            SliderView sliderView = new SliderView(context);
            sliderView.image(content);
            sliderLayoutDishDetails.addSlider(sliderView);
        }

        sliderLayoutDishDetails.setPresetTransformer(SliderLayout.Transformer.Accordion);
        // Sets the slider's auto-cycle duration to 4000 ms, that is 4 seconds per slide.
        sliderLayoutDishDetails.setDuration(4000);
        textViewName.setText(result.getName());
        textViewPrice.setText(result.getPrice());
        // Joins the filter names with " - ": filters "Vegan" and "Spicy" give "Vegan - Spicy", and
        // a dish with no filters shows an empty type.
        String type="";
        for (Filter f:result.getFilters()){
            if (type.equals(""))
                type=f.getFilterName();
            else
                type=type+" - "+f.getFilterName();
        }
        textViewType.setText(type);
        textViewDesc.setText(result.getDescription());
        // The button shows the unit price only and is not updated when the quantity changes.
        textViewAddToBasket.setText(getString(R.string.dishMenuAddToBasketC)+" - "+result.getPrice());
    }

}
