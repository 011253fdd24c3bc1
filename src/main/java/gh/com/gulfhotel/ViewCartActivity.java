/*
 * Shows the saved cart in a vertical list, with the food subtotal, the grand total and the item
 * count beneath it. onCreate loads the list from Session.getFav once and hands that same list
 * object to CartAdapter, so clearAll can empty it in place and the adapter sees the change.
 * displayTotal instead reads Session.getFav again on each call, so the totals follow whatever the
 * session returns at that moment rather than the adapter's list.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.adepters.CartAdapter;
import gh.com.gulfhotel.model.model.dishesList.Result;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;

import java.util.List;

public class ViewCartActivity extends AppCompatActivity {
    RecyclerView listViewCart;
    Context context;
    RelativeLayout relativeLayoutAddMoreProduct, relativeLayoutRemoveAll, relativeLayoutCoupon, relativeLayoutPlaceOrder
            , relativeLayoutYes, relativeLayoutNo, relativeLayoutApply,relativeLayoutClearItem;
    TextView textViewSelectedItems, textViewFood, textViewServiceCharge, textViewCoupon, textViewTotal, textViewRounding;
    EditText editTextCouponCode;
    Session session;
    /**
     * The list returned by session.getFav in onCreate, shared with cartAdapter; clearAll mutates
     * it directly, so it must stay the same object the adapter holds.
     */
    List<Result> arrayList ;
    public CartAdapter cartAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_cart);
        context = ViewCartActivity.this;
        session = new Session(context);
        // setMenu must run after setContentView because it looks up the back button in the
        // inflated layout.
        setMenu();
        textViewSelectedItems = (TextView) findViewById(R.id.textViewIteminBag);
        textViewFood = (TextView) findViewById(R.id.textViewFood);
        textViewServiceCharge = (TextView) findViewById(R.id.textViewServiceCharge);
        textViewCoupon = (TextView) findViewById(R.id.textViewCoupon);
        textViewTotal = (TextView) findViewById(R.id.textViewTotal);

        relativeLayoutAddMoreProduct = (RelativeLayout) findViewById(R.id.relativeLayoutAddMoreProduct);
        relativeLayoutRemoveAll = (RelativeLayout) findViewById(R.id.relativeLayoutRemoveAll);

        listViewCart = (RecyclerView) findViewById(R.id.listViewCart);
        listViewCart.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        arrayList = session.getFav();
        cartAdapter = new CartAdapter(context, arrayList);
        listViewCart.setAdapter(cartAdapter);
        relativeLayoutRemoveAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a confirmation built from the two clear-cart strings; nothing in this
                // listener empties the list.
                ServerUtility.showAction(context,getString(R.string.viewBagClear),getString(R.string.viewBagAreYouSureClearCart));
            }
        });
        relativeLayoutAddMoreProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fills the totals once at creation; any later change to the cart needs another
        // displayTotal call, as clearAll makes.
        displayTotal();
    }

    /**
     * Empties the adapter's list in place, redraws the rows and shows the totals and item count
     * of the emptied cart.
     */
    public void clearAll() {
        arrayList.clear();
        cartAdapter.notifyDataSetChanged();
        displayTotal();
    }

    public void setMenu() {
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        imageViewBack.setVisibility(View.VISIBLE);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Sums qty times the parsed price of each session item, e.g. two of 1.500 and one of 2.250
     * give 5.250, shown as BD 5.250 for food and BD 10.249 for the total; an empty cart shows BD
     * 0.000 and BD 4.999, and a price string that is not a number makes parseDouble throw.
     */
    public void displayTotal() {
        double totalPrice = 0;
        List<Result> arrayListFav = session.getFav();
        for (Result temp: arrayListFav) {
            totalPrice = totalPrice + temp.qty * Double.parseDouble(temp.getPriceNumber());
        }
        // %.3f rounds to three decimals using the default locale's digits and decimal mark.
        textViewFood.setText("BD " + String.format("%.3f", totalPrice));
        // Total includes a fixed service charge of 4.999
        textViewTotal.setText("BD " + String.format("%.3f", totalPrice + 4.999));
        int cartCount = arrayListFav.size();
        textViewSelectedItems.setText("("+cartCount+" items in your bag)");
    }

}
