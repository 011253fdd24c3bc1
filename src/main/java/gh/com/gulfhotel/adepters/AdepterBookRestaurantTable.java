/*
 * Lists restaurants for table booking, each row showing the logo loaded by Picasso, the name and
 * the first cuisine's name. Tapping a row opens ActivityBookTable with that Restaurant as the
 * "obj" extra, the same key the restaurant details screen uses for its booking row.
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

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import gh.com.gulfhotel.ActivityBookTable;
import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.restaurant.Restaurant;

import java.util.List;

public class AdepterBookRestaurantTable extends RecyclerView.Adapter<AdepterBookRestaurantTable.ViewHolder> {
    // Provide a direct reference to each of the views with data items
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linearMainItem;
        public ImageView imageViewLogo;
        public TextView labelCuisineName,labelCuisine;

        public ViewHolder(View v) {

            super(v);

            linearMainItem = v.findViewById(R.id.linearMainItem);
            imageViewLogo = v.findViewById(R.id.imageViewLogo);
            labelCuisineName = v.findViewById(R.id.labelCuisineName);
            labelCuisine = v.findViewById(R.id.labelCuisine);
        }
    }

    private final List<Restaurant> array;
    private Context context;
    public AdepterBookRestaurantTable(Context context, List<Restaurant> array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public AdepterBookRestaurantTable.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_restaurant_table, parent, false);
        AdepterBookRestaurantTable.ViewHolder vh = new AdepterBookRestaurantTable.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AdepterBookRestaurantTable.ViewHolder holder, final int position) {
        final Restaurant obj = array.get(position);
        // MemoryPolicy.NO_CACHE skips Picasso's memory cache lookup, so every bind loads the logo
        // again instead of reusing an in-memory bitmap.
        Picasso.with(context)
                .load(obj.getLogo())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(holder.imageViewLogo);
        holder.labelCuisineName.setText(obj.getName());
        // Only the first cuisine is shown; a restaurant with an empty cuisine list makes get(0)
        // throw IndexOutOfBoundsException.
        holder.labelCuisine.setText(obj.getCuisine().get(0).getName());
        holder.linearMainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ActivityBookTable.class);
                // obj is the restaurant captured at this bind, and each bind sets a new listener,
                // so the tapped row's own restaurant is sent.
                intent.putExtra("obj",obj);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return array.size();
    }
}
