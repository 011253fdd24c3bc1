/*
 * Shows the spa page: an image slider and an HTML package description fetched from the server, a
 * call icon, and two buttons that open fixed web pages. onCreate binds the views and buttons,
 * shows the back icon, then starts the request; the callback adds one slide per image URL, sets
 * the slider's transition and timing, and renders the description. Each time the activity resumes
 * it runs an app update check.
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

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;

import gh.com.gulfhotel.Slider.SliderView;
import gh.com.gulfhotel.model.model.GulfSpa.GulfSpaResponse;
import gh.com.gulfhotel.utility.AppUpdateChecker;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityGulfSpa extends AppCompatActivity {

    Context context;

    RelativeLayout relativeLayoutBookNow;
    RelativeLayout relativeLayoutVisitWebsite;

    TextView labelSpaDetail;
    ImageView imageViewCall;
    ImageView imageViewSpa;

    Session session;

    SliderLayout sliderLayoutGulfSpa;

    DelayedProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gulf_spa);
        context = this;

        session = new Session(this);

        init();
        setMenu();
        getData();
    }

    public void init() {

        relativeLayoutBookNow = findViewById(R.id.relativeLayoutBookNow);
        relativeLayoutVisitWebsite = findViewById(R.id.relativeLayoutVisitWebsite);

        sliderLayoutGulfSpa = findViewById(R.id.sliderLayoutGulfSpa);
        labelSpaDetail = findViewById(R.id.labelSpaDetail);

        imageViewCall = findViewById(R.id.imageViewCall);
        imageViewCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the context is passed; the number to call is chosen by
                // ServerUtility.makeCall.
                ServerUtility.makeCall(context);
            }
        });


        relativeLayoutBookNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The booking page opens through ServerUtility.openUrl.
                ServerUtility.openUrl(context,"https://spa.example/book-a-treatment/");
            }
        });

        relativeLayoutVisitWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ServerUtility.openUrl(context,"https://spa.example/");
            }
        });
    }

    /**
     * Only the back icon is set up here; other top-bar items keep their layout visibility.
     */
    public void setMenu(){
        ImageView imageViewBack = findViewById(R.id.imageViewBack);

        imageViewBack.setVisibility(View.VISIBLE);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Runs once, from onCreate; offline, nothing is requested and the slider stays empty.
     */
    public void getData(){

        if(ServerUtility.isOnline(context)) {

            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog,getSupportFragmentManager());

            Call<GulfSpaResponse> call = ApiClient.getClient().getGulfSpa();

            call.enqueue(new Callback<GulfSpaResponse>() {
                @Override
                public void onResponse(Call<GulfSpaResponse> call, Response<GulfSpaResponse> response) {

                    // Hidden before the body check, so the dialog closes on an empty response too.
                    ServerUtility.hideProgressbar(progressDialog);

                    if (response.body() == null) {
                        return;
                    }

                    Log.e("Count", "" + response.body().getData().getId());

                    // One SliderView per URL, in the order the server sends them; an empty image
                    // list leaves the slider with no slides.
                    for (String url : response.body().getData().getRoomsImages()) {

                        SliderView sliderView = new SliderView(context);
                        sliderView.image(url);

                        sliderLayoutGulfSpa.addSlider(sliderView);
                    }

                    // Slides change with the Accordion transformer, and 4000 is passed as the
                    // slider duration.
                    sliderLayoutGulfSpa.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    sliderLayoutGulfSpa.setDuration(4000);
                    sliderLayoutGulfSpa.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    // DescriptionAnimation drives the animation of each slide's description area.
                    sliderLayoutGulfSpa.setCustomAnimation(new DescriptionAnimation());
                    sliderLayoutGulfSpa.setDuration(4000);

                    // Text and link colours are set before the text, so links in the HTML take the
                    // same smoke-white as the body.
                    labelSpaDetail.setTextColor(getResources().getColor(R.color.colorSmokeWhite));
                    labelSpaDetail.setLinkTextColor(getResources().getColor(R.color.colorSmokeWhite));
                    // From API 24 the two-argument fromHtml with legacy mode is used; older
                    // releases use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        labelSpaDetail.setText(Html.fromHtml(response.body().getData().getPackageDetails(),Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        labelSpaDetail.setText(Html.fromHtml(response.body().getData().getPackageDetails()));
                    }
                }

                @Override
                public void onFailure(Call<GulfSpaResponse> call, Throwable t) {
                    // Log error here since request failed
                    Log.e("Error", t.toString());
                    // On failure the progress dialog is hidden and the page stays empty, with no
                    // message shown.
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });

        }

    }

    /**
     * Runs each time the activity comes to the foreground, including right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppUpdateChecker appUpdateChecker = new AppUpdateChecker(this);
        appUpdateChecker.checkForUpdate();
    }
}
