/*
 * Shows an HTML benefits text, received from the launching screen under the "Benefits" intent
 * extra, in a single text view, with a close button that finishes the screen. onCreate cleans the
 * string before init binds the view and getData renders it, so getData relies on both having run
 * first.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import gh.com.gulfhotel.customControls.HtmlTagHandler;
import gh.com.gulfhotel.utility.DelayedProgressDialog;

public class ActivityPrestigeBenefits extends AppCompatActivity
{
    Context context;
    TextView labelPrestigeBenefits;
    ImageView imageViewPrestige;
    DelayedProgressDialog progressDialog;
    String benefits="";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prestige_benefits);
        context=this;
        // The extra is read once here; the two replacements then strip only exact href="#" opening
        // anchors and every closing anchor tag, leaving the link text as plain text.
        benefits=getIntent().getStringExtra("Benefits");
        benefits=benefits.replace("<a href=\"#\">","");
        benefits=benefits.replace("</a>","");
        init();
        setMenu();
        Log.e("benefit",benefits);
        getData();
    }

    public void init()
    {
        labelPrestigeBenefits=findViewById(R.id.labelPrestigeBenefits);
    }

    public void setMenu()
    {
        ImageView imageViewMenuClose=findViewById(R.id.imageViewMenuClose);
        TextView labelMenuTitle=findViewById(R.id.labelMenuTitle);
        imageViewMenuClose.setVisibility(View.VISIBLE);
        labelMenuTitle.setVisibility(View.VISIBLE);
        labelMenuTitle.setText(getResources().getString(R.string.pPrestigeBenefit));

        imageViewMenuClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void getData()
    {
        Log.e("Count",""+benefits);
        // API 24 and later parse in legacy mode; older devices use the overload that takes an
        // HtmlTagHandler for tags the built-in parser does not handle.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            labelPrestigeBenefits.setText(Html.fromHtml(benefits,Html.FROM_HTML_MODE_LEGACY));
        } else {
            labelPrestigeBenefits.setText(Html.fromHtml(benefits,null,new HtmlTagHandler()));
        }
    }

}
