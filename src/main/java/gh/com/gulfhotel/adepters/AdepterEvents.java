/*
 * Shows events as cards with a flyer image, title and location, taken by position from a list of
 * Event objects. Tapping a card starts ActivityEventDetails, passing both the event id and the
 * whole Event object as intent extras.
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

import gh.com.gulfhotel.ActivityEventDetails;
import gh.com.gulfhotel.R;
import gh.com.gulfhotel.model.model.events.Event;

import java.util.List;

public class AdepterEvents extends RecyclerView.Adapter<AdepterEvents.ViewHolder> {
    private final List<Event> array;
    private Context context;

    public AdepterEvents(Context context, List<Event> posterArray) {
        this.context = context;
        this.array = posterArray;
    }

    @Override
    public AdepterEvents.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.events_item, parent, false);
        return new AdepterEvents.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdepterEvents.ViewHolder holder, final int position) {

        final Event obj = array.get(position);

        // MemoryPolicy.NO_CACHE makes Picasso neither look up nor store the flyer in its memory
        // cache, so a card that is bound again loads its flyer again.
        Picasso.with(context).load(obj.getEventFlyer()).memoryPolicy(MemoryPolicy.NO_CACHE).into(holder.imageViewEvent);

        holder.labelEventLocation.setText(obj.getEventWhere());
        holder.labelEventName.setText(obj.getTitle());

        holder.linearMainItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The context passed to the constructor starts the activity; a non-Activity
                // context would need FLAG_ACTIVITY_NEW_TASK, which is not set here.
                Intent intent = new Intent(context, ActivityEventDetails.class);
                intent.putExtra("id", obj.getId());
                // Passing the Event as an extra compiles only if it is Serializable or Parcelable;
                // the details screen thus gets the full object and not just its id.
                intent.putExtra("event", obj);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linearMainItem;
        public ImageView imageViewEvent;
        public TextView labelEventName, labelEventLocation;

        public ViewHolder(View v) {
            super(v);
            this.linearMainItem = (LinearLayout) v.findViewById(R.id.linearMainItem);
            this.imageViewEvent = (ImageView) v.findViewById(R.id.imageViewEvent);
            this.labelEventName = (TextView) v.findViewById(R.id.labelEventName);
            this.labelEventLocation = (TextView) v.findViewById(R.id.labelEventLocation);
        }
    }
}
