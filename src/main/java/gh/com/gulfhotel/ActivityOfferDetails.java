/*
 * Shows one offer whose id arrives in the intent extra "id". onCreate stores the id, then init
 * wires the flyer overlay and the booking button, setMenu leaves only the back arrow in the
 * header, and getData loads the offer through getClient().getOfferDetail. The response fills the
 * header image, the full-size flyer, the text labels and the HTML description, and sets url, which
 * the book-now button opens through ServerUtility.openUrl. The overlay relativeLayoutZoomable
 * opens when the user taps the header image or the view-flyer button, and the close icon hides it.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import gh.com.gulfhotel.model.model.offerDetail.OfferDetailResponse;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.webapi.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityOfferDetails extends AppCompatActivity {

    ImageView imageViewOfferDetail,imageViewZoomableView,imageViewClose;
    TextView labelOfferInfo,labelDiscount,labelStay, labelIncluded,labelConditions,labelOfferInformation;
    RelativeLayout relativeLayoutZoomable,relativeLayoutBookNow,relativeLayoutViewFlyer;

    Context context;
    DelayedProgressDialog progressDialog;

    String offerId="";
    /**
     * url stays empty until a response with a booking URL arrives, so tapping book now before then
     * passes "" to openUrl.
     */
    String url="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_detail);

        context=this;

        // getData sends this id unchanged; if the extra is missing, the request is made with null.
        offerId=getIntent().getStringExtra("id");

        init();
        setMenu();
        getData();
    }

    public void init()
    {
        imageViewOfferDetail = findViewById(R.id.imageViewOfferDetail);
        imageViewZoomableView = findViewById(R.id.imageViewZoomableView);
        imageViewClose = findViewById(R.id.imageViewClose);
        relativeLayoutZoomable = findViewById(R.id.relativeLayoutZoomable);
        relativeLayoutBookNow = findViewById(R.id.relativeLayoutBookNow);
        relativeLayoutViewFlyer = findViewById(R.id.relativeLayoutViewFlyer);
        labelOfferInfo = findViewById(R.id.labelOfferInfo);
        labelDiscount = findViewById(R.id.labelDiscount);
        labelStay = findViewById(R.id.labelStay);
        labelIncluded = findViewById(R.id.labelIncluded);
        labelConditions = findViewById(R.id.labelConditions);
        labelOfferInformation = findViewById(R.id.labelOfferInformation);


        // Tapping the header image and tapping view-flyer both open the same overlay, which holds
        // the larger flyer image.
        imageViewOfferDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               relativeLayoutZoomable.setVisibility(View.VISIBLE);
            }
        });

        relativeLayoutViewFlyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeLayoutZoomable.setVisibility(View.VISIBLE);
            }
        });

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeLayoutZoomable.setVisibility(View.GONE);
            }
        });

        relativeLayoutBookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ServerUtility.openUrl(context, url);
            }
        });
    }

    /**
     * Hides the menu icon, the bottom image and the title, so the header shows only the back
     * arrow.
     */
    public void setMenu()
    {
        ImageView imageViewMenu=findViewById(R.id.imageViewMenu);
        ImageView imageViewBack=findViewById(R.id.imageViewBack);
        ImageView imageViewBottom=findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle=findViewById(R.id.labelMenuTitle);

        imageViewMenu.setVisibility(View.GONE);
        imageViewBottom.setVisibility(View.GONE);
        labelMenuTitle.setVisibility(View.GONE);
        imageViewBack.setVisibility(View.VISIBLE);


        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    public void getData() {
        // When offline, nothing is fetched and every label keeps its layout text.
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            Call<OfferDetailResponse> call = ApiClient.getClient().getOfferDetail(offerId);
            call.enqueue(new Callback<OfferDetailResponse>() {
                @Override
                public void onResponse(Call<OfferDetailResponse> call, Response<OfferDetailResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    // After the dialog is hidden, a null body ends the callback and leaves the
                    // screen unfilled.
                    if (response.body() == null) {
                        return;
                    }
                    Log.e("Count",""+response.body().getData());

                    // A null or empty booking URL hides the book-now button; otherwise the URL is
                    // kept for the button. Until this runs the button is visible and holds an
                    // empty url.
                    if(response.body().getData().getOfferBookingUrl()!=null && !response.body().getData().getOfferBookingUrl().equals(""))
                        url = response.body().getData().getOfferBookingUrl();
                    else
                        relativeLayoutBookNow.setVisibility(View.GONE);

                    // MemoryPolicy.NO_CACHE makes Picasso skip its memory cache both for lookup
                    // and for storage, so the images load again each time.
                    Picasso.with(context).load(response.body().getData().getOffer_header()).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageViewOfferDetail);
                    Picasso.with(context).load(response.body().getData().getImage()).memoryPolicy(MemoryPolicy.NO_CACHE).into(imageViewZoomableView);
                    labelConditions.setText(response.body().getData().getOfferConditions());
                    labelDiscount.setText(response.body().getData().getOfferDiscount());
                    labelIncluded.setText(response.body().getData().getOfferIncluded());

                    // API 24 and later need the flags form of fromHtml; FROM_HTML_MODE_LEGACY
                    // renders the same way as the one-argument form used on older versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        labelOfferInformation.setText(Html.fromHtml(response.body().getData().getOfferDetail(),Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        labelOfferInformation.setText(Html.fromHtml(response.body().getData().getOfferDetail()));
                    }

                    labelStay.setText(response.body().getData().getOfferStay());
                    labelOfferInfo.setText(response.body().getData().getTitle());
                }

                @Override
                public void onFailure(Call<OfferDetailResponse> call, Throwable t) {
                    // Failure is only logged; the dialog closes and the labels stay as they were.
                    Log.e("Error",t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }
}
