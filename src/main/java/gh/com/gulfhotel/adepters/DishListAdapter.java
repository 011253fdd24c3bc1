/*
 * Binds dish Result objects to item_listing_cell rows that show the name, the price text and the
 * main image. On each bind, one listener is shared by the row and its ADD label, and it passes the
 * whole dish to ActivityMenuDishDetails under "obj". The list comes from the constructor by
 * reference and is read live by getItemCount and onBindViewHolder.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import gh.com.gulfhotel.ActivityMenuDishDetails;
import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.dishesList.Result;

import java.util.List;

/**
 * Dishes of DishListActivity, in the row layout shared with the cart. A tap on the row or on ADD
 * opens ActivityMenuDishDetails, where the quantity is chosen and the dish goes into the cart.
 */
public class DishListAdapter extends RecyclerView.Adapter<DishListAdapter.ViewHolder> {
    private final List<Result> array;
    private Context context;

    public DishListAdapter(Context context, List<Result> array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public DishListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listing_cell, parent, false);
        return new DishListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DishListAdapter.ViewHolder holder, final int position) {
        final Result obj = array.get(position);
        holder.textViewTitle.setText(obj.getName());
        // Shows the price string as delivered; the separate price_number field is not read here.
        holder.textViewPrice.setText(obj.getPrice());
        // An empty image string skips the Picasso load.
        if (!obj.getMainImage().equals("")) {
            Picasso.with(context).load(obj.getMainImage()).into(holder.imageView);
        }
        // Building one listener and setting it on both views keeps the two taps identical. obj is
        // captured as final, so the listener opens the dish that was bound when it was created.
        View.OnClickListener openDetails = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityMenuDishDetails.class);
                // Result is Serializable, so the dish travels whole, including its qty field,
                // which is an ordinary instance field.
                intent.putExtra("obj", obj);
                context.startActivity(intent);
            }
        };
        holder.itemView.setOnClickListener(openDetails);
        holder.textViewAdd.setOnClickListener(openDetails);
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    /**
     * Looks up the four views once per inflated row; imageViewItem is the dish picture in this
     * layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewTitle;
        public TextView textViewPrice;
        public TextView textViewAdd;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            this.textViewPrice = (TextView) itemView.findViewById(R.id.textViewPrice);
            this.textViewAdd = (TextView) itemView.findViewById(R.id.textViewAdd);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageViewItem);
        }
    }
}
