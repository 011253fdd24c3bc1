/*
 * A BaseAdapter for list-style views that shows each Simple's name in a cell_simple row. The row
 * count follows the list size, so positions passed to getView must fall within the list. Row views
 * are reused, with the title view cached in a Holder stored in each view's tag.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.Simple;

import java.util.ArrayList;

public class SimpleAdapter extends BaseAdapter {

    Context context;
    ArrayList<Simple> arrayListStates;
    LayoutInflater inflater;

    public SimpleAdapter(Context context, ArrayList<Simple> arrayListStates) {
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
        // A row is inflated only when there is no view to recycle. The Holder kept in the tag lets
        // later calls reuse the title view without another lookup.
        if (view == null) {
            view = inflater.inflate(R.layout.cell_simple, parent, false);
            mViewHolder = new Holder();
            mViewHolder.textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);

            view.setTag(mViewHolder);

        } else {
            mViewHolder = (Holder) view.getTag();
        }
        final Simple mRow = arrayListStates.get(position);
        // Each call writes the title again, so a recycled row never shows its previous item's
        // name.
        mViewHolder.textViewTitle.setText(mRow.name);


        return view;
    }

    public static class Holder {
        TextView textViewTitle;
    }


}
