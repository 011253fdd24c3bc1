/*
 * A BaseAdapter for list-style views that shows each Simple's name and marks one row by setting
 * its image to the selected state. Callers choose the marked row by assigning the public
 * selectedPosition. It starts at 0, so the first row is marked until it changes. A row picks up a
 * new value only when it is next drawn. Row views are reused through a Holder kept in each view's
 * tag.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.Simple;

import java.util.ArrayList;

public class DropDownAdapter extends BaseAdapter {

    Context context;
    ArrayList<Simple> arrayListStates;
    LayoutInflater inflater;
    /**
     * Index of the marked row. A value outside the list marks no row.
     */
    public int selectedPosition;

    public DropDownAdapter(Context context, ArrayList<Simple> arrayListStates) {
        this.context = context;
        this.arrayListStates = arrayListStates;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return arrayListStates.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        Holder mViewHolder = null;
        // A view is inflated only when there is none to recycle. The Holder saved in the tag lets
        // later calls skip the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.cell_drop_down, parent, false);
            mViewHolder = new Holder();
            mViewHolder.textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
            mViewHolder.imageViewItem = (ImageView) view.findViewById(R.id.imageViewItem);
            mViewHolder.linearLayoutItem = view.findViewById(R.id.linearLayoutItem);


            view.setTag(mViewHolder);

        } else {
            mViewHolder = (Holder) view.getTag();
        }
        final Simple mRow = arrayListStates.get(position);
        mViewHolder.textViewTitle.setText(mRow.name);


        // Selection is set in both directions because a recycled view keeps its earlier selected
        // state.
        if (selectedPosition == position) {
            mViewHolder.imageViewItem.setSelected(true);
        } else {
            mViewHolder.imageViewItem.setSelected(false);
        }

        return view;
    }

    public static class Holder {
        TextView textViewTitle;
        ImageView imageViewItem;
        LinearLayout linearLayoutItem;
    }

}
