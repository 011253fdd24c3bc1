/*
 * Lists phone codes, one row per PhoneCode with its id as title and its name as subtitle. Tapping
 * a row writes the code's name into the hosting ActivityPrestigeApply's country-code label,
 * records it in phoneCode and hides that activity's phone-code panel, so the context passed in
 * must be that activity.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.ActivityPrestigeApply;
import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.PhoneCode;

import java.util.List;

public class AdapterPhoneCodeList extends RecyclerView.Adapter<AdapterPhoneCodeList.ViewHolder> {
    LayoutInflater inflater = null;
    // Provide a direct reference to each of the views with data items
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewTitle,textViewSubTitle;

        public ViewHolder(View v) {
            super(v);

            textViewTitle = v.findViewById(R.id.labelTitle);
            textViewSubTitle = v.findViewById(R.id.labelSubTitle);
        }
    }

    private final List<PhoneCode> array;
    private Context context;
    /**
     * Keeps the caller's list without copying, so rows follow its current contents and order.
     */
    public AdapterPhoneCodeList(Context context, List<PhoneCode> array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public AdapterPhoneCodeList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_phone_code, parent, false);
        AdapterPhoneCodeList.ViewHolder vh = new AdapterPhoneCodeList.ViewHolder(view);
        return vh;
    }

    /**
     * Name of the last tapped row; it stays empty until the first tap.
     */
    public String phoneCode = "";
    @Override
    public void onBindViewHolder(final AdapterPhoneCodeList.ViewHolder holder, final int position) {
        final PhoneCode obj = array.get(position);

        holder.textViewTitle.setText(obj.id);
        holder.textViewSubTitle.setText(obj.name);

        // The listener captures this bind's obj, and each bind sets a new one, so a recycled
        // holder never reports an earlier row's code.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityPrestigeApply)context).labelCountryCode.setText(obj.name);
                phoneCode = obj.name;
                ((ActivityPrestigeApply)context).linearLayoutPhoneCode.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return array.size();
    }
}
