/*
 * Shows restaurant categories as tabs and marks the selected one with a bottom image. The
 * selection is the static FragmentRestaurantList.selectedCategory, compared with each Result's id.
 * A tap stores the tapped id there, rebinds all tabs so only that one shows the marker, and asks
 * the fragment to load restaurants again.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.FragmentRestaurantList;
import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.restaurantList.Result;

import java.util.List;

public class AdepterRestaurantListCategory extends RecyclerView.Adapter<AdepterRestaurantListCategory.ViewHolder> {

    private final List<Result> array;
    private Context context;
    FragmentRestaurantList fragmentRestaurantList;

    public AdepterRestaurantListCategory(Context context, List<Result> categories, FragmentRestaurantList fragmentRestaurantList) {
        this.context = context;
        this.array = categories;
        this.fragmentRestaurantList = fragmentRestaurantList;
    }

    @Override
    public AdepterRestaurantListCategory.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_restaurant_category, parent, false);
        return new AdepterRestaurantListCategory.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdepterRestaurantListCategory.ViewHolder holder, final int position) {


        final Result obj = array.get(position);

        // toUpperCase without a locale uses the device's default locale, so the result follows
        // that language's case rules.
        holder.labelCategoryName.setText(obj.getName().toUpperCase());
        // selectedCategory must not be null here, or equals throws; a tab is marked only when its
        // id equals it.
        if (FragmentRestaurantList.selectedCategory.equals(obj.getId())) {
            holder.imageViewBottom.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewBottom.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Written before getRestaurant is called, so that call sees the new category if it
                // reads this field.
                FragmentRestaurantList.selectedCategory = obj.getId();
                // Rebinding every tab clears the marker on the previous one, since each bind sets
                // visibility from the shared field.
                notifyDataSetChanged();
                fragmentRestaurantList.getRestaurant();
            }
        });


    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView labelCategoryName;
        public ImageView imageViewBottom;
        public RelativeLayout relativeLayoutCategory;

        public ViewHolder(View v) {
            super(v);
            labelCategoryName = (TextView) v.findViewById(R.id.labelCategoryName);
            imageViewBottom = (ImageView) v.findViewById(R.id.imageViewBottom);
            relativeLayoutCategory = (RelativeLayout) v.findViewById(R.id.relativeLayoutCategory);
        }
    }
}
