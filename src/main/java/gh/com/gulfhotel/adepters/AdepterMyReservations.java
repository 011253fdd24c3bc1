/*
 * Shows the user's bookings from a list of Booking objects: restaurant logo, weekday, date,
 * restaurant name, guest count and time. Each row's invite text builds a sentence about that
 * booking and hands it to ServerUtility.share. All date text comes from reformatting the one
 * booking date string through ServerUtility.changeDateformat.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.myReservations.Booking;
import gh.com.gulfhotel.utility.ServerUtility;

import java.util.List;

public class AdepterMyReservations extends RecyclerView.Adapter<AdepterMyReservations.ViewHolder> {
    private final List<Booking> array;
    private Context context;

    public AdepterMyReservations(Context context, List<Booking> posterArray) {
        this.context = context;
        this.array = posterArray;
    }

    @Override
    public AdepterMyReservations.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_reservation, parent, false);
        return new AdepterMyReservations.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdepterMyReservations.ViewHolder holder, final int position) {

        final Booking obj = array.get(position);

        // NO_CACHE keeps Picasso's memory cache out of the load, so each bind fetches the logo
        // again.
        Picasso.with(context).load(obj.getLogo()).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.imageViewReservation);


        // The first pattern, "yyyy-M-dd", is the same in every call and matches the stored booking
        // date; the second picks what is shown, here the short weekday name.
        holder.labelDayOfReservation.setText(ServerUtility.changeDateformat("yyyy-M-dd", "EEE", obj.getDateBooking()));
        // Same date, shown day first; "M" gives the month without padding, so the fifth month
        // shows as 5, not 05.
        holder.labelDateOfReservation.setText(ServerUtility.changeDateformat("yyyy-M-dd", "dd/M/yyyy", obj.getDateBooking()));
        holder.labelRestaurantName.setText(obj.getRestaurant());
        // The text ends with "at"; the booking time goes in its own label.
        holder.labelNoGuests.setText(obj.getNumberGuest() + " guests at");
        holder.labelTime.setText(obj.getBookingTime());
        holder.textViewInviteGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared sentence uses a third pattern, "EEE, MMM dd", giving weekday, short
                // month name and day without the year.
                ServerUtility.share(context, "We have booking at " + obj.getRestaurant() + " on " + ServerUtility.changeDateformat("yyyy-M-dd", "EEE, MMM dd", obj.getDateBooking()) + " at " + obj.getBookingTime() + " For " + obj.getNumberGuest() + " people.");
            }
        });
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout relativeLayoutMainItem;
        public ImageView imageViewReservation;
        public TextView labelDayOfReservation, labelDateOfReservation, labelRestaurantName, labelNoGuests, labelTime, textViewInviteGuest;

        public ViewHolder(View v) {
            super(v);
            this.relativeLayoutMainItem = (RelativeLayout) v.findViewById(R.id.relativeLayoutMainItem);
            this.imageViewReservation = (ImageView) v.findViewById(R.id.imageViewReservation);
            this.labelDayOfReservation = (TextView) v.findViewById(R.id.labelDayOfReservation);
            this.labelDateOfReservation = (TextView) v.findViewById(R.id.labelDateOfReservation);
            this.labelRestaurantName = (TextView) v.findViewById(R.id.labelRestaurantName);
            this.labelNoGuests = (TextView) v.findViewById(R.id.labelNoGuests);
            this.labelTime = (TextView) v.findViewById(R.id.labelTime);
            this.textViewInviteGuest = (TextView) v.findViewById(R.id.textViewInviteGuest);
        }
    }
}
