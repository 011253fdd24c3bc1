/*
 * Lists past payments, one row per Payment, showing its reference number after a # sign, its
 * amount after "BD ", its time, its restaurant name and its date converted by
 * ServerUtility.changeDateformat. Rows keep the order of the list given to the constructor.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.accountHistory.Payment;
import gh.com.gulfhotel.utility.ServerUtility;

import java.util.List;

public class AdepterAccountHistory extends RecyclerView.Adapter<AdepterAccountHistory.ViewHolder> {
    // Provide a direct reference to each of the views with data items
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linearMainItem;
        public TextView labelReferenceNumber, labelAmount, labelTime, labelRestaurantName, labelDate;

        public ViewHolder(View v) {

            super(v);

            linearMainItem = v.findViewById(R.id.linearMainItem);
            labelReferenceNumber = (TextView) v.findViewById(R.id.labelReferenceNumber);
            labelAmount = (TextView) v.findViewById(R.id.labelAmount);
            labelTime = (TextView) v.findViewById(R.id.labelTime);
            labelDate = (TextView) v.findViewById(R.id.labelDate);
            labelRestaurantName = (TextView) v.findViewById(R.id.labelRestaurantName);
        }
    }

    private final List<Payment> array;
    private Context context;
    /**
     * Stores the caller's list directly, so changes to it appear after the adapter is notified.
     */
    public AdepterAccountHistory(Context context, List<Payment> array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public AdepterAccountHistory.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_history, parent, false);
        AdepterAccountHistory.ViewHolder vh = new AdepterAccountHistory.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final AdepterAccountHistory.ViewHolder holder, final int position) {
        final Payment obj = array.get(position);
        holder.labelReferenceNumber.setText("#" + obj.getReferenceNumber());
        // The amount object's toString is printed as is, so no fixed number of decimals is applied
        // here, unlike the cart's three-place totals.
        holder.labelAmount.setText("BD " + obj.getAmount().toString());
        holder.labelTime.setText(obj.getTime());
        holder.labelRestaurantName.setText(obj.getRestaurant());
        // The stored date is converted between the two patterns given, one spelling the month out
        // and one with numeric day/month/year, and the result is shown as ServerUtility returns
        // it.
        String date = ServerUtility.changeDateformat("MMMM dd,yyyy","dd/M/yyyy",obj.getDate());
        holder.labelDate.setText(date);
        holder.linearMainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return array.size();
    }
}
