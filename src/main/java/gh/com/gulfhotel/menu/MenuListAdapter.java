/*
 * Feeds a list of Menu entries to an Android list view, one row per entry, each built from the
 * cell_menu layout with an icon and a trimmed title. Rows are recycled: getView inflates a new row
 * only when the view passed in is null, and otherwise reuses the Holder stored in that view's tag.
 */
package gh.com.gulfhotel.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gh.com.gulfhotel.R;

import java.util.ArrayList;

public class MenuListAdapter extends BaseAdapter {



    /**
     * Fetched once in the constructor from the context's layout inflater service, then reused for
     * every new row.
     */
    LayoutInflater	inflater = null;
    Context 		context;
    ArrayList<Menu> arrayData;

	public MenuListAdapter(Context context, ArrayList<Menu> arrayData) {

		this.context 	= context;
		this.arrayData	= arrayData;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		
		return arrayData.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position itself as a boxed Integer, not the Menu; index arrayData to get the
		// entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

        Holder holder = null;

		if (view == null)
        {

            view = inflater.inflate(R.layout.cell_menu, null);

            holder = new Holder();
            holder.imageViewIcon 		= (ImageView) view.findViewById(R.id.imageViewIcon);
			holder.textViewTitle 		= (TextView) view.findViewById(R.id.labelTitle);

            view.setTag(holder);

        } else {

            holder = (Holder) view.getTag();
        }

		Menu menu = arrayData.get(position);

		holder.imageViewIcon.setImageDrawable(menu.getDrawable());

		holder.textViewTitle.setText(menu.getText().trim());

		return view;
	}

    public static class Holder
    {
    	ImageView imageViewIcon;
    	TextView textViewTitle;

    }

}
