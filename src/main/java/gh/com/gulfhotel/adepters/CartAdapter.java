/*
 * Shows the cart's items as rows with name, price, quantity and image, plus controls to raise,
 * lower or remove each item. Every control changes the shared Result object or the list, saves the
 * change through Session with updateCart or removeFromCart, rebinds all rows, and then asks the
 * hosting ViewCartActivity to recompute the total. The click handlers cast the context to
 * ViewCartActivity, so the adapter only works when that activity hosts it. The list is stored as
 * passed in, so removals also change the caller's list.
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

import com.squareup.picasso.Picasso;

import gh.com.gulfhotel.R;
import gh.com.gulfhotel.ViewCartActivity;
import gh.com.gulfhotel.model.model.dishesList.Result;
import gh.com.gulfhotel.utility.Session;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
    /**
     * Rows to display, in order; the remove handler deletes from this same list.
     */
    private final List<Result> array;
    private Context context;
    Session session;

    public CartAdapter(Context mContext, List<Result> array) {
        this.context = mContext;
        this.array = array;
        // Built from the same context, this Session stores every quantity change and removal.
        session = new Session(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listing_cell, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Result object = array.get(position);
        holder.textViewTitle.setText(object.getName());
        holder.textViewPrice.setText(object.getPrice());
        // String.valueOf turns the numeric quantity into text before it is shown.
        holder.textViewItemQty.setText(String.valueOf(object.qty));
        // An empty image string skips the Picasso load and shows the placeholder. getMainImage()
        // must not be null, since equals is called on it.
        if (!object.getMainImage().equals("")) {
            Picasso.with(context).load(object.getMainImage()).into(holder.imageView);
        } else {
            // The holder may be recycled from a row that had an image, so any pending load is
            // cancelled first; otherwise it could finish later and replace the placeholder.
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.placeholder);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.imageViewItemPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, a quantity of 2 becomes 3. It is then saved, every row is redrawn,
                // and the activity total is refreshed.
                object.qty = object.qty + 1;
                session.updateCart(object);
                // Rebinding every row also refreshes the position and object that each row's
                // listeners captured.
                notifyDataSetChanged();
                ((ViewCartActivity)context).displayTotal();
            }
        });
        holder.imageViewItemMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quantity never drops below one; use remove to drop the item
                if (object.qty > 1) {
                    object.qty = object.qty - 1;
                }
                // The item is saved even when the quantity stays at 1.
                session.updateCart(object);
                notifyDataSetChanged();
                ((ViewCartActivity)context).displayTotal();
            }
        });
        holder.imageViewRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is deleted by its bind position, then removed from the session store.
                // For example, removing position 1 of 3 leaves two rows, and the rebind gives the
                // former row 2 listeners that capture position 1.
                array.remove(position);
                session.removeFromCart(object);
                notifyDataSetChanged();
                ((ViewCartActivity)context).displayTotal();
            }
        });
    }

    @Override
    public int getItemCount() {
        return array.size();
    }


    /**
     * Looks up the row's views once per inflated view and sets the cart layout: the add text is
     * hidden, and the remove button and quantity controls are shown.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewTitle;
        public TextView textViewSubTitle;
        public TextView textViewPrice;
        public TextView textViewAdd;
        public TextView textViewItemQty;
        public ImageView imageView;
        public ImageView imageViewItemPlus;
        public ImageView imageViewItemMinus;
        public ImageView imageViewRemove;
        public RelativeLayout relativeLayoutAdd;
        public RelativeLayout relativeLayoutCartAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            this.textViewSubTitle = itemView.findViewById(R.id.textViewDesc);
            this.textViewPrice = (TextView) itemView.findViewById(R.id.textViewPrice);
            this.textViewItemQty = (TextView) itemView.findViewById(R.id.textViewQty);
            this.textViewAdd = (TextView) itemView.findViewById(R.id.textViewAdd);
            textViewAdd.setVisibility(View.GONE);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageViewItem);
            this.imageViewItemMinus = itemView.findViewById(R.id.imageViewMinus);
            this.imageViewItemPlus = itemView.findViewById(R.id.imageViewPlus);
            this.imageViewRemove = itemView.findViewById(R.id.imageViewRemove);
            this.imageViewRemove.setVisibility(View.VISIBLE);
            this.relativeLayoutCartAdd = itemView.findViewById(R.id.relativeLayoutCartAdd);
            this.relativeLayoutCartAdd.setVisibility(View.VISIBLE);
        }
    }
}
