/*
 * Lists booking times, each entry a "time,label" string split on its comma; the first part fills
 * the time text and the second the day-state text. A tap records the two parts joined by a space
 * in the activity's selectedTime. It also moves the shared selectedPosition and rebinds every row
 * so only one stays highlighted.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.ActivityBookTable;
import gh.com.gulfhotel.R;

import java.util.ArrayList;

public class AdepterBookTableTime extends RecyclerView.Adapter<AdepterBookTableTime.ViewHolder> {
    private final ArrayList<String> array;
    private Context context;
    /**
     * Starts at 0 so the first time is highlighted first, though selectedTime is set only by a
     * tap.
     */
    int selectedPosition = 0;
    ActivityBookTable activityBookTable;

    public AdepterBookTableTime(Context context, ArrayList<String> posterArray, ActivityBookTable activityBookTable) {
        this.context = context;
        this.array = posterArray;
        this.activityBookTable = activityBookTable;
    }

    @Override
    public AdepterBookTableTime.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_table_time_of_booking, parent, false);
        return new AdepterBookTableTime.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdepterBookTableTime.ViewHolder holder, final int position) {
        // Each entry needs at least one comma, else reading index 1 throws; text after a second
        // comma is dropped.
        String[] tmpTimeDate = array.get(position).split(",");

        holder.labelTime.setText(tmpTimeDate[0]);

        holder.labelDayState.setText(tmpTimeDate[1]);
        holder.relativeLayoutBookTableTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // Rebuilt from the split parts, so an entry of "7:00,PM" is stored as "7:00 PM".
                activityBookTable.selectedTime = tmpTimeDate[0] + " " + tmpTimeDate[1];
                notifyDataSetChanged();
            }
        });

        // Recycled views keep their old selected state, so the false branch is needed as much as
        // the true one.
        if (selectedPosition == position) {
            holder.relativeLayoutBookTableTime.setSelected(true);
        } else {
            holder.relativeLayoutBookTableTime.setSelected(false);
        }

    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView labelTime, labelDayState;
        public RelativeLayout relativeLayoutBookTableTime;

        public ViewHolder(View v) {
            super(v);
            this.labelTime = (TextView) v.findViewById(R.id.labelTime);

            this.labelDayState = (TextView) v.findViewById(R.id.labelDayState);
            this.relativeLayoutBookTableTime = (RelativeLayout) v.findViewById(R.id.relativeLayoutBookTableTime);

        }
    }
}
