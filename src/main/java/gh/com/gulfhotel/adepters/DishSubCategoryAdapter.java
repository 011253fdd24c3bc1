/*
 * Lists sub-category names as tappable rows, highlighting the one whose position equals
 * DishListActivity.index. That row turns golden and shows its underline image, while every other
 * row is white with the image hidden. A tap stores the tapped position as the new index, redraws
 * all rows so the highlight moves, and calls the activity's reloadData with that category's id.
 * The context is cast to DishListActivity on every bind and tap, so that activity must host the
 * adapter.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.DishListActivity;
import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.category.Result;
import gh.com.gulfhotel.utility.Session;

import java.util.List;

public class DishSubCategoryAdapter extends RecyclerView.Adapter<DishSubCategoryAdapter.ViewHolder> {
    private final List<Result> array;
    private Context context;
    Session session;

    public DishSubCategoryAdapter(Context mContext, List<Result> array) {
        this.context = mContext;
        this.array = array;
        session = new Session(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_cell, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Result object = array.get(position);

        holder.textViewCategory.setText(object.getName());

        // The selection is kept on the activity rather than in the adapter. If index matches no
        // shown position, no row is highlighted.
        if (((DishListActivity) context).index == position) {
            holder.imageViewLine.setVisibility(View.VISIBLE);
            // Both branches set the colour and visibility, because a recycled row may still carry
            // the other state.
            holder.textViewCategory.setTextColor(context.getResources().getColor(R.color.colorGolden));
        } else {
            holder.imageViewLine.setVisibility(View.GONE);
            holder.textViewCategory.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DishListActivity) context).index = position;
                // Every row is redrawn because the previously highlighted row must also lose its
                // highlight.
                notifyDataSetChanged();
                ((DishListActivity) context).reloadData(array.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Show at most 11 sub categories
        if (array.size() > 10) {
            // For example, 15 categories give 11 rows and 7 categories give 7 rows.
            return 11;
        }
        return array.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewCategory;
        public ImageView imageViewLine;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textViewCategory = (TextView) itemView.findViewById(R.id.textViewTitle);
            this.imageViewLine = itemView.findViewById(R.id.imageViewLine);
        }
    }
}
