/*
 * Shows date choices for a table booking: row 0 is today and row 1 tomorrow, each labelled from
 * the passed list, and row 2 opens a date picker. One selectedPosition is shared by all rows. A
 * tap or a picked date updates it, writes the chosen date text into the activity's selectedDate,
 * and calls notifyDataSetChanged so every row rebinds and only the chosen one is drawn selected.
 * Row 2's label is rebuilt from selectedDate on each bind, so the activity field, not the view,
 * holds the picked date.
 */
package gh.com.gulfhotel.adepters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.ActivityBookTable;
import gh.com.gulfhotel.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AdepterBookTableDate extends RecyclerView.Adapter<AdepterBookTableDate.ViewHolder> {
    private final ArrayList<String> array;
    private Context context;
    /**
     * Starts at 0 so Today is highlighted first, but this highlight alone does not write
     * selectedDate, which changes only on a tap or a picked date.
     */
    int selectedPosition = 0;
    ActivityBookTable activityBookTable;

    public AdepterBookTableDate(Context context, ArrayList<String> posterArray, ActivityBookTable activityBookTable) {
        this.context = context;
        this.array = posterArray;
        this.activityBookTable = activityBookTable;
    }

    @Override
    public AdepterBookTableDate.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_book_table_date, parent, false);
        return new AdepterBookTableDate.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdepterBookTableDate.ViewHolder holder, final int position) {

        // Today's date, used only as the picker's starting day.
        final Calendar cal = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // Locale.ENGLISH keeps the digits Latin whatever the device locale. DatePicker
                // months are 0-based like Calendar's, so monthOfYear 2 and dayOfMonth 5 format as
                // month 03, day 05.
                SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Calendar cal = Calendar.getInstance();
                cal.set(year, monthOfYear, dayOfMonth);

                holder.labelDate.setText(postFormater.format(cal.getTime()));
                // Read back from the label so the stored date is exactly the text shown. Only a
                // picked date makes row 2 the chosen one.
                activityBookTable.selectedDate = holder.labelDate.getText().toString();
                selectedPosition = position;
                notifyDataSetChanged();

            }
        };
        // A new dialog is built on every bind, so each row holds its own picker and a listener
        // tied to its own position.
        final DatePickerDialog dialog = new DatePickerDialog(context, date,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        );
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Only positions 0 to 2 set labels; any further row keeps whatever text its recycled view
        // last showed.
        if (position == 0) {
            holder.labelDayState.setText("Today");
            holder.labelDate.setText(array.get(position));
        } else if (position == 1) {
            holder.labelDayState.setText("Tomorrow");
            holder.labelDate.setText(array.get(position));
        } else if (position == 2) {
            holder.labelDayState.setText("Select Date");
            // The label shows the picked date while this row is the chosen one, else it is empty.
            holder.labelDate.setText(selectedPosition == 2 ? activityBookTable.selectedDate : "");
        }


        // Rows other than the chosen one are deselected here because recycled views keep their old
        // selected state.
        if (selectedPosition == position) {
            holder.relativeLayoutBookTableDate.setSelected(true);
            Log.e("abc", "selected:" + selectedPosition);
        } else {
            holder.relativeLayoutBookTableDate.setSelected(false);
        }

        holder.relativeLayoutBookTableDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row 2 opens the picker; the choice changes only once a date is picked, so a
                // dismissed picker keeps the earlier one.
                if (position == 2) {
                    // Days before today are disabled; the bound is one second before the moment
                    // the picker opens.
                    dialog.getDatePicker().setMinDate((new Date()).getTime() - 1000);
                    dialog.show();
                    return;
                }
                selectedPosition = position;
                // Copies the label as currently shown before the rebind below.
                activityBookTable.selectedDate = holder.labelDate.getText().toString();
                // Rebinding all rows moves the highlight, and row 2 then shows an empty label
                // since it is no longer chosen.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list's first two entries feed rows 0 and 1; a third entry, if present, is never
        // shown, since row 2 shows the picked date instead.
        return array.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView labelDate, labelDayState;
        public RelativeLayout relativeLayoutBookTableDate;

        public ViewHolder(View v) {
            super(v);
            this.labelDayState = (TextView) v.findViewById(R.id.labelDayState);
            this.labelDate = (TextView) v.findViewById(R.id.labelDate);

            this.relativeLayoutBookTableDate = (RelativeLayout) v.findViewById(R.id.relativeLayoutBookTableDate);

        }
    }
}
