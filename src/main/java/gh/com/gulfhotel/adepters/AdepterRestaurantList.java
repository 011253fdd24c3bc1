/*
 * Binds a list of Restaurant objects to RecyclerView rows. onCreateViewHolder inflates
 * item_restaurant and caches its views in a ViewHolder, and onBindViewHolder fills the logo, name
 * and cuisine and sets the tap listener. The list is kept by reference from the constructor, so
 * changes made to it by the caller show up only after the adapter is notified.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import gh.com.gulfhotel.ActivityRestaurantDetails;
import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.restaurant.Restaurant;

import java.util.ArrayList;

/**
 * Restaurants of the selected category. A tap opens ActivityRestaurantDetails with the restaurant
 * as "RestaurantDetails".
 */
public class AdepterRestaurantList extends RecyclerView.Adapter<AdepterRestaurantList.ViewHolder> {
    /**
     * Shared with the caller, not copied; getItemCount and onBindViewHolder read it live.
     */
    private final ArrayList<Restaurant> array;
    private Context context;

    public AdepterRestaurantList(Context context, ArrayList<Restaurant> array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public AdepterRestaurantList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_restaurant, parent, false);
        return new AdepterRestaurantList.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdepterRestaurantList.ViewHolder holder, final int position) {
        final Restaurant obj = array.get(position);
        // An empty logo string skips the Picasso load, which would throw on "".
        if (!obj.getLogo().equals("")) {
            Picasso.with(context).load(obj.getLogo()).into(holder.imageViewLogo);
        }
        holder.labelRestaurantName.setText(obj.getName());
        // Only the first cuisine is shown; a restaurant without one shows none.
        if (obj.getCuisine() != null && obj.getCuisine().size() > 0) {
            holder.labelCuisine.setText(obj.getCuisine().get(0).getName());
        } else {
            // The holder is recycled, so without clearing it a row would keep the cuisine of the
            // restaurant that was bound there before.
            holder.labelCuisine.setText("");
        }
        holder.linearMainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityRestaurantDetails.class);
                // The whole Restaurant object travels as an intent extra, so it must stay
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("RestaurantDetails", obj);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    /**
     * Looks up the row's four views once per inflated row, so binding does no findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearMainItem;
        public ImageView imageViewLogo;
        public TextView labelRestaurantName, labelCuisine;

        public ViewHolder(View v) {
            super(v);
            linearMainItem = v.findViewById(R.id.linearMainItem);
            imageViewLogo = v.findViewById(R.id.imageViewLogo);
            labelRestaurantName = v.findViewById(R.id.labelRestaurantName);
            labelCuisine = v.findViewById(R.id.labelCuisine);
        }
    }
}
