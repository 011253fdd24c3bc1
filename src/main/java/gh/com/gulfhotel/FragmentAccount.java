/*
 * Builds the account screen: a user header plus rows that lead to profile, history, reservations,
 * password, club, notification, feedback and scan-code screens, and a logout row. onCreateView
 * inflates the layout, then calls init, which finds every view and attaches the click handlers,
 * and then setMenu, which wires the title bar. Both read rootView, so they must run after
 * inflation. Each onResume shows or hides the user-only rows from the Session login state, fills
 * the name labels and starts a server refresh of the account. It may also replace this screen with
 * another fragment when the static ServerUtility.flag asks for it.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import gh.com.gulfhotel.menu.ActivityDashboard;
import gh.com.gulfhotel.menu.FragmentDashboard;
import gh.com.gulfhotel.model.model.login.LoginResponse;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentAccount extends Fragment {

    /**
     * Inflated layout; init, setMenu and onResume all look their views up in it, so onCreateView
     * assigns it before calling them.
     */
    View rootView;
    Context context;
    LinearLayout linearLayoutMyProfile, linearLayoutAccountHistory, linearLayoutMyReservation, linearLayoutChangePassword,
            linearLayoutVipClub, linearLayoutNotification,
            linearLayoutFeedback, linearLayoutLogout, linearLayoutUserDetails;
    RelativeLayout relativeLayoutUserCode;
    /**
     * A new dialog is created on each getData call, and that call's callbacks hide whatever dialog
     * this field holds when they run.
     */
    DelayedProgressDialog progressDialog;
    Session session;
    LoginResponse loginResponse;
    TextView labelEmail, labelUserName, labelUserLatter;
    Bundle bundle;
    ImageView imageViewCode;


    public FragmentAccount() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView=inflater.inflate(R.layout.fragment_account, container, false);
        // The hosting activity; it is the context for every Intent and for the Session.
        context=getActivity();
        // Login checks, the user id and the stored profile values are all read through this
        // Session.
        session=new Session(context);
        session.isLogin();

        init();
        setMenu();
        return rootView;
    }

    public void init(){
        linearLayoutMyProfile=(LinearLayout)rootView.findViewById(R.id.linearLayoutMyProfile);
        linearLayoutAccountHistory=(LinearLayout)rootView.findViewById(R.id.linearLayoutAccountHistory);
        linearLayoutMyReservation=(LinearLayout)rootView.findViewById(R.id.linearLayoutMyReservation);
        linearLayoutChangePassword=(LinearLayout)rootView.findViewById(R.id.linearLayoutChangePassword);
        linearLayoutVipClub=(LinearLayout)rootView.findViewById(R.id.linearLayoutVipClub);
        linearLayoutNotification=(LinearLayout)rootView.findViewById(R.id.linearLayoutNotification);
        linearLayoutFeedback=(LinearLayout)rootView.findViewById(R.id.linearLayoutFeedback);
        linearLayoutLogout=(LinearLayout)rootView.findViewById(R.id.linearLayoutLogout);
        linearLayoutUserDetails=(LinearLayout)rootView.findViewById(R.id.linearLayoutUserDetails);
        relativeLayoutUserCode=(RelativeLayout)rootView.findViewById(R.id.relativeLayoutUserCode);
        labelEmail=(TextView)rootView.findViewById(R.id.labelEmail);
        labelUserName=(TextView)rootView.findViewById(R.id.labelUserName);
        labelUserLatter=(TextView)rootView.findViewById(R.id.labelUserLatter);
        imageViewCode=(ImageView)rootView.findViewById(R.id.imageViewCode);

        // The four login-gated rows check session.isLogin() when clicked rather than when built,
        // so a logout made in the meantime sends the user to the login screen instead.
        linearLayoutMyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag=session.isLogin();
                if(flag){
                    Intent intent=new Intent(context,ActivityProfile.class);
                    startActivity(intent);
                }
                else{
                    Intent intent=new Intent(context,ActivityLogin.class);
                    startActivity(intent);
                }

            }
        });

        linearLayoutAccountHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag=session.isLogin();
                if(flag){
                    Intent intent=new Intent(context,ActivityAccountHistory.class);
                    startActivity(intent);
                }
                else{
                    Intent intent=new Intent(context,ActivityLogin.class);
                    startActivity(intent);
                }
            }
        });

        linearLayoutMyReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag=session.isLogin();
                if(flag){
                    Intent intent=new Intent(context,ActivityMyReservations.class);
                    startActivity(intent);
                }
                else{
                    Intent intent=new Intent(context,ActivityLogin.class);
                    startActivity(intent);
                }
            }
        });

        linearLayoutChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flag=session.isLogin();
                if(flag){
                    Intent intent=new Intent(context,ActivityChangePassword.class);
                    // The change-password screen receives the logged-in user's id under the
                    // customer_id extra.
                    intent.putExtra("customer_id",session.getUserId());
                    startActivity(intent);
                }
                else{
                    Intent intent=new Intent(context,ActivityLogin.class);
                    startActivity(intent);
                }
            }
        });

        // The club and feedback rows open their screens with no login check.
        linearLayoutVipClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ActivityPrestigeClub.class);
                startActivity(intent);
            }
        });

        linearLayoutNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ActivityLogin.class);
                startActivity(intent);
            }
        });

        linearLayoutFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ActivityContactUs.class);
                startActivity(intent);
            }
        });

        linearLayoutLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Session data is cleared before the dashboard starts. When this fragment resumes
                // again, it finds a logged-out state and hides the user rows.
                session.logOut();
                Intent intent=new Intent(context,ActivityDashboard.class);
                startActivity(intent);
            }
        });

        // This row is only visible while logged in, because onResume sets it to GONE otherwise.
        relativeLayoutUserCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ActivityAccountScanCode.class);
                startActivity(intent);
            }
        });



    }

    /**
     * The title bar lives inside this fragment's layout, so each fragment sets its own title and
     * menu button.
     */
    public void setMenu(){
        TextView labelMenuTitle=(TextView)rootView.findViewById(R.id.labelMenuTitle);
        ImageView imageViewMenu=(ImageView)rootView.findViewById(R.id.imageViewMenu);

        imageViewMenu.setVisibility(View.VISIBLE);
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is opened through a static method on ActivityDashboard, so no
                // reference to the host activity is needed here.
                ActivityDashboard.openDrawer();
            }
        });
        labelMenuTitle.setVisibility(View.VISIBLE);
        labelMenuTitle.setTextSize(16);
        labelMenuTitle.setText(getResources().getString(R.string.account));
    }


    @Override
    public void onResume() {
        super.onResume();
        // The labels are filled from stored preferences right away, and getData runs
        // asynchronously and overwrites them when the server answers. Logged out, the user rows
        // are hidden again.
        if(session.isLogin()){
            getData();
            relativeLayoutUserCode.setVisibility(View.VISIBLE);
            linearLayoutLogout.setVisibility(View.VISIBLE);
            linearLayoutUserDetails.setVisibility(View.VISIBLE);
            labelEmail.setText(session.getPrefValue("emailId"));
            labelUserName.setText(session.getPrefValue("fname")+" "+session.getPrefValue("lname"));
            // Initials are the first character of each stored name with a space between them, so
            // names starting with A and B give "A B". Both names must be non-empty, because
            // substring(0,1) throws on an empty string.
            labelUserLatter.setText(session.getPrefValue("fname").substring(0,1)+" "+session.getPrefValue("lname").substring(0,1));

        }
        else{
            relativeLayoutUserCode.setVisibility(View.GONE);
            linearLayoutLogout.setVisibility(View.GONE);
            linearLayoutUserDetails.setVisibility(View.GONE);
        }
        // ServerUtility.flag is shared static state set outside this class and must not be null
        // here. "HOME" or "BOOK" swaps in the dashboard or the restaurant list. The flag is
        // cleared first so the swap happens on one resume only.
        if(ServerUtility.flag.equals("HOME")){
            ServerUtility.flag="";
            FragmentDashboard fragmentDashboard=new FragmentDashboard();
            // The replace targets R.id.container in this fragment's manager, and commit only
            // schedules the change, so the rest of this onResume still runs against the current
            // views.
            FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container,fragmentDashboard);
            fragmentTransaction.commit();
        }else if(ServerUtility.flag.equals("BOOK")){
            ServerUtility.flag="";
            FragmentRestaurantList fragmentRestaurantList=new FragmentRestaurantList();
            FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container,fragmentRestaurantList);
            fragmentTransaction.commit();
        }


    }
    /**
     * Does nothing when offline, and the labels then keep the values onResume read from
     * preferences. Online, it shows the progress dialog and starts one asynchronous account
     * request.
     */
    public void getData() {
        if (ServerUtility.isOnline(context)) {

            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog,getActivity().getSupportFragmentManager());

            // enqueue returns at once, and Retrofit on Android runs these callbacks on the main
            // thread, which lets them set the labels directly.
            ApiClient.getClient_3().getAccount(session.getUserId()).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    // A null body, as with a non-success HTTP status, leaves the stored user and
                    // the labels unchanged. The dialog was already hidden above in either case.
                    if (response.body()!=null) {
                        // The labels are re-read from preferences after setUser, so they show
                        // whatever setUser stored rather than the response fields directly.
                        session.setUser(response.body());
                        labelEmail.setText(session.getPrefValue("emailId"));
                        labelUserName.setText(session.getPrefValue("fname")+" "+session.getPrefValue("lname"));
                        labelUserLatter.setText(session.getPrefValue("fname").substring(0,1)+" "+session.getPrefValue("lname").substring(0,1));

                    }

                }
                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {

                    // A network or parsing failure is only logged, and the screen keeps its
                    // preference values.
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);

                }
            });
        }
    }
}
