/*
 * Runs a membership application form. On start it fetches the membership card types and then, once
 * that call answers, the dropdown metadata. It fills a scaling card carousel, four pick-list
 * dialogs, a dial-code panel read from a bundled JSON asset, and two date fields. Scrolling the
 * carousel keeps selectedType and the name and price labels on the centred card, and each dropdown
 * pick is kept in a static position field. On Next, valid() checks the text fields in a fixed
 * order, then addPrestigeClub() posts the form as plain values, or as multipart parts with the
 * image file when a photo was picked. A successful reply opens the payment screen, and onResume
 * closes this screen once the shared ServerUtility.isPaymentDone flag is set.
 */
package gh.com.gulfhotel;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import gh.com.gulfhotel.adepters.AdapterPhoneCodeList;
import gh.com.gulfhotel.adepters.AdepterPrestigeVipCard;
import gh.com.gulfhotel.adepters.DropDownAdapter;
import gh.com.gulfhotel.model.model.EmailCheckResponse;
import gh.com.gulfhotel.model.model.PhoneCode;
import gh.com.gulfhotel.model.model.Simple;
import gh.com.gulfhotel.model.model.membershipType.MembershipType;
import gh.com.gulfhotel.model.model.membershipType.MembershipTypeResponse;
import gh.com.gulfhotel.model.model.membershipType.SubType;
import gh.com.gulfhotel.model.model.prestigeClub.ApplyPrestigeClubResponse;
import gh.com.gulfhotel.model.model.prestigeClub.Country;
import gh.com.gulfhotel.model.model.prestigeClub.MetadataResponse;
import gh.com.gulfhotel.model.model.prestigeClub.Nationality;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.Messages;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own carousel scroll and item-changed listener, registered in setCardAdepter,
 * so onScroll and onCurrentItemChanged get every card movement.
 */
public class ActivityPrestigeApply extends AppCompatActivity implements DiscreteScrollView.ScrollListener<AdepterPrestigeVipCard.ViewHolder>, DiscreteScrollView.OnItemChangedListener<AdepterPrestigeVipCard.ViewHolder>, View.OnClickListener {

    /**
     * Tint given to the card that becomes current in onCurrentItemChanged; it and overlayColor are
     * read from colour resources in init.
     */
    private int currentOverlayColor;
    private int overlayColor;
    private ArgbEvaluator evaluator;
    /**
     * scrollView and itemPicker are both bound to the same R.id.item_picker view in init; only
     * itemPicker gets the adapter and listeners.
     */
    DiscreteScrollView scrollView;
    Context context;
    RelativeLayout relativeLayoutUploadPhoto;
    DiscreteScrollView itemPicker;
    RelativeLayout relativeLayoutTitle;
    RelativeLayout relativeLayoutPhoneCode;
    RelativeLayout relativeLayoutNationality;
    RelativeLayout relativeLayoutCountry;
    RelativeLayout relativeLayoutNoticedBy;
    RelativeLayout relativeLayoutBirthDate;
    RelativeLayout relativeLayoutAnniversary;
    RelativeLayout relativeLayoutReset;
    RelativeLayout relativeLayoutNext;
    RelativeLayout relativeLayoutUploadText;
    /**
     * Panel holding the dial-code list; it is shown when labelCountryCode is tapped and hidden
     * again by imageViewPhoneCodeClose.
     */
    public LinearLayout linearLayoutPhoneCode;
    TextView labelCardName;
    TextView labelBhd;
    TextView labelTitle;
    TextView labelNationality;
    TextView labelCountry;
    TextView labelNotifiedBy;
    TextView labelBirthDate;
    TextView labelAnniversary;
    public TextView labelCountryCode;
    EditText editTextPhoneNumber;


    /**
     * Row last picked in each dropdown, used to highlight that row when openSelection builds the
     * dialog. Being static, they outlive this activity instance, so a new instance in the same
     * process starts with the old rows highlighted.
     */
    public static int selectedPositionTitle = 0;
    public static int selectedPositionNotify = 0;
    public static int selectedPositionCountry = 0;
    public static int selectedPositionNationality = 0;


    TextInputEditText inputTextFirstName;
    TextInputEditText inputTextLastName;
    TextInputEditText inputTextEmail;
    TextInputEditText inputTextPassword;
    TextInputEditText inputTextConfirmPassword;
    TextInputEditText inputTextCompany;
    TextInputEditText inputTextPosition;
    TextInputEditText inputTextAddress;


    ImageView imageViewPhoneCodeClose;
    ImageView imageViewPhoto;
    /**
     * Points at whichever of the four lists the last tapped dropdown row chose; openSelection and
     * its item click handler both read it, so it must be set before openSelection runs.
     */
    ArrayList<Simple> arrayList;
    ArrayList<Simple> arrayListTitle;
    ArrayList<Simple> arrayListNationality;
    ArrayList<Simple> arrayListCountry;
    ArrayList<Simple> arrayListNotifyBy;

    /**
     * Dial codes loaded from the countryList.txt asset by readFile; the list must exist before
     * readFile appends to it.
     */
    ArrayList<PhoneCode> arrayListPhone;

    DropDownAdapter dropDownAdapter;

    private DatePickerDialog datePickerDialog;

    TextInputLayout inputTextLayoutFirstName;
    TextInputLayout inputTextLayoutLastName;
    TextInputLayout inputTextLayoutEmail;
    TextInputLayout inputTextLayoutPassword;
    TextInputLayout inputTextLayoutConfirmPassword;
    TextInputLayout inputTextLayoutCompany;
    TextInputLayout inputTextLayoutPosition;
    TextInputLayout inputTextLayoutAddress;

    /**
     * Id of the last item picked in any of the four dropdowns, overwritten by each pick whatever
     * the dropdown.
     */
    String selectTitle = "";
    /**
     * Id of the membership subtype sent with the application; getData sets it to the first subtype
     * and onScroll moves it with the carousel. It stays null if the card request never returns a
     * body.
     */
    String selectedType;

    /**
     * Tells the shared date picker which label to fill: 0 for birth date, 1 for anniversary. The
     * row click handlers set it just before showing the dialog.
     */
    int status = 0;
    int code = 0;
    /**
     * Request code passed with the storage permission request made by the upload-photo row.
     */
    private static final int REQUEST_PERMISSIONS = 20;
    /**
     * Content URI of the image returned by the gallery picker.
     */
    Uri uri;
    AdapterPhoneCodeList adapterPhoneCodeList;
    RecyclerView recycleViewPhoneCode;

    DelayedProgressDialog progressDialog;

    Session session;
    /**
     * Decoded preview of the picked image. A non-null value makes addPrestigeClub send the
     * multipart request with file; it is reset to null at the start of every pick result.
     */
    Bitmap bitmap;

    /**
     * Holds "true" or "false" as text, built in onCreate from the isSupplementry preference.
     */
    String supplyementary = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: init binds the views and lists that the getData and getMetadata callbacks
        // write to, so it must run before getData. setDatePicker must run before a date row can be
        // tapped, since those rows show datePickerDialog.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prestige_apply);
        context = this;
        session = new Session(context);

        init();
        setDatePicker();
        setMenu();
        getData();
        // The comparison is exact and case-sensitive, so a stored "Yes" gives "true" while "yes"
        // gives "false".
        supplyementary = String.valueOf(session.getPrefValue("isSupplementry").equals("Yes"));
        Log.e("SUPPL", supplyementary);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static flag is cleared before finish so the next opening of this screen is not
        // closed at once. With the flag set, returning here from the payment screen ends this form
        // instead of showing it again.
        if (ServerUtility.isPaymentDone) {
            ServerUtility.isPaymentDone = false;
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the home id is handled; any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.home:
                finish();
                break;

        }
    }

    /**
     * Binds every view, wires all click and focus listeners, creates the empty dropdown lists and
     * loads the dial codes, so the network callbacks started later always find their targets
     * bound.
     */
    public void init() {
        evaluator = new ArgbEvaluator();
        // Overlay colours for the carousel cards; only currentOverlayColor is applied, in
        // onCurrentItemChanged.
        currentOverlayColor = ContextCompat.getColor(this, R.color.galleryCurrentItemOverlay);
        overlayColor = ContextCompat.getColor(this, R.color.galleryItemOverlay);
        scrollView = (DiscreteScrollView) findViewById(R.id.item_picker);
        itemPicker = (DiscreteScrollView) findViewById(R.id.item_picker);

        labelCardName = (TextView) findViewById(R.id.labelCardName);
        labelBhd = (TextView) findViewById(R.id.labelBnd);
        labelTitle = (TextView) findViewById(R.id.labelTitle);
        labelNationality = (TextView) findViewById(R.id.labelNationality);
        labelCountry = (TextView) findViewById(R.id.labelCountry);
        labelNotifiedBy = (TextView) findViewById(R.id.labelNoticedBy);
        labelBirthDate = (TextView) findViewById(R.id.labelBirthDate);
        labelAnniversary = (TextView) findViewById(R.id.labelAnniversary);
        editTextPhoneNumber = (EditText) findViewById(R.id.editTextPhoneNumber);


        inputTextLayoutFirstName = (TextInputLayout) findViewById(R.id.inputTextLayoutFirstName);
        inputTextLayoutLastName = (TextInputLayout) findViewById(R.id.inputTextLayoutLastName);
        inputTextLayoutEmail = (TextInputLayout) findViewById(R.id.inputTextLayoutEmail);
        inputTextLayoutPassword = (TextInputLayout) findViewById(R.id.inputTextLayoutPassword);
        inputTextLayoutConfirmPassword = (TextInputLayout) findViewById(R.id.inputTextLayoutConfirmPassword);
        inputTextLayoutCompany = (TextInputLayout) findViewById(R.id.inputTextLayoutCompany);
        inputTextLayoutPosition = (TextInputLayout) findViewById(R.id.inputTextLayoutPosition);
        inputTextLayoutAddress = (TextInputLayout) findViewById(R.id.inputTextLayoutAddress);


        inputTextFirstName = (TextInputEditText) findViewById(R.id.inputTextFirstName);
        inputTextLastName = (TextInputEditText) findViewById(R.id.inputTextLastName);
        inputTextEmail = (TextInputEditText) findViewById(R.id.inputTextEmail);
        inputTextPassword = (TextInputEditText) findViewById(R.id.inputTextPassword);
        inputTextConfirmPassword = (TextInputEditText) findViewById(R.id.inputTextConfirmPassword);
        inputTextCompany = (TextInputEditText) findViewById(R.id.inputTextCompany);
        inputTextPosition = (TextInputEditText) findViewById(R.id.inputTextPosition);
        inputTextAddress = (TextInputEditText) findViewById(R.id.inputTextAddress);

        relativeLayoutTitle = (RelativeLayout) findViewById(R.id.relativeLayoutTitle);
        relativeLayoutPhoneCode = (RelativeLayout) findViewById(R.id.relativeLayoutPhoneCode);
        relativeLayoutNationality = (RelativeLayout) findViewById(R.id.relativeLayoutNationality);
        relativeLayoutCountry = (RelativeLayout) findViewById(R.id.relativeLayoutCountry);
        relativeLayoutNoticedBy = (RelativeLayout) findViewById(R.id.relativeLayoutNoticedBy);
        relativeLayoutBirthDate = (RelativeLayout) findViewById(R.id.relativeLayoutBirthDate);
        relativeLayoutAnniversary = (RelativeLayout) findViewById(R.id.relativeLayoutAnniversary);
        relativeLayoutUploadPhoto = (RelativeLayout) findViewById(R.id.relativeLayoutUploadPhoto);
        relativeLayoutReset = (RelativeLayout) findViewById(R.id.relativeLayoutReset);
        relativeLayoutNext = (RelativeLayout) findViewById(R.id.relativeLayoutNext);
        relativeLayoutUploadText = (RelativeLayout) findViewById(R.id.relativeLayoutUploadText);

        linearLayoutPhoneCode = (LinearLayout) findViewById(R.id.linearLayoutPhoneCode);
        recycleViewPhoneCode = (RecyclerView) findViewById(R.id.recycleViewPhoneCode);
        // The layout manager is set here because readFile, called a few lines below, attaches the
        // adapter to this RecyclerView.
        recycleViewPhoneCode.setLayoutManager(new LinearLayoutManager(context));
        labelCountryCode = (TextView) findViewById(R.id.labelCountryCode);
        imageViewPhoneCodeClose = (ImageView) findViewById(R.id.imageViewPhoneCodeClose);

        // Tapping the dial-code label only opens the panel; the close icon below hides it again.
        labelCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutPhoneCode.setVisibility(View.VISIBLE);
            }
        });
        imageViewPhoneCodeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutPhoneCode.setVisibility(View.GONE);
            }
        });
        // Created before readFile runs, because readFile appends into it. If opening the asset
        // throws IOException it is only printed and the dial-code list stays empty.
        arrayListPhone = new ArrayList<>();
        try {
            readFile("countryList.txt");
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        imageViewPhoto = (ImageView) findViewById(R.id.imageViewPhoto);
        // Each time the email field loses focus the typed text is sent to the server, even when
        // empty or badly formed. Every check shows a new progress dialog until it answers.
        inputTextEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    checkEmail(inputTextEmail.getText().toString());
                }
            }
        });

        // Created empty; getMetadata fills the four named lists later. A dropdown opened before
        // that reply shows an empty list.
        arrayList = new ArrayList<>();
        arrayListTitle = new ArrayList<>();
        arrayListNationality = new ArrayList<>();
        arrayListCountry = new ArrayList<>();
        arrayListNotifyBy = new ArrayList<>();

        relativeLayoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // arrayList is pointed at the shared list itself, not a copy. The argument 0 tells
                // openSelection to fill the title label and selectedPositionTitle.
                arrayList = arrayListTitle;
                openSelection(0);
            }
        });
        relativeLayoutNoticedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList = arrayListNotifyBy;
                openSelection(1);
            }
        });
        relativeLayoutCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList = arrayListCountry;
                openSelection(2);
            }
        });
        relativeLayoutNationality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayList = arrayListNationality;
                openSelection(3);
            }
        });
        relativeLayoutBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status is set before show because one dialog serves both dates, and onDateSet
                // reads status when the user confirms.
                status = 0;
                datePickerDialog.show();
            }
        });
        relativeLayoutAnniversary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 1;
                datePickerDialog.show();
            }
        });

        relativeLayoutUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when
                // both permissions are granted. With one denied the sum is -1, with both denied
                // -2, and either way the request is made instead of opening the picker.
                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        + ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    // Ask for the storage permissions before picking a photo
                    ActivityCompat.requestPermissions(ActivityPrestigeApply.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            },
                            REQUEST_PERMISSIONS);
                } else {
                    // Request code 3 is the one onActivityResult checks before reading the picked
                    // image.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
                }
            }
        });
        relativeLayoutNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // valid() stops at the first failing field, so only one error shows at a time and
                // nothing is sent until every required field passes.
                if (valid()) {
                    addPrestigeClub();
                }
            }
        });
    }

    /**
     * Looks up the picked image's file path from the DATA column of the content URI and returns
     * the value in the first row. loadInBackground runs the query on the calling thread, here the
     * UI thread during onActivityResult.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }

    /**
     * File path of the picked image. addPrestigeClub uploads it when bitmap is non-null.
     */
    File file;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request code with RESULT_OK is handled; a cancelled pick leaves the
        // earlier photo, file and bitmap as they were.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            uri = data.getData();
            bitmap = null;
            try {
                // The upload hint is hidden before the path lookup and decode, so it stays hidden
                // even if either of them fails below.
                relativeLayoutUploadText.setVisibility(View.GONE);

                // file is set before decoding. If the lookup throws, bitmap stays null from the
                // line above, so a plain request is sent even though file may still hold an
                // earlier pick's path.
                file = new File(getRealPathFromURI(uri));
                Log.e("path", "--" + uri.getPath());
                // The full image is decoded into memory; it serves as the preview and as the flag
                // that switches addPrestigeClub to multipart.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                imageViewPhoto.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                // No file path for the pick (no row, or an empty DATA column): no photo.
                e.printStackTrace();
            }
        }
    }


    /**
     * Clears earlier errors, then checks email, first name, last name, password, confirm password,
     * password match, phone and address in that order. The first failure gets an error message,
     * focus and the soft keyboard, and the method returns false. Title, company, position and both
     * dates are not checked.
     */
    boolean valid() {
        inputTextFirstName.setError(null);
        inputTextLastName.setError(null);
        inputTextEmail.setError(null);
        inputTextPassword.setError(null);
        inputTextConfirmPassword.setError(null);
        inputTextAddress.setError(null);
        editTextPhoneNumber.setError(null);

        if (inputTextEmail.getText().toString().equals("") || !Patterns.EMAIL_ADDRESS.matcher(inputTextEmail.getText().toString()).matches()) {
            inputTextLayoutEmail.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextEmail.setError("Please enter Email");
            inputTextEmail.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputTextEmail, InputMethodManager.SHOW_IMPLICIT);

            return false;
        } else if (inputTextFirstName.getText().toString().equals("")) {
            inputTextLayoutFirstName.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextFirstName.setError("Please enter First name");
            inputTextFirstName.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputTextFirstName, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (inputTextLastName.getText().toString().equals("")) {
            inputTextLayoutLastName.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextLastName.setError("Please enter last name");
            inputTextLastName.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputTextLastName, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (inputTextPassword.getText().toString().equals("")) {
            inputTextLayoutPassword.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextPassword.setError("Please Enter Password");
            inputTextPassword.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputTextPassword, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (inputTextConfirmPassword.getText().toString().equals("")) {
            inputTextLayoutConfirmPassword.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextConfirmPassword.setError("Please Enter Password");
            inputTextConfirmPassword.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputTextConfirmPassword, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (!inputTextConfirmPassword.getText().toString().equals(inputTextPassword.getText().toString())) {
            inputTextLayoutConfirmPassword.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextConfirmPassword.setError("Password and confirm password doesn't match");
            inputTextConfirmPassword.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputTextConfirmPassword, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        else if (editTextPhoneNumber.getText().toString().equals("")) {
             editTextPhoneNumber.setError("Please valid mobile number");
            editTextPhoneNumber.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editTextPhoneNumber, InputMethodManager.SHOW_IMPLICIT);
            return false;
        } else if (inputTextAddress.getText().toString().equals("")) {
            inputTextLayoutAddress.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextAddress.setError("Please Enter Address");
            inputTextAddress.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputTextAddress, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }
        return true;
    }

    /**
     * Builds the card carousel from the subtypes and registers this activity as scroll and
     * item-changed listener. The listeners are added, not replaced, on each call. Scrolling to
     * position 0 keeps the carousel on the same first card whose name, price and id getData writes
     * next.
     */
    public void setCardAdepter(ArrayList<SubType> cardList) {
        evaluator = new ArgbEvaluator();
        itemPicker.setAdapter(new AdepterPrestigeVipCard(context, cardList));
        itemPicker.addScrollListener(this);
        itemPicker.addOnItemChangedListener(this);
        itemPicker.scrollToPosition(0);
        // Cards away from the centre shrink toward 80 percent of full size.
        itemPicker.setItemTransformer(new ScaleTransformer.Builder().setMinScale(0.8f).build());

    }


    /**
     * The labels and selectedType follow the card nearer the centre while a scroll is in progress
     * (the incoming one past halfway), so the submitted type is the card the scroll settles on.
     */
    @Override
    public void onScroll(float scrollPosition,
                         int currentIndex, int newIndex,
                         AdepterPrestigeVipCard.ViewHolder currentHolder,
                         AdepterPrestigeVipCard.ViewHolder newCurrent) {
        if (currentHolder != null && newCurrent != null) {
            // The sign of scrollPosition gives the direction, so its absolute value measures
            // progress toward the new card. For example -0.7 gives 0.7, past 0.5, so the incoming
            // card's data is shown; exactly 0.5 still keeps the current card.
            float positionOffset = Math.abs(scrollPosition);
            AdepterPrestigeVipCard.ViewHolder centred = positionOffset > 0.5f ? newCurrent : currentHolder;

            labelCardName.setText(centred.data);
            // bhd is shown with a "BHD " prefix, the same format getData uses for the first card.
            labelBhd.setText("BHD " + centred.bhd);
            selectedType = centred.typeId;
        }
    }

    @Override
    public void onCurrentItemChanged(@Nullable AdepterPrestigeVipCard.ViewHolder viewHolder, int adapterPosition) {
        // The holder can be null, so it is checked. Only the newly current card is tinted here.
        if (viewHolder != null)
            viewHolder.setOverlayColor(currentOverlayColor);
    }

    /**
     * Blends two ARGB colours by fraction with the shared ArgbEvaluator; fraction 0 returns
     * startValue and 1 returns endValue.
     */
    private int interpolate(float fraction, int startValue, int endValue) {
        return (int) evaluator.evaluate(fraction, startValue, endValue);
    }


    /**
     * Shows the toolbar title and back arrow; the arrow finishes the activity, as the home case in
     * onClick does.
     */
    public void setMenu() {
        TextView labelTitle = (TextView) findViewById(R.id.labelMenuTitle);
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        labelTitle.setVisibility(View.VISIBLE);
        imageViewBack.setVisibility(View.VISIBLE);
        labelTitle.setTextSize(16);
        labelTitle.setText(context.getResources().getString(R.string.applyForPrestigeClub));

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds one date dialog shared by the birth-date and anniversary rows. It opens at 1970 with
     * today's month and day, and its latest selectable date is capped below.
     */
    public void setDatePicker() {
        final Calendar calendar = Calendar.getInstance();

        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Locale.ENGLISH keeps the digits ASCII, so addPrestigeClub can split the label
                // text again with the pattern yyyy-MM-dd.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Calendar pickedDate = Calendar.getInstance();
                // The picker's month is 0-based, as Calendar.set expects, and the MM pattern
                // prints it 1-based. For example year 1990, month 4, day 9 becomes "1990-05-09".
                pickedDate.set(year, month, dayOfMonth);
                if (status == 0)
                    labelBirthDate.setText(simpleDateFormat.format(pickedDate.getTime()));
                else
                    labelAnniversary.setText(simpleDateFormat.format(pickedDate.getTime()));
            }
        }, 1970, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // Removes the dialog's window title before it is first shown.
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The latest selectable date is today less 18 years.
        datePickerDialog.getDatePicker().setMaxDate(ServerUtility.addDate(new Date(), Calendar.YEAR, -18).getTime());
    }


    /**
     * The status parameter hides the date field of the same name: 0 is title, 1 is notified-by, 2
     * is country and 3 is nationality. The rows are taken from arrayList, so the caller must point
     * it at the matching list first.
     */
    private void openSelection(final int status) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_drop_down);
        ListView listView = (ListView) dialog.findViewById(R.id.listView);
        ImageView imageViewCancel = (ImageView) dialog.findViewById(R.id.imageViewCancel);
        TextView textViewTitle = (TextView) dialog.findViewById(R.id.textViewTitle);
        // Built anew on each opening from the list arrayList points to at this moment.
        dropDownAdapter = new DropDownAdapter(context, arrayList);

        // The dialog heading copies the text currently in the matching label, and the stored
        // position sets which row the adapter highlights.
        if (status == 0) {
            textViewTitle.setText(labelTitle.getText());
            dropDownAdapter.selectedPosition = selectedPositionTitle;
        } else if (status == 1) {
            textViewTitle.setText(labelNotifiedBy.getText());
            dropDownAdapter.selectedPosition = selectedPositionNotify;
        } else if (status == 2) {
            textViewTitle.setText(labelCountry.getText());
            dropDownAdapter.selectedPosition = selectedPositionCountry;
        } else if (status == 3) {
            textViewTitle.setText(labelNationality.getText());
            dropDownAdapter.selectedPosition = selectedPositionNationality;
        }
        listView.setAdapter(dropDownAdapter);

        // Refreshes the list after selectedPosition was set, so the highlighted row is drawn.
        dropDownAdapter.notifyDataSetChanged();

        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // Writes the picked name into the matching label and keeps its position, so the
                // next opening highlights it; the names in these labels, not ids, are what
                // addPrestigeClub sends.
                if (status == 0) {
                    labelTitle.setText(arrayList.get(position).name);
                    selectedPositionTitle = position;
                } else if (status == 1) {
                    labelNotifiedBy.setText(arrayList.get(position).name);
                    selectedPositionNotify = position;
                } else if (status == 2) {
                    labelCountry.setText(arrayList.get(position).name);
                    selectedPositionCountry = position;
                } else if (status == 3) {
                    labelNationality.setText(arrayList.get(position).name);
                    selectedPositionNationality = position;
                }
                // Whatever dropdown was used, selectTitle takes that item's id.
                selectTitle = arrayList.get(position).id;
                dropDownAdapter.notifyDataSetChanged();

                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Does nothing when offline. Otherwise it loads titles, notification types, nationalities and
     * countries into their lists and shows the first entry of each in its label, but only when the
     * reply's res is "1". Entries are appended, so a second successful reply adds them again.
     */
    public void getMetadata() {
        if (ServerUtility.isOnline(context)) {
            Call<MetadataResponse> call = ApiClient.getClient_3().getMetadata();
            call.enqueue(new Callback<MetadataResponse>() {
                @Override
                public void onResponse(Call<MetadataResponse> call, Response<MetadataResponse> response) {
                    if (response.body() != null && response.body().getRes().equals("1")) {
                        // Titles and notification types arrive as plain strings, so each becomes a
                        // Simple with the same text as both id and name.
                        for (int i = 0; i < response.body().getTitles().size(); i++)
                            arrayListTitle.add(new Simple(response.body().getTitles().get(i), response.body().getTitles().get(i)));
                        for (int i = 0; i < response.body().getNotificationTypes().size(); i++)
                            arrayListNotifyBy.add(new Simple(response.body().getNotificationTypes().get(i), response.body().getNotificationTypes().get(i)));
                        // Nationalities and countries use their numeric id turned into text, so an
                        // id of 17 becomes "17", with the name as display text.
                        for (int i = 0; i < response.body().getNationalities().size(); i++)
                            arrayListNationality.add(new Simple(response.body().getNationalities().get(i).getId() + "", response.body().getNationalities().get(i).getName()));
                        for (int i = 0; i < response.body().getCountries().size(); i++)
                            arrayListCountry.add(new Simple(response.body().getCountries().get(i).getId() + "", response.body().getCountries().get(i).getName()));
                        // get(0) on each list needs at least one entry from the reply; an empty
                        // list here throws IndexOutOfBoundsException.
                        labelTitle.setText(arrayListTitle.get(0).name);
                        labelNotifiedBy.setText(arrayListNotifyBy.get(0).name);
                        labelCountry.setText(arrayListCountry.get(0).name);
                        labelNationality.setText(arrayListNationality.get(0).name);
                    }
                }

                @Override
                public void onFailure(Call<MetadataResponse> call, Throwable t) {
                    // A failed request shows an alert and leaves the dropdown lists empty.
                    ServerUtility.showAlert(context, "", Messages.TransctionFailed);
                }
            });
        }
    }

    /**
     * Does nothing when offline. Otherwise it shows progress and requests membership types in
     * English, sending "YES" or "NO" for the login state and the session user id. Only the first
     * membership type's subtypes reach the carousel.
     */
    public void getData() {
        if (ServerUtility.isOnline(context)) {

            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            Call<MembershipTypeResponse> call = ApiClient.getClient_3().getMembershipTypes("en", session.isLogin() ? "YES" : "NO", session.getUserId());
            call.enqueue(new Callback<MembershipTypeResponse>() {
                @Override
                public void onResponse(Call<MembershipTypeResponse> call, Response<MembershipTypeResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    if (response.body() != null) {
                        // Needs at least one membership type with at least one subtype; the get(0)
                        // calls throw on empty lists.
                        Log.e("card Count", "" + response.body().getMembershipTypes().get(0).getSubTypes().size());
                        setCardAdepter(response.body().getMembershipTypes().get(0).getSubTypes());
                        labelCardName.setText(response.body().getMembershipTypes().get(0).getSubTypes().get(0).getName());
                        labelBhd.setText("BHD " + response.body().getMembershipTypes().get(0).getSubTypes().get(0).getPrice());
                        // The first card's id is chosen up front so an application sent before any
                        // scroll still has a type.
                        selectedType = response.body().getMembershipTypes().get(0).getSubTypes().get(0).getId() + "";
                    }
                    // Metadata is requested only after this reply, even with a null body, which
                    // orders the two calls. A failed card request never fetches metadata.
                    getMetadata();
                }

                @Override
                public void onFailure(Call<MembershipTypeResponse> call, Throwable t) {
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }


    /**
     * Does nothing when offline. A res of "1" means the address is accepted and is only logged;
     * any other res shows the server's message as the email field's error. A null body ends the
     * call quietly after the progress dialog is hidden.
     */
    public void checkEmail(String email) {
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            Call<EmailCheckResponse> call = ApiClient.getClient_3().checkEmail("en", email);
            call.enqueue(new Callback<EmailCheckResponse>() {
                @Override
                public void onResponse(Call<EmailCheckResponse> call, Response<EmailCheckResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    if (response.body() == null) return;

                    if (response.body().getRes().equals("1")) {
                        Log.e("Count", "" + response.body().getRes());
                    } else {
                        inputTextLayoutEmail.setHintTextAppearance(R.style.MyHintTextColor);
                        inputTextEmail.setError(response.body().getMsg());
                        // Focus returns to the email field, so leaving it again fires another
                        // check.
                        inputTextEmail.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(inputTextEmail, InputMethodManager.SHOW_IMPLICIT);
                    }
                }

                @Override
                public void onFailure(Call<EmailCheckResponse> call, Throwable t) {
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }


    /**
     * Does nothing when offline. Otherwise it shows progress, splits both date labels into year,
     * month and day, and sends the form as plain values or, when bitmap is set, as text/plain
     * parts plus the image part. Both forms pass the same values in the same order, and the last
     * two arguments are "Yes" and the user id only when logged in, else null.
     */
    public void addPrestigeClub() {
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            String birthyear = "";
            String birthMonth = "";
            String birthDate = "";

            String anniYear = "";
            String anniMonth = "";
            String anniDate = "";

            // An empty label leaves year, month and day as empty strings. "1990-05-09" gives
            // "1990", "05" and "09".
            if (!labelBirthDate.getText().toString().equals("")) {
                birthyear = ServerUtility.changeDateformat("yyyy-MM-dd", "yyyy", labelBirthDate.getText().toString());
                birthMonth = ServerUtility.changeDateformat("yyyy-MM-dd", "MM", labelBirthDate.getText().toString());
                birthDate = ServerUtility.changeDateformat("yyyy-MM-dd", "dd", labelBirthDate.getText().toString());
            }
            if (!labelAnniversary.getText().toString().equals("")) {
                anniYear = ServerUtility.changeDateformat("yyyy-MM-dd", "yyyy", labelAnniversary.getText().toString());
                anniMonth = ServerUtility.changeDateformat("yyyy-MM-dd", "MM", labelAnniversary.getText().toString());
                anniDate = ServerUtility.changeDateformat("yyyy-MM-dd", "dd", labelAnniversary.getText().toString());
            }
            Call<ApplyPrestigeClubResponse> call;
            // With no decoded photo the values go as plain strings. Title, nationality, country
            // and notified-by are sent as the names shown in their labels.
            if (bitmap == null)
                call = ApiClient.getClient_3().addPrestigeClub(null, "1",
                        labelTitle.getText().toString(),
                        inputTextFirstName.getText().toString(),
                        inputTextLastName.getText().toString(),
                        inputTextEmail.getText().toString(),
                        inputTextPassword.getText().toString(),
                        inputTextConfirmPassword.getText().toString(),
                        editTextPhoneNumber.getText().toString(),
                        labelNationality.getText().toString(),
                        labelCountry.getText().toString(),
                        birthyear, birthMonth,
                        birthDate, "2",
                        labelNotifiedBy.getText().toString(),
                        selectedType,
                        inputTextAddress.getText().toString(),
                        inputTextCompany.getText().toString(),
                        inputTextPosition.getText().toString(),
                        anniYear, anniMonth,
                        anniDate, session.isLogin() ? "Yes" : null, session.isLogin() ? session.getUserId() : null);
            else {
                // The image part is read from file, the path taken from the picker, not from the
                // in-memory bitmap.
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                call = ApiClient.getClient_3().addPrestigeClub(null, RequestBody.create(MediaType.parse("text/plain"), "1")
                        , RequestBody.create(MediaType.parse("text/plain"), labelTitle.getText().toString())
                        , RequestBody.create(MediaType.parse("text/plain"), inputTextFirstName.getText().toString())
                        , RequestBody.create(MediaType.parse("text/plain"), inputTextLastName.getText().toString())
                        , RequestBody.create(MediaType.parse("text/plain"), inputTextEmail.getText().toString())
                        , RequestBody.create(MediaType.parse("text/plain"), inputTextPassword.getText().toString())
                        , RequestBody.create(MediaType.parse("text/plain"), inputTextConfirmPassword.getText().toString())
                        , RequestBody.create(MediaType.parse("text/plain"), editTextPhoneNumber.getText().toString())
                        , RequestBody.create(MediaType.parse("text/plain"), labelNationality.getText().toString())
                        , RequestBody.create(MediaType.parse("text/plain"), labelCountry.getText().toString())
                        , RequestBody.create(MediaType.parse("text/plain"), birthyear)
                        , RequestBody.create(MediaType.parse("text/plain"), birthMonth)
                        , RequestBody.create(MediaType.parse("text/plain"), birthDate)
                        , RequestBody.create(MediaType.parse("text/plain"), "2")
                        , RequestBody.create(MediaType.parse("text/plain"), labelNotifiedBy.getText().toString())
                        , RequestBody.create(MediaType.parse("text/plain"), selectedType)
                        , RequestBody.create(MediaType.parse("text/plain"), inputTextAddress.getText().toString())
                        , RequestBody.create(MediaType.parse("text/plain"), inputTextCompany.getText().toString())
                        , RequestBody.create(MediaType.parse("text/plain"), inputTextPosition.getText().toString())
                        , RequestBody.create(MediaType.parse("text/plain"), anniYear)
                        , RequestBody.create(MediaType.parse("text/plain"), anniMonth)
                        , RequestBody.create(MediaType.parse("text/plain"), anniDate)
                        , requestBody, session.isLogin() ? RequestBody.create(MediaType.parse("text/plain"), "Yes") : null, session.isLogin() ? RequestBody.create(MediaType.parse("text/plain"), session.getUserId()) : null);
            }
            // A null body only hides progress. A result of "success" opens the payment screen with
            // the profile and payment order as extras and keeps this screen open; onResume later
            // closes it when ServerUtility.isPaymentDone is set. Any other result shows a generic
            // alert, and a network failure only hides progress.
            call.enqueue(new Callback<ApplyPrestigeClubResponse>() {
                @Override
                public void onResponse(Call<ApplyPrestigeClubResponse> call, Response<ApplyPrestigeClubResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    if (response.body() == null) return;
                    if (response.body().getResult().equals("success")) {
                        Log.e("result", "" + response.body().getResponse());
                        Intent intent = new Intent(context, ActivityPrestigePayment.class);
                        intent.putExtra("data", response.body().getResponse().getProfile());
                        intent.putExtra("paymentOrder", response.body().getResponse().getPaymentOrder());
                        startActivity(intent);
                    } else {
                        Log.e("Result", "" + response.body().getResponse());
                        ServerUtility.showAlert(context, "", "Something went wrong! Please try again");

                    }
                }

                @Override
                public void onFailure(Call<ApplyPrestigeClubResponse> call, Throwable t) {
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }

    /**
     * Reads the asset line by line and parses it as a JSON array of objects with name and
     * dial_code, adding one PhoneCode per object, then attaches the adapter. A parse error is
     * printed and ends the loop; entries added before it stay in the list, but the adapter is not
     * attached. The reader is closed in finally, and the returned string is always empty.
     */
    private String readFile(String file) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(file)));
        String line = "";
        StringBuilder stringBuilder = new StringBuilder();

        try {
            while ((line = reader.readLine()) != null) {
                // Lines are joined without newlines, which does not change how the JSON parses,
                // since whitespace between JSON tokens is insignificant.
                stringBuilder.append(line);
            }
            JSONArray jsonArray = new JSONArray(stringBuilder.toString());
            Log.e("list", "" + jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Log.e("list", i + " " + jsonObject.getString("name") + "-" + jsonObject.getString("dial_code"));
                PhoneCode phoneCode = new PhoneCode(jsonObject.getString("name"), jsonObject.getString("dial_code"));
                arrayListPhone.add(phoneCode);
            }
            adapterPhoneCodeList = new AdapterPhoneCodeList(context, arrayListPhone);
            recycleViewPhoneCode.setAdapter(adapterPhoneCodeList);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            reader.close();

        }
        return "";
    }
}
