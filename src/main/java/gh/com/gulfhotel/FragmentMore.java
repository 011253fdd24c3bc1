/*
 * Builds the "more" screen: a list of rows that open in-app screens, external web pages or a map
 * search, plus labels showing the app's version name and the device's Android release and SDK
 * level. onCreateView inflates the layout once, then runs init to bind the rows and fill the
 * version labels, and setMenu to wire the title bar. The view is cached in rootView, so later
 * onCreateView calls hand back the same view without running init or setMenu again.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import gh.com.gulfhotel.menu.ActivityDashboard;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;

import java.lang.reflect.Field;

public class FragmentMore extends Fragment {

    View rootView;
    Context context;
    LinearLayout linearLayoutBookTable,linearLayoutPrestigeClub,linearLayoutContactUs,linearLayoutLocateUs,linearLayoutPhotoGallery,
            linearLayoutEvents,linearLayoutApplyForVipClub,linearLayoutOnlinePayments,linearLayoutOffers,linearLayoutTermsCondition;

    DelayedProgressDialog progressDialog;
    TextView textViewVersion,textViewAndroidVersion;


    public FragmentMore() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reusing the cached view keeps its listeners and labels. The version text is therefore
        // computed only once, on the first creation.
        if (rootView != null) {
            return rootView;
        }
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.activity_more, container, false);
        context=getActivity();
        init();
        setMenu();
        return rootView;
    }

    public void init(){
        linearLayoutBookTable=(LinearLayout)rootView.findViewById(R.id.linearLayoutBookTable);
        linearLayoutPrestigeClub=(LinearLayout)rootView.findViewById(R.id.linearLayoutPrestigeClub);
        linearLayoutContactUs=(LinearLayout)rootView.findViewById(R.id.linearLayoutContactUs);
        linearLayoutLocateUs=(LinearLayout)rootView.findViewById(R.id.linearLayoutLocateUs);
        linearLayoutPhotoGallery=(LinearLayout)rootView.findViewById(R.id.linearLayoutPhotoGallery);
        linearLayoutEvents=(LinearLayout)rootView.findViewById(R.id.linearLayoutEvents);
        linearLayoutApplyForVipClub=(LinearLayout)rootView.findViewById(R.id.linearLayoutApplyForVipClub);
        linearLayoutOnlinePayments=(LinearLayout)rootView.findViewById(R.id.linearLayoutOnlinePayments);
        linearLayoutOffers=(LinearLayout)rootView.findViewById(R.id.linearLayoutOffers);
        linearLayoutTermsCondition =(LinearLayout)rootView.findViewById(R.id.linearLayoutTermsCondition);

        textViewVersion=(TextView)rootView.findViewById(R.id.textViewVersion);
        textViewAndroidVersion=(TextView)rootView.findViewById(R.id.textViewAndroidVersion);

        linearLayoutBookTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ActivityBookRestaurantTable.class);
                startActivity(intent);
            }
        });

        linearLayoutApplyForVipClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ActivityPrestigeApply.class);
                startActivity(intent);
            }
        });

        linearLayoutPrestigeClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ActivityPrestigeClub.class);
                startActivity(intent);
            }
        });

        linearLayoutOnlinePayments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online payments, the photo gallery and the terms open as web pages through
                // ServerUtility.openUrl rather than in-app screens.
                ServerUtility.openUrl(context,"https://pay.harborlodge.example/pay.php");
            }
        });

        linearLayoutContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ActivityContactUs.class);
                startActivity(intent);
            }
        });

        linearLayoutLocateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locate-us passes a place name to ServerUtility.openGoogleMap instead of
                // coordinates.
                ServerUtility.openGoogleMap(context,"Harbor Lodge, Example Town");
            }
        });

        linearLayoutPhotoGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServerUtility.openUrl(context,"https://www.harborlodge.example/gallery");
            }
        });

        linearLayoutEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ActivityEvents.class);
                startActivity(intent);
            }
        });
        linearLayoutOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ActivitySpecialOffer.class);
                startActivity(intent);
            }
        });

        linearLayoutTermsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ServerUtility.openUrl(context,"https://www.harborlodge.example/app-terms");
            }
        });

        // Looks up this app's own package. If the lookup fails, the stack trace is printed and the
        // version label keeps its layout text.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            textViewVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The text starts as a space followed by Build.VERSION.RELEASE, and a build suffix is
        // added for each constant below that matches.
        StringBuilder versionString = new StringBuilder();
        versionString.append(" ");
        versionString.append(Build.VERSION.RELEASE);
        // Append the SDK level by matching it against the Build.VERSION_CODES constants
        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields)
        {
            field.getName();
            int fieldValue = -1;
            try {
                // The fields are static, so getInt ignores the object passed in. If reading fails,
                // fieldValue stays -1, which never equals SDK_INT.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Each VERSION_CODES constant equal to the running SDK_INT appends " Build= " and that
            // number. With release R and level N, the text becomes " R Build= N". With no match,
            // only the release shows.
            if(fieldValue == Build.VERSION.SDK_INT)
            {
                versionString.append("");
                versionString.append(" ");
                versionString.append("Build= ");
                versionString.append(fieldValue);

            }
        }
        textViewAndroidVersion.setText(versionString.toString());
    }

    public void setMenu(){
        TextView labelMenuTitle=(TextView)rootView.findViewById(R.id.labelMenuTitle);
        ImageView imageViewMenu=(ImageView)rootView.findViewById(R.id.imageViewMenu);

        imageViewMenu.setVisibility(View.VISIBLE);
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDashboard.openDrawer();
            }
        });
        labelMenuTitle.setVisibility(View.VISIBLE);
        labelMenuTitle.setTextSize(16);
        // The title comes from a string resource, unlike the hotel screen's literal title.
        labelMenuTitle.setText(getResources().getString(R.string.more));
    }

}
