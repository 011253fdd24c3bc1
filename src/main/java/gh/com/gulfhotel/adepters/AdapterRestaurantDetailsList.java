/*
 * Builds the menu rows of a restaurant details screen and turns taps into actions on the
 * restaurant held by the hosting ActivityRestaurantDetails. Each row shows a Menu's text and
 * drawable, and row 4 swaps its arrow for the restaurant's dress code. On tap, the row position,
 * or for positions of 8 and above the row's title, picks a case that places a call, opens another
 * activity with the restaurant as the "obj" extra, or opens a link through ServerUtility. The
 * context must be that activity, since binding row 4 and most tap cases cast it.
 */
package gh.com.gulfhotel.adepters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gh.com.gulfhotel.ActivityBookTable;
import gh.com.gulfhotel.ActivityChangeLanguage;
import gh.com.gulfhotel.ActivityEvents;
import gh.com.gulfhotel.ActivityOpningHours;
import gh.com.gulfhotel.ActivityRestaurantDetails;
import gh.com.gulfhotel.R;
import gh.com.gulfhotel.menu.Menu;
import gh.com.gulfhotel.utility.ServerUtility;

import java.util.ArrayList;

public class AdapterRestaurantDetailsList extends RecyclerView.Adapter<AdapterRestaurantDetailsList.ViewHolder> {
    LayoutInflater inflater = null;
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewTitle,textViewDressCode;
        public ImageView imageView,imageViewNext;
        public ViewHolder(View v) {

            super(v);

            textViewTitle = v.findViewById(R.id.labelTitle);
            imageView = v.findViewById(R.id.imageViewIcon);
            textViewDressCode = v.findViewById(R.id.textViewDressCode);
            imageViewNext = v.findViewById(R.id.imageView);
        }
    }

    private final ArrayList<Menu> array;
    private Context context;
    public AdapterRestaurantDetailsList(Context context, ArrayList<Menu> array) {
        this.context = context;
        this.array = array;
    }

    @Override
    public AdapterRestaurantDetailsList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_detail_item, parent, false);
        AdapterRestaurantDetailsList.ViewHolder vh = new AdapterRestaurantDetailsList.ViewHolder(view);
        return vh;
    }
    /**
     * Request code passed with the call permission request; the activity receives the result under
     * this number.
     */
    public int REQUEST_PERMISSIONS = 20;
    @Override
    public void onBindViewHolder(final AdapterRestaurantDetailsList.ViewHolder holder, final int position) {
        final Menu obj = array.get(position);

        holder.textViewTitle.setText(obj.getText());
        holder.imageView.setImageDrawable(obj.getDrawable());

        // Row 4 shows the dress code instead of the navigation arrow
        if (position == 4) {
            holder.textViewDressCode.setVisibility(View.VISIBLE);
            holder.imageViewNext.setVisibility(View.GONE);
            // Reads the dress code from the activity's restaurant each time the row binds.
            holder.textViewDressCode.setText(((ActivityRestaurantDetails)context).obj.getDressCode());
        } else {
            holder.textViewDressCode.setVisibility(View.GONE);
            holder.imageViewNext.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows 0 to 7 are chosen by index: 0 call, 1 book table, 2 ActivityChangeLanguage,
                // 3 opening hours, 5 events, 6 and 7 external links; row 4 has no action. The social
                // rows are present only when their link is set, so they are chosen by their title.
                switch (position < 8 ? position : 8 + java.util.Arrays.asList(context.getString(R.string.restaurantFacebook),
                        context.getString(R.string.restaurantInstagram), context.getString(R.string.restaurantYoutube),
                        context.getString(R.string.restaurantPinterest)).indexOf(obj.getText())) {
                    case 0:
                        // An empty phone string makes the tap do nothing.
                        if (!((ActivityRestaurantDetails)context).obj.getPhone().equals("")) {
                            if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // requestPermissions returns at once, so makeCall runs straight
                                // after the dialog is shown, without waiting for the user's
                                // answer.
                                ActivityCompat.requestPermissions((Activity) context,
                                        new String[]{Manifest.permission.CALL_PHONE},
                                        REQUEST_PERMISSIONS
                                );
                                ServerUtility.makeCall(context,((ActivityRestaurantDetails)context).obj.getPhone());
                            } else {
                                ServerUtility.makeCall(context,((ActivityRestaurantDetails)context).obj.getPhone());
                            }
                        }
                        break;
                    case 1:
                        Intent intent = new Intent(context,ActivityBookTable.class);
                        // The restaurant goes under the "obj" key, the same key used for the
                        // language and opening-hours screens; putExtra accepts it only as a
                        // Parcelable or Serializable.
                        intent.putExtra("obj", ((ActivityRestaurantDetails)context).obj);
                        context.startActivity(intent);
                        break;
                    case 2:
                        Intent i = new Intent(context,ActivityChangeLanguage.class);
                        i.putExtra("obj", ((ActivityRestaurantDetails)context).obj);
                        context.startActivity(i);
                        break;
                    case 3:
                        intent = new Intent(context,ActivityOpningHours.class);
                        intent.putExtra("obj", ((ActivityRestaurantDetails)context).obj);
                        context.startActivity(intent);
                        break;
                    case 5:

                        // The events screen opens without the restaurant extra.
                        intent = new Intent(context,ActivityEvents.class);
                        context.startActivity(intent);

                        break;
                    case 6:
                        // Each link case checks for an empty string first, so a row whose link is
                        // empty does nothing on tap.
                        if (!((ActivityRestaurantDetails)context).obj.getTripAdvisor().equals("")) {
                            ServerUtility.openUrl(context,((ActivityRestaurantDetails)context).obj.getTripAdvisor());
                        }
                        break;
                    case 7:
                        if (!((ActivityRestaurantDetails)context).obj.getVidoes().equals("")) {
                            ServerUtility.openUrl(context,((ActivityRestaurantDetails)context).obj.getVidoes());
                        }
                        break;
                    // Cases 8 to 11 follow the order of the four strings in the switch key:
                    // Facebook, Instagram, YouTube, Pinterest.
                    case 8:
                        if (!((ActivityRestaurantDetails)context).obj.getFacebook().equals("")){
                            ServerUtility.openUrl(context,((ActivityRestaurantDetails)context).obj.getFacebook());

                        }
                        break;
                    case 9:
                        if (!((ActivityRestaurantDetails)context).obj.getInstagram().equals("")) {
                            ServerUtility.openUrl(context,((ActivityRestaurantDetails)context).obj.getInstagram());

                        }
                        break;
                    case 10:
                        if (!((ActivityRestaurantDetails)context).obj.getYoutube().equals("")) {
                            ServerUtility.openUrl(context,((ActivityRestaurantDetails)context).obj.getYoutube());
                        }
                        break;
                    case 11:
                        if (!((ActivityRestaurantDetails)context).obj.getPinterest().equals("")) {
                            ServerUtility.openUrl(context,((ActivityRestaurantDetails)context).obj.getPinterest());
                        }
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return array.size();
    }
}
