/*
 * Lists party sizes for a table booking and lets one be chosen. A tap stores the size in the
 * activity's selectedPerson and rebinds every row so only the tapped one is drawn selected. The
 * list's text is only displayed; the stored size comes from the row position.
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

public class AdepterBookTableNumberOfPeople extends RecyclerView.Adapter<AdepterBookTableNumberOfPeople.ViewHolder> {
    private final ArrayList<String> array;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before any tap, though selectedPerson is
     * written only on a tap.
     */
    int selectedPosition = 0;
    ActivityBookTable activityBookTable;

    public AdepterBookTableNumberOfPeople(Context context, ArrayList<String> posterArray, ActivityBookTable activityBookTable) {
        this.context = context;
        this.array = posterArray;
        this.activityBookTable = activityBookTable;
    }

    @Override
    public AdepterBookTableNumberOfPeople.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_table_people, parent, false);
        return new AdepterBookTableNumberOfPeople.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdepterBookTableNumberOfPeople.ViewHolder holder, final int position) {

        holder.labelNumberOfPeople.setText(array.get(position));

        // Both branches are needed because recycled views keep their previous selected state.
        if (selectedPosition == position) {
            holder.relativeLayoutBookTablePeople.setSelected(true);
        } else {
            holder.relativeLayoutBookTablePeople.setSelected(false);
        }

        holder.relativeLayoutBookTablePeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                // Position is 0-based, so the count is position plus one: tapping the third row
                // stores 3. This matches the shown text only when the list runs 1, 2, 3 and so on
                // in order.
                activityBookTable.selectedPerson = position + 1;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView labelNumberOfPeople;
        public RelativeLayout relativeLayoutBookTablePeople;

        public ViewHolder(View v) {
            super(v);
            this.labelNumberOfPeople = (TextView) v.findViewById(R.id.labelNumberOfPeople);

            this.relativeLayoutBookTablePeople = (RelativeLayout) v.findViewById(R.id.relativeLayoutBookTablePeople);

        }
    }
}
