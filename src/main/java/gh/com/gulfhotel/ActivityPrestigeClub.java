/*
 * Loads club information from the API and fills an image slider, a title and an HTML info text,
 * keeping the benefits HTML in a field for the benefits screen. The apply button opens the apply
 * screen, and the view-benefits button opens the benefits screen with whatever benefits text has
 * arrived by the time it is tapped. For a logged-in user the apply button is relabelled, or
 * removed when the stored supplementary preference is "Yes". Creating the screen clears the shared
 * ServerUtility.isPaymentDone flag. Each resume runs an app update check.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.slider.library.SliderLayout;

import gh.com.gulfhotel.Slider.SliderView;
import gh.com.gulfhotel.model.model.prestigeClub.PrestigeClubResponse;
import gh.com.gulfhotel.utility.AppUpdateChecker;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPrestigeClub extends AppCompatActivity
{
    Context context;
    SliderLayout sliderLayoutPrestige;
    RelativeLayout relativeLayoutViewBenefits,relativeLayoutApplyNow;
    TextView labelPrestigeTitle,labelPrestigeInfo,textViewApplyNow;
    Session session;
    /**
     * Filled only by a successful getData response; until then it stays empty.
     */
    String benefits="";
    DelayedProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prestige_club);
        context=this;
        session=new Session(context);
        init();
        setMenu();
        getData();
        // Resets the shared flag that the payment screen sets to true after a pay-later choice or
        // any card-payment response.
        ServerUtility.isPaymentDone=false;
    }

    public void init()
    {
        sliderLayoutPrestige=findViewById(R.id.sliderLayoutPrestige);
        labelPrestigeInfo=findViewById(R.id.labelPrestigeInfo);
        labelPrestigeTitle=findViewById(R.id.labelPrestigeTitle);
        textViewApplyNow=findViewById(R.id.textViewApplyNow);
        relativeLayoutApplyNow=findViewById(R.id.relativeLayoutApplyNow);
        relativeLayoutViewBenefits=findViewById(R.id.relativeLayoutViewBenefits);

        relativeLayoutApplyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent(context,ActivityPrestigeApply.class);
                startActivity(intent);
            }
        });

        relativeLayoutViewBenefits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent(context,ActivityPrestigeBenefits.class);
                // The listener reads the field at tap time, so it sends the latest loaded
                // benefits, or an empty string if no response has arrived yet.
                intent.putExtra("Benefits",benefits);
                startActivity(intent);
            }
        });

        // Logged-in users get the supplementary wording, and the button is hidden entirely when
        // the stored preference equals exactly "Yes".
        if(session.isLogin())
        {
            textViewApplyNow.setText("APPLY FOR SUPPLEMENTRY");
            if(session.getPrefValue("isSupplementry").equals("Yes"))
            {
                relativeLayoutApplyNow.setVisibility(View.GONE);
                Log.e("SUPPLY",session.getPrefValue("isSupplementry"));
            }
        }
    }


    public void setMenu()
    {
        ImageView imageViewBack = findViewById(R.id.imageViewBack);
        ImageView imageViewMenu = findViewById(R.id.imageViewMenu);
        imageViewBack.setVisibility(View.VISIBLE);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

    }


    public void getData()
    {
        // When offline no request is sent and the views keep their layout defaults with no message
        // shown.
        if(ServerUtility.isOnline(context))
        {
            progressDialog=new DelayedProgressDialog();
            // The dialog is shown before the request is queued and hidden in both callbacks, so it
            // is dismissed whatever the outcome.
            ServerUtility.showProgressbar(progressDialog,getSupportFragmentManager());
            ApiClient.getClient().getPrestigeClubData().enqueue(new Callback<PrestigeClubResponse>() {
                @Override
                public void onResponse(Call<PrestigeClubResponse> call, Response<PrestigeClubResponse> response)
                {
                    ServerUtility.hideProgressbar(progressDialog);
                    // A null body, which Retrofit returns for non-2xx responses, leaves the screen
                    // unchanged apart from the dialog having been hidden.
                    if(response.body()!=null)
                    {
                        Log.e("Count",""+response.body().getSuccess());
                        // Adds one slider page per image path, in the order the response lists
                        // them.
                        for(String path:response.body().getData().getRoomsImages())
                        {
                            SliderView sliderView=new SliderView(context);
                            sliderView.image(path);
                            sliderLayoutPrestige.addSlider(sliderView);
                        }
                        // The transition style and duration are set after all pages have been
                        // added.
                        sliderLayoutPrestige.setPresetTransformer(SliderLayout.Transformer.Accordion);
                        sliderLayoutPrestige.setDuration(4000);
                        labelPrestigeTitle.setText(response.body().getData().getTitle());
                        benefits=response.body().getData().getBenefitsOfAPrestigeCardHolder();
                        // Links in the info text use the smoke-white colour resource; it must be
                        // set before setText for the spans to show it.
                        labelPrestigeInfo.setLinkTextColor(getResources().getColor(R.color.colorSmokeWhite));
                        // Same API split as on the benefits screen, but older devices use the
                        // one-argument fromHtml with no custom tag handler.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            labelPrestigeInfo.setText(Html.fromHtml(response.body().getData().getRoomDetail(),Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            labelPrestigeInfo.setText(Html.fromHtml(response.body().getData().getRoomDetail()));
                        }
                    }
                }

                @Override
                public void onFailure(Call<PrestigeClubResponse> call, Throwable t)
                {
                    Log.e("Error",t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Because onResume also follows onCreate, the update check runs on first launch as well as
        // each time the screen returns to the foreground.
        new AppUpdateChecker(this).checkForUpdate();
    }
}
