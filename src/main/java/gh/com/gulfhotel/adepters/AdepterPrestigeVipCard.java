/*
 * Shows membership card images from a list of SubType objects, loaded with Picasso. Each bind also
 * copies the card's name, price and id onto the ViewHolder's public fields, so code holding a
 * holder can read them without going back to the list. The holder can change a separate overlay
 * view's background through setOverlayColor.
 */
package gh.com.gulfhotel.adepters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.membershipType.SubType;

import java.util.ArrayList;

public class AdepterPrestigeVipCard extends RecyclerView.Adapter<AdepterPrestigeVipCard.ViewHolder> {
    private final ArrayList<SubType> array;
    private Context context;
    int selectedPosition = 0;
     private int itemHeight;

    public AdepterPrestigeVipCard(Context context, ArrayList<SubType> postersArray) {
        this.context = context;
        this.array = postersArray;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Get the screen dimensions via the WindowManager
        Activity activity = (Activity) recyclerView.getContext();
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
    }

    @Override
    public AdepterPrestigeVipCard.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_card, parent, false);
        return new AdepterPrestigeVipCard.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdepterPrestigeVipCard.ViewHolder holder, final int position) {


        SubType type = array.get(position);
        Picasso picasso=Picasso.with(context);
        // Picasso.with returns one shared instance, so enabling logging here affects every Picasso
        // load in the app, not only these cards.
        picasso.setLoggingEnabled(true);

        picasso.load(type.getImage()).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.imageViewVIPCard);
        // Reports the size of Picasso's memory cache snapshot; with NO_CACHE these card images are
        // not added to it.
        Log.e("download size", "onBindViewHolder: "+picasso.getSnapshot().size );
        Log.e("card Image", "onBindViewHolder: "+type.getImage() );
        holder.data=type.getName();
        // Replaces the default "BHD" text with the item's price.
        holder.bhd=type.getPrice();
        // Appending an empty string turns the id into its text form.
        holder.typeId=type.getId()+"";



    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public String data = "", bhd = "BHD",typeId="";
        public TextView label;
        public ImageView imageViewVIPCard;
        private View overlay;

        public ViewHolder(View v) {
            super(v);
            imageViewVIPCard = (ImageView) v.findViewById(R.id.imageViewVIPCard);
            overlay = v.findViewById(R.id.overlay);
        }

        /**
         * Only the background of the view found as overlay changes; the card image itself is
         * untouched.
         */
        public void setOverlayColor(int color) {
            overlay.setBackgroundColor(color);
        }
    }
}
