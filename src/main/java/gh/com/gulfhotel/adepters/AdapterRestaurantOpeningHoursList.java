/*
 * Shows a restaurant's opening hours, one row per OpeningHour with the day as title and its time
 * slots as subtitle. Rows keep the order of the list given to the constructor and have no click
 * handling.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.restaurant.OpeningHour;

import java.util.List;

public class AdapterRestaurantOpeningHoursList extends RecyclerView.Adapter<AdapterRestaurantOpeningHoursList.ViewHolder> {
    LayoutInflater inflater = null;
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewTitle,textViewSubTitle;

        public ViewHolder(View v) {

            super(v);

            textViewTitle = v.findViewById(R.id.labelTitle);
            textViewSubTitle = v.findViewById(R.id.labelSubTitle);
        }
    }

    private final List<OpeningHour> array;
    private Context context;

    /**
     * Keeps the caller's list as given; no copy is made.
     */
    public AdapterRestaurantOpeningHoursList(Context context, List<OpeningHour> array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public AdapterRestaurantOpeningHoursList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_openinghours_item, parent, false);
        AdapterRestaurantOpeningHoursList.ViewHolder vh = new AdapterRestaurantOpeningHoursList.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AdapterRestaurantOpeningHoursList.ViewHolder holder, final int position) {
        final OpeningHour obj = array.get(position);

        holder.textViewTitle.setText(obj.getDay());

        // Slot 2 is shown only when both its ends are non-empty, e.g. slot 1 12:00 to 15:00 and
        // slot 2 19:00 to 23:00 give "12:00 - 15:00 / 19:00 - 23:00", while an empty slot 2 end
        // leaves "12:00 - 15:00".
        if (!obj.getSlot2().getFrom().equals("") && !obj.getSlot2().getTo().equals("")) {
            holder.textViewSubTitle.setText(obj.getSlot1().getFrom() + " - " + obj.getSlot1().getTo() +
                            " / " +
                            obj.getSlot2().getFrom() + " - " + obj.getSlot2().getTo());
        } else {
            holder.textViewSubTitle.setText(obj.getSlot1().getFrom() + " - " + obj.getSlot1().getTo());
        }
    }

    @Override
    public int getItemCount() {
        return array.size();
    }
}
