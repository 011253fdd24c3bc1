/*
 * Binds category Result objects to single-text rows inflated from item_category; onBindViewHolder
 * sets the name and a tap listener on the whole row. The tap builds the next screen's intent from
 * two sources: the row's category id and the restaurant field read from the context given to the
 * constructor.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.ActivityCategory;
import gh.com.gulfhotel.DishListActivity;
import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.category.Result;

import java.util.List;

/**
 * Menu categories of a restaurant. A tap opens DishListActivity with the category id and the
 * restaurant of ActivityCategory, so the context must be an ActivityCategory.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final List<Result> array;
    private Context context;

    public CategoryAdapter(Context context, List<Result> array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryAdapter.ViewHolder holder, final int position) {
        final Result obj = array.get(position);
        holder.textViewTitle.setText(obj.getName());
        // itemView is the inflated row root, so the whole row is the tap target.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DishListActivity.class);
                // The id is a String, so it is stored as a String extra under "category_id".
                intent.putExtra("category_id", obj.getId());
                // The cast is evaluated only when a row is tapped. A context of another type
                // therefore throws ClassCastException on the first tap, not when the adapter is
                // built.
                intent.putExtra("obj", ((ActivityCategory) context).restaurant);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewTitle;

        public ViewHolder(View v) {
            super(v);
            textViewTitle = v.findViewById(R.id.textViewTitle);
        }
    }
}
