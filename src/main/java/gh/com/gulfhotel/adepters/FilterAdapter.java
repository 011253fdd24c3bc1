/*
 * Shows filter options as upper-cased names, each with a radio image that shows whether its id is
 * in DishListActivity.arraySelectedFilters. Tapping a row adds or removes that id in the
 * activity's collection and redraws all rows, so the selection lives on the activity and outlasts
 * this adapter. The constructor casts the context to DishListActivity, so the adapter cannot be
 * built for any other host.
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
import gh.com.gulfhotel.model.model.dishesList.Filter;
import gh.com.gulfhotel.utility.Session;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    private final List<Filter> array;
    private Context context;
    Session session;
    DishListActivity dishListActivity;

    public FilterAdapter(Context mContext, List<Filter> array) {
        this.context = mContext;
        this.array = array;
        dishListActivity = (DishListActivity) mContext;
        session = new Session(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_cell, parent, false);

        // Two filters per row
        view.getLayoutParams().width = parent.getMeasuredWidth() / 2;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Filter object = array.get(position);
        holder.textViewTitle.setText(object.getFilterName().toUpperCase());

        // Membership is checked by filter id, so two Filter objects with the same id share one
        // selection state.
        if (dishListActivity.arraySelectedFilters.contains(object.getFilterId())) {
            holder.imageView.setImageResource(R.drawable.payment_radio_selected);
        } else {
            holder.imageView.setImageResource(R.drawable.radio);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle the filter in the activity's selection
                if (dishListActivity.arraySelectedFilters.contains(object.getFilterId())
                ) {
                    dishListActivity.arraySelectedFilters.remove(object.getFilterId());
                } else {
                    // The id is added only when it is absent, so one toggle cannot create a
                    // duplicate.
                    dishListActivity.arraySelectedFilters.add(object.getFilterId());
                }

                // Redraws the rows so the tapped row's radio image matches the new selection.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return array.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewTitle;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageViewFilterSelector);
        }
    }
}
