/*
 * Offers English and Arabic for the restaurant's menu passed in under "obj". Each choice stores a
 * language code in the session ("1" for English, "2" for Arabic) and opens ActivityCategory with
 * the same restaurant. That screen then uses the stored code for its locale and for the language
 * of its category request. This screen is not finished, so going back returns here.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import gh.com.gulfhotel.model.model.restaurant.Restaurant;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;

public class ActivityChangeLanguage extends AppCompatActivity {

    TextView textViewEnglish, textViewArabic;
    public Restaurant restaurant;
    Context context;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        context = this;
        session = new Session(this);
        // Applies the currently stored language before the user picks a new one.
        ServerUtility.setLocale(context);
        restaurant = (Restaurant) getIntent().
                getSerializableExtra("obj");
        init();
        setMenu();
    }

    public void init() {
        textViewEnglish = (TextView) findViewById(R.id.textViewEnglish);
        textViewArabic = (TextView) findViewById(R.id.textViewArabic);
        textViewEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the intent is built, so ActivityCategory sees the new code when it
                // creates itself.
                session.setLanguage("1");
                Intent intent = new Intent(context, ActivityCategory.class);
                // Forwards the same restaurant object under the same "obj" key that
                // ActivityCategory reads.
                intent.putExtra("obj", restaurant);
                startActivity(intent);
            }
        });
        textViewArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.setLanguage("2");
                Intent intent = new Intent(context, ActivityCategory.class);
                intent.putExtra("obj", restaurant);
                startActivity(intent);
            }
        });
    }

    public void setMenu() {

        ImageView imageViewMenu = (ImageView) findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        ImageView imageViewBottom = (ImageView) findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle = (TextView) findViewById(R.id.labelMenuTitle);
        imageViewMenu.setVisibility(View.GONE);
        imageViewBack.setVisibility(View.VISIBLE);
        imageViewBottom.setVisibility(View.VISIBLE);
        labelMenuTitle.setVisibility(View.VISIBLE);
        labelMenuTitle.setText(getResources().getString(R.string.switchLanguage));
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
