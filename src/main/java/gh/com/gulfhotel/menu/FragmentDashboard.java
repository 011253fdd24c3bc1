/*
 * Builds the home screen: a horizontally scrolling pager with a dot indicator, two banner labels
 * that animate and then change text, and a gift-voucher flow. The identifier sent to the server is
 * read in getIMEI and again in onRequestPermissionsResult. Only a granted READ_PHONE_STATE result
 * calls getData. A voucher status other than "1" reveals the gift icon. From there, tapping the
 * gift opens the offer popup, claiming opens a PIN entry, and the fourth typed digit calls
 * claimVoucher, whose reply fills the confirmation panel. All callbacks share the views found in
 * init, so init must run before any of them.
 */
package gh.com.gulfhotel.menu;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.tmall.ultraviewpager.UltraViewPager;

import gh.com.gulfhotel.R;
import gh.com.gulfhotel.adepters.AdepterDashboard;
import gh.com.gulfhotel.model.model.Gift.ResponseClaimVoucher;
import gh.com.gulfhotel.utility.AppUpdateChecker;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for spinner selection, checkbox changes and clicks, and each of these
 * only reconfigures the pager.
 */
public class FragmentDashboard extends Fragment implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    View rootView;
    UltraViewPager ultraViewPager;
    PagerAdapter adapter;

    private CheckBox loopCheckBox;
    private Spinner indicatorGravityHor;
    private UltraViewPager.Orientation gravity_indicator;
    private int gravity_hor, gravity_ver;
    Animation animation, animation1;
    TextView labelTitle, labelDetail, textViewMessage, textViewCode, textViewPinConfirm, textViewRefNo, textViewVerificationTitle, textViewOffersRules;
    Context context;
    Session session;
    EditText editTextPinNumber;

    RelativeLayout relativeLayoutPinPopUp, relativeLayoutOfferCancel, relativeLayoutOfferClaim, relativeLayoutPinConfirm, relativeLayoutConfirmPinOk,
            relativeLayoutPinRef, relativeLayoutPinCancel;
    LinearLayout linearLayoutOfferClaimPopUp;
    ImageView imageViewGift, imageViewPopBack, imageViewSuccess;

    /**
     * imeiNumber stays empty until a granted permission result fills it. voucherID stays empty
     * until a getData reply with a status other than "1", and claimVoucher sends whatever it holds
     * at that moment.
     */
    String imeiNumber = "", voucherID = "";
    boolean isPermissionAsked = false;
    /**
     * Each claimVoucher call creates a new dialog here, and the failure handlers of both requests
     * hide whatever dialog was stored last, which is still null if no claim has run.
     */
    DelayedProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view reuses the same hierarchy and
        // listeners, and init, with its permission request, does not run again for this instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // context must be set before Session and init, because init builds the spinner adapter
        // from it.
        context = getActivity();
        session = new Session(context);
        // init must come first: it finds labelTitle and labelDetail, which the delayed runnables
        // of setTextAnim use.
        init();
        setMenu();
        setTextAnim();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Rebuilds the indicator from the settings already on the pager.
        ultraViewPager.getIndicator().build();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == loopCheckBox) {
            ultraViewPager.setInfiniteLoop(isChecked);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every selection, whatever its position, recreates the indicator with the same fixed
        // horizontal settings. The spinner's initial selection delivers this callback once after
        // init, which is what first draws the dots.
        ultraViewPager.initIndicator();
        ultraViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(getResources().getColor(R.color.colorGolden))
                .setNormalColor(Color.GRAY)
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));

        ultraViewPager.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        // build() must follow the setters; the settings above take effect only when the indicator
        // is built.
        ultraViewPager.getIndicator().build();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void setMenu() {
        ImageView imageViewMenu = rootView.findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = rootView.findViewById(R.id.imageViewBack);

        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityDashboard.openDrawer();
            }
        });
        // The dashboard shows the menu icon in place of the back icon.
        imageViewMenu.setVisibility(View.VISIBLE);
        imageViewBack.setVisibility(View.GONE);
    }

    public void setTextAnim() {
        animation = AnimationUtils.loadAnimation(context, R.anim.text_anim);
        animation1 = AnimationUtils.loadAnimation(context, R.anim.text_anim1);
        // Sets the timeline: 3 s after this call both labels get text_anim, and 2 s later (5 s in)
        // they get text_anim1 and the new text. startAnimation plays the title's animation at
        // once, while setAnimation only attaches it to the detail label, so it plays when that
        // label is next drawn.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        labelTitle.startAnimation(animation);
                        labelDetail.setAnimation(animation);
                        new Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        labelTitle.startAnimation(animation1);
                                        labelDetail.setAnimation(animation1);
                                        labelTitle.setText("TASTE,DISCOVER & ENJOY");
                                        labelDetail.setText("OUR 17 SPECIALITY OUTLETS");
                                    }
                                },
                                2000
                        );
                    }
                }, 3000
        );
    }

    public void init() {
        labelTitle = rootView.findViewById(R.id.labelTitle);
        labelDetail = rootView.findViewById(R.id.labelDetail);
        textViewMessage = rootView.findViewById(R.id.textViewMessage);
        textViewCode = rootView.findViewById(R.id.textViewCode);
        textViewPinConfirm = rootView.findViewById(R.id.textViewPinConfirm);
        textViewRefNo = rootView.findViewById(R.id.textViewRefNo);
        textViewVerificationTitle = rootView.findViewById(R.id.textViewVerificationTitle);
        textViewOffersRules = rootView.findViewById(R.id.textViewOffersRules);
        editTextPinNumber = rootView.findViewById(R.id.editTextPinNumber);

        // The pager and its adapter are set before the spinner listener is registered, so the
        // first onItemSelected finds a pager that already has pages.
        ultraViewPager = rootView.findViewById(R.id.ultra_viewpager);
        //set scroll mode
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        adapter = new AdepterDashboard(false);
        //set adapter
        ultraViewPager.setAdapter(adapter);

        gravity_indicator = UltraViewPager.Orientation.HORIZONTAL;
        indicatorGravityHor = rootView.findViewById(R.id.indicator_gravity_hor);

        relativeLayoutPinPopUp = rootView.findViewById(R.id.relativeLayoutPinPopUp);
        relativeLayoutOfferCancel = rootView.findViewById(R.id.relativeLayoutOfferCancel);
        relativeLayoutOfferClaim = rootView.findViewById(R.id.relativeLayoutOfferClaim);
        relativeLayoutPinConfirm = rootView.findViewById(R.id.relativeLayoutPinConfirm);
        relativeLayoutConfirmPinOk = rootView.findViewById(R.id.relativeLayoutConfirmPinOk);
        relativeLayoutPinRef = rootView.findViewById(R.id.relativeLayoutPinRef);
        relativeLayoutPinCancel = rootView.findViewById(R.id.relativeLayoutPinCancel);
        linearLayoutOfferClaimPopUp = rootView.findViewById(R.id.linearLayoutOfferClaimPopUp);
        imageViewGift = rootView.findViewById(R.id.imageViewGift);
        imageViewPopBack = rootView.findViewById(R.id.imageViewPopBack);
        imageViewSuccess = rootView.findViewById(R.id.imageViewSuccess);

        //set spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                R.array.indicator_gravity_hor, android.R.layout.simple_spinner_item);
        // This local ArrayAdapter shadows the field of the same name, and the field keeps the
        // pager's AdepterDashboard.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        indicatorGravityHor.setAdapter(adapter);
        // Registering this fragment here triggers the initial onItemSelected that builds the
        // indicator.
        indicatorGravityHor.setOnItemSelectedListener(this);

        editTextPinNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Runs after every edit and fires only at exactly four characters. For example,
                // typing 1, 12, 123 does nothing, and 1234 hides the keyboard and claims. Deleting
                // one digit and typing another claims again. Pasting five characters never
                // matches. Clearing the field to "" cannot trigger a claim.
                if (editTextPinNumber.length() == 4) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(editTextPinNumber.getWindowToken(), 0);
                    claimVoucher();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Cancelling the offer returns to the state where only the gift icon shows.
        relativeLayoutOfferCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutOfferClaimPopUp.setVisibility(View.GONE);
                imageViewPopBack.setVisibility(View.GONE);
                imageViewGift.setVisibility(View.VISIBLE);
            }
        });

        // Swaps the offer popup for the PIN popup, and imageViewPopBack stays visible behind it.
        relativeLayoutOfferClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutOfferClaimPopUp.setVisibility(View.GONE);
                relativeLayoutPinPopUp.setVisibility(View.VISIBLE);
            }
        });

        // Tapping the gift hides it and shows the backdrop and the offer popup together.
        imageViewGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewGift.setVisibility(View.GONE);
                imageViewPopBack.setVisibility(View.VISIBLE);
                linearLayoutOfferClaimPopUp.setVisibility(View.VISIBLE);
            }
        });

        relativeLayoutConfirmPinOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only acts while the confirmation is shown, and it leaves the gift icon as the
                // claim reply set it.
                if (relativeLayoutPinConfirm.getVisibility() == View.VISIBLE) {
                    relativeLayoutPinConfirm.setVisibility(View.GONE);
                    imageViewPopBack.setVisibility(View.GONE);
                }
            }
        });

        relativeLayoutPinCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the PIN resets its length, so a later fourth digit triggers a fresh
                // claim.
                relativeLayoutPinPopUp.setVisibility(View.GONE);
                editTextPinNumber.setText("");
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(editTextPinNumber.getWindowToken(), 0);
                imageViewPopBack.setVisibility(View.GONE);
                imageViewGift.setVisibility(View.VISIBLE);
            }
        });

        textViewOffersRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the offer terms page through ServerUtility.openUrl.
                ServerUtility.openUrl(context, "https://www.resort-app.example/app-terms");
            }
        });

        // This is Fragment.requestPermissions, so the result reaches this fragment's
        // onRequestPermissionsResult with code 200. If the permission is already held, the grant
        // comes back without a dialog, and getData still runs. It counts as this instance's one
        // ask, so the first resume does not ask again while this one is open.
        isPermissionAsked = true;
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 200);
    }


    /**
     * Sets imeiNumber only when the permission is held. Otherwise it may request the permission
     * and then returns with the previous value. It never calls getData itself.
     */
    public void getIMEI() {
        TelephonyManager telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
        // Check if the READ_PHONE_STATE permission is already available.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // READ_PHONE_STATE permission has not been granted. It is asked for once per instance,
            // so a refusal that resumes the fragment is not asked again, and the answer reaches
            // this fragment's onRequestPermissionsResult.
            if (!isPermissionAsked) {
                isPermissionAsked = true;
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 200);
            }
            return;
        }
        // From Android 10 the telephony device ID is not available to ordinary apps, so ANDROID_ID
        // is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imeiNumber = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager1 = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            // A null device ID falls back to ANDROID_ID, so imeiNumber always ends as one of the
            // two.
            if (telephonyManager1.getDeviceId() != null) {
                imeiNumber = telephonyManager1.getDeviceId();
            } else {
                imeiNumber = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        }
        Log.e("imei" , "getIMEI: "+ imeiNumber);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 is used by both permission requests in this fragment. A denial or an empty
        // result array, as when the dialog is dismissed, leaves imeiNumber unchanged and sends no
        // request.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("granted", "granted");
                TelephonyManager telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
                // This is the same identifier choice as in getIMEI, so any change must be made in
                // both places.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imeiNumber = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                } else {
                    TelephonyManager telephonyManager1 = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                    if (telephonyManager1.getDeviceId() != null) {
                        imeiNumber = telephonyManager1.getDeviceId();
                    } else {
                        imeiNumber = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    }
                }
                // This is the only place that starts the voucher lookup, so the lookup runs only
                // after a granted permission result.
                getData();
            }
        }
    }

    public void getData() {
        // When offline nothing is sent and nothing is retried until the next permission grant.
        if (ServerUtility.isOnline(context)) {
            ApiClient.getClient_3().getGiftVoucher(imeiNumber, "en").enqueue(new Callback<ResponseClaimVoucher>() {
                @Override
                public void onResponse(Call<ResponseClaimVoucher> call, Response<ResponseClaimVoucher> response) {
                    // A reply without a body, such as an error status, is ignored without any
                    // change to the UI.
                    if (response.body() == null) {
                        return;
                    }
                    // Status "1" only records GIFT in the session. onResume then still reads the
                    // identifier unless session.isHasGift() is also true.
                    if (response.body().getVoucher().getStatus().equals("1")) {
                        session.setPrefValue("GIFT", true);
                    } else {
                        imageViewGift.setVisibility(View.VISIBLE);
                        textViewMessage.setText(getString(R.string.thanksForDownloading) + " " + response.body().getVoucher().getOffer());
                        textViewCode.setText(response.body().getVoucher().getCode());

                        // The id is kept as text because claimVoucher sends it as a string.
                        voucherID = response.body().getVoucher().getId().toString();
                    }
                }

                @Override
                public void onFailure(Call<ResponseClaimVoucher> call, Throwable t) {
                    Log.e("Error", t.toString());
                    // getData never shows a dialog; this hides whatever claimVoucher stored last.
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }

    public void claimVoucher() {
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getActivity().getSupportFragmentManager());

            // Sends the voucherID from the last getData reply and the four-character PIN as typed.
            ApiClient.getClient_3().claimVoucher(voucherID, editTextPinNumber.getText().toString(), "en").enqueue(new Callback<ResponseClaimVoucher>() {
                @Override
                public void onResponse(Call<ResponseClaimVoucher> call, Response<ResponseClaimVoucher> response) {
                    // The dialog is hidden before the null check, so it also goes away when the
                    // reply has no body.
                    ServerUtility.hideProgressbar(progressDialog);
                    if (response.body() == null) {
                        return;
                    }
                    Log.e("get gift", "" + response.body().getVoucher().getStatus());
                    // Status "0" shows the failure title, but with the same success drawable, and
                    // puts the gift icon back so the user can try again. A status that is neither
                    // "0" nor "1" skips both branches but still runs the common steps below.
                    if (response.body().getVoucher().getStatus().equals("0")) {
                        textViewVerificationTitle.setText(R.string.verificationFail);
                        imageViewSuccess.setBackground(getResources().getDrawable(R.drawable.success));
                        imageViewGift.setVisibility(View.VISIBLE);
                    } else if (response.body().getVoucher().getStatus().equals("1")) {
                        textViewVerificationTitle.setText(R.string.verificationSuccess);
                        imageViewSuccess.setBackground(getResources().getDrawable(R.drawable.success));
                        Log.e("ref n", "onResponse: " + response.body().getVoucher().getReferenceNumber());
                        textViewRefNo.setText(response.body().getVoucher().getReferenceNumber());
                        relativeLayoutPinRef.setVisibility(View.VISIBLE);
                        imageViewSuccess.setVisibility(View.VISIBLE);
                        imageViewGift.setVisibility(View.GONE);
                    }
                    // Clearing the PIN leaves length 0, so this does not retrigger the watcher,
                    // and the server's message is shown in the confirmation panel.
                    editTextPinNumber.setText("");
                    relativeLayoutPinPopUp.setVisibility(View.GONE);
                    relativeLayoutPinConfirm.setVisibility(View.VISIBLE);

                    textViewPinConfirm.setText(response.body().getMsg());
                }

                @Override
                public void onFailure(Call<ResponseClaimVoucher> call, Throwable t) {
                    // On failure the PIN popup stays open with four digits, so the user must edit
                    // a digit to send again.
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag that FragmentDrawer sets when a menu item is clicked.
        session.setPrefValue("menuClick", false);
        Log.e("ON RESUME", "onResume: ");
        AppUpdateChecker appUpdateChecker = new AppUpdateChecker(getActivity());
        appUpdateChecker.checkForUpdate();
        // With GIFT false the identifier is read. With GIFT true and isHasGift() false it is also
        // read. Only when both are true is getIMEI skipped.
        if (session.getPrefBooleanValue("GIFT")) {
            if (!session.isHasGift()) {
                getIMEI();
                Log.e("dd", "onResume: if if");
            }
            Log.e("dd", "onResume: if");
        } else {
            getIMEI();

            Log.e("dd", "onResume: else");
        }
    }

}
