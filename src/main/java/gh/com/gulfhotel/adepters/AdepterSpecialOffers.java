/*
 * Shows special offers from a fixed array of Offer objects, each card with an image, discount text
 * and title. Tapping a card opens ActivityOfferDetails with only the offer's id, unlike the events
 * list, which also sends the whole object.
 */
package gh.com.gulfhotel.adepters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import gh.com.gulfhotel.ActivityOfferDetails;
import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.offers.Offer;

public class AdepterSpecialOffers extends RecyclerView.Adapter<AdepterSpecialOffers.ViewHolder> {
    private final Offer[] array;
    private Context context;

    public AdepterSpecialOffers(Context context, Offer[] posterArray) {
        this.context = context;
        this.array = posterArray;
    }

    @Override
    public AdepterSpecialOffers.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.special_offer_item, parent, false);
        return new AdepterSpecialOffers.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdepterSpecialOffers.ViewHolder holder, final int position) {


        final Offer obj = array[position];

        // NO_CACHE keeps the offer image out of Picasso's memory cache, so it is loaded again on
        // every bind.
        Picasso.with(context).load(obj.getImage()).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.imageViewOffer);

        holder.labelOfferDiscount.setText(obj.getOffer_discount());
        holder.labelOfferTitle.setText(obj.getTitle());


        holder.linearMainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(context, ActivityOfferDetails.class);
                // Only the id travels; ActivityOfferDetails gets nothing else from this screen.
                intent.putExtra("id", obj.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The array is held as passed, not copied, so a change to its contents shows only after
        // the adapter is notified.
        return array.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linearMainItem;
        public ImageView imageViewOffer;
        public TextView labelOfferDiscount, labelOfferTitle;

        public ViewHolder(View v) {
            super(v);

            this.linearMainItem = (LinearLayout) v.findViewById(R.id.linearMainItem);
            this.imageViewOffer = (ImageView) v.findViewById(R.id.imageViewOffer);
            // The discount label is looked up under the id labelEventName, so special_offer_item
            // must define that id.
            this.labelOfferDiscount = (TextView) v.findViewById(R.id.labelEventName);
            this.labelOfferTitle = (TextView) v.findViewById(R.id.labelOfferTitle);

        }
    }
}
