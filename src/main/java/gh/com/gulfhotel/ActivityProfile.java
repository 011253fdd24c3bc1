/*
 * Shows and edits the signed-in guest's profile, then sends the changes back to the server.
 * onCreate reads the user id from Session, binds the views and wires their listeners. It then
 * calls getData, which fetches the account, fills the form and only then calls getMetadata to load
 * the four choice lists. The list rows open openSelection through the shared arrayList field, and
 * the two date rows share one DatePickerDialog, told apart by the status field. A gallery pick
 * sets bitmap and file, and updateProfile sends either a plain field call or, when bitmap is
 * non-null, a multipart call with the photo.
 */
package gh.com.gulfhotel;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import gh.com.gulfhotel.adepters.DropDownAdapter;
import gh.com.gulfhotel.model.model.Simple;
import gh.com.gulfhotel.model.model.login.LoginResponse;
import gh.com.gulfhotel.model.model.prestigeClub.MetadataResponse;
import gh.com.gulfhotel.model.model.prestigeClub.ProfileUpdateResponse;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.Messages;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form state in plain fields that the click listeners and Retrofit callbacks read and
 * write on the main thread; the four selectedPosition fields are static, so they outlive any one
 * instance.
 */
public class ActivityProfile extends AppCompatActivity {
    /**
     * Read once from the "userId" preference and used only by getAccount in getData; updateProfile
     * takes the id from session.getUserId() instead.
     */
    String cus_id = "";
    Context context;
    TextView labelCountryCode,labelAnniversary, labelNationality, labelCountry, labelNotifiedBy, labelBirthDate, labelTitle;
    ImageView imageViewPhoto, imageViewPhotoUpload;
    TextInputLayout inputTextLayoutFirstName, inputTextLayoutLastName, inputTextLayoutEmail, inputTextLayoutPhone, inputTextLayoutCompany;
    TextInputLayout inputTextLayoutPosition, inputTextLayoutAddress;
    TextInputEditText inputTextFirstName, inputTextLastName, inputTextEmail, inputTextPhone, inputTextPosition, inputTextCompany, inputTextAddress;
    RelativeLayout relativeLayoutNationality, relativeLayoutTitle, relativeLayoutCountry, relativeLayoutNoticedBy, relativeLayoutBirthDate,relativeLayoutAnniversary;
    RelativeLayout relativeLayoutNext, relativeLayoutReset, relativeLayoutUploadPhoto;
    /**
     * Receives the id of the last item picked in any of the four lists, whichever list it was.
     */
    String selectTitle = "";
    /**
     * arrayList points at whichever of the four lists the tapped row chose, and openSelection and
     * its item click read it. It must be set before openSelection runs. The four lists stay empty
     * until getMetadata's response arrives, so a dialog opened earlier shows no items.
     */
    ArrayList<Simple> arrayList, arrayListTitle, arrayListNationality, arrayListCountry, arrayListNotifyBy;
    /**
     * One dialog serves both birth date and anniversary; it is built in setDatePicker, and the
     * date rows only touch it when tapped.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Set to 0 by the birth date row and 1 by the anniversary row just before the dialog is shown;
     * onDateSet reads it to pick the label to fill.
     */
    int status = 0;
    Session session;

    /**
     * Starts as the "profileInfo" intent extra and is replaced by the account body in getData.
     */
    LoginResponse loginResponse;
    DropDownAdapter dropDownAdapter;
    DelayedProgressDialog progressDialog;

    /**
     * Static, so the highlighted choice survives reopening the dialog and also new instances of
     * this activity in the same process. Each is a list index, not an id, and the default 0
     * highlights the first item before anything is chosen.
     */
    public static int selectedPositionTitle = 0;
    public static int selectedPositionNationality = 0;
    public static int selectedPositionCountry = 0;
    public static int selectedPositionNotify = 0;

    /**
     * Doubles as a flag: non-null means a photo was picked and decoded, and updateProfile then
     * uploads file.
     */
    Bitmap bitmap;
    Uri uri;
    File file;



    /**
     * init must run before getData because the callbacks write into views and lists that init
     * binds and allocates. setDatePicker can follow, since the date rows only use the dialog on
     * tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        context = this;

        session = new Session(context);
        cus_id = session.getPrefValue("userId");
        loginResponse = (LoginResponse) getIntent().getSerializableExtra("profileInfo");


        setMenu();

        init();
        getData();
        setDatePicker();

    }

    /**
     * Reveals the title and back arrow in the shared menu layout; back finishes the activity
     * without saving anything.
     */
    public void setMenu() {
        TextView labelMenuTitle = (TextView) findViewById(R.id.labelMenuTitle);
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);

        labelMenuTitle.setVisibility(View.VISIBLE);
        imageViewBack.setVisibility(View.VISIBLE);

        labelMenuTitle.setTextSize(16);

        labelMenuTitle.setText(getResources().getString(R.string.profile));

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    /**
     * The four list rows each point arrayList at their list and pass a code from 0 to 3 that must
     * match the branches in openSelection. The lists are allocated below the listeners, which is
     * fine because the listeners read the fields only when clicked.
     */
    public void init() {
        labelCountryCode = (TextView) findViewById(R.id.labelCountryCode);
        labelNationality = (TextView) findViewById(R.id.labelNationality);
        labelCountry = (TextView) findViewById(R.id.labelCountry);
        labelNotifiedBy = (TextView) findViewById(R.id.labelNotifiedBy);
        labelBirthDate = (TextView) findViewById(R.id.labelBirthDate);
        labelAnniversary = (TextView) findViewById(R.id.labelAnniversary);
        labelTitle = (TextView) findViewById(R.id.labelTitle);

        inputTextLayoutFirstName = (TextInputLayout) findViewById(R.id.inputTextLayoutFirstName);
        inputTextLayoutLastName = (TextInputLayout) findViewById(R.id.inputTextLayoutLastName);
        inputTextLayoutEmail = (TextInputLayout) findViewById(R.id.inputTextLayoutEmail);
        inputTextLayoutPhone = (TextInputLayout) findViewById(R.id.inputTextLayoutPhone);
        inputTextLayoutCompany = (TextInputLayout) findViewById(R.id.inputTextLayoutCompany);
        inputTextLayoutPosition = (TextInputLayout) findViewById(R.id.inputTextLayoutPosition);
        inputTextLayoutAddress = (TextInputLayout) findViewById(R.id.inputTextLayoutAddress);

        inputTextFirstName = (TextInputEditText) findViewById(R.id.inputTextFirstName);
        inputTextLastName = (TextInputEditText) findViewById(R.id.inputTextLastName);
        inputTextEmail = (TextInputEditText) findViewById(R.id.inputTextEmail);
        inputTextPhone = (TextInputEditText) findViewById(R.id.inputTextPhone);
        inputTextCompany = (TextInputEditText) findViewById(R.id.inputTextCompany);
        inputTextPosition = (TextInputEditText) findViewById(R.id.inputTextPosition);
        inputTextAddress = (TextInputEditText) findViewById(R.id.inputTextAddress);

        relativeLayoutNationality = (RelativeLayout) findViewById(R.id.relativeLayoutNationality);
        relativeLayoutTitle = (RelativeLayout) findViewById(R.id.relativeLayoutTitle);
        relativeLayoutCountry = (RelativeLayout) findViewById(R.id.relativeLayoutCountry);
        relativeLayoutNoticedBy = (RelativeLayout) findViewById(R.id.relativeLayoutNoticedBy);
        relativeLayoutBirthDate = (RelativeLayout) findViewById(R.id.relativeLayoutBirthDate);
        relativeLayoutAnniversary = (RelativeLayout) findViewById(R.id.relativeLayoutAnniversary);
        relativeLayoutNext = (RelativeLayout) findViewById(R.id.relativeLayoutNext);
        relativeLayoutUploadPhoto = (RelativeLayout) findViewById(R.id.relativeLayoutUploadPhoto);

        relativeLayoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 makes openSelection write labelTitle and selectedPositionTitle; the codes
                // 1 to 3 below map to notify, country and nationality the same way.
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
        imageViewPhotoUpload = (ImageView) findViewById(R.id.imageViewPhotoUpload);
        imageViewPhoto = (ImageView) findViewById(R.id.imageViewPhoto);
        arrayList = new ArrayList<>();
        arrayListTitle = new ArrayList<>();
        arrayListNationality = new ArrayList<>();
        arrayListCountry = new ArrayList<>();
        arrayListNotifyBy = new ArrayList<>();

        // Birth date uses status 0 and anniversary uses status 1; onDateSet treats any value but 0
        // as anniversary.
        relativeLayoutBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Request code 3 is the only one onActivityResult handles.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 3);
            }
        });

        relativeLayoutNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // valid checks every field before returning, so each empty field shows its error
                // at once, and the update is sent only when all pass.
                if (valid()) {
                    updateProfile();
                }
            }
        });
    }

    /**
     * Asks the media provider for the DATA column of the picked image and returns the value in the
     * first row, which onActivityResult turns into the File to upload. loadInBackground is called
     * directly here, so the query runs on the calling thread. The cursor is closed before
     * returning.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        int column_index =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String result = cursor.getString(column_index);
        cursor.close();
        return result;
    }


    /**
     * Errors are cleared first, so a field fixed since the last tap loses its old message. Only
     * emptiness is checked: a single space passes, and company and position are never required.
     * Phone gets an error but no hint style change, unlike the other four.
     */
    boolean valid() {
        inputTextFirstName.setError(null);
        inputTextLastName.setError(null);
        inputTextEmail.setError(null);
        inputTextAddress.setError(null);
        inputTextPhone.setError(null);

        boolean valied = true;

        // An empty first name, for example, sets its error and makes the method return false, but
        // checking continues for the remaining fields.
        if (inputTextFirstName.getText().toString().equals("")) {
            inputTextLayoutFirstName.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextFirstName.setError("Please enter First name");
            valied = false;
        }
        if (inputTextLastName.getText().toString().equals("")) {
            inputTextLayoutLastName.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextLastName.setError("Please enter last name");
            valied = false;
        }
        if (inputTextEmail.getText().toString().equals("")) {
            inputTextLayoutEmail.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextEmail.setError("Please enter Email");
            valied = false;
        }
        if (inputTextAddress.getText().toString().equals("")) {
            inputTextLayoutAddress.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextAddress.setError("Please Enter Address");
            valied = false;
        }

        if (inputTextPhone.getText().toString().equals("")) {
            inputTextPhone.setError("Please valid mobile number");
            valied = false;
        }


        return valied;
    }

    /**
     * The dialog opens on today's date, and future dates are blocked. A chosen date is written as
     * yyyy-MM-dd in the English locale, the same pattern updateProfile parses. For 5 March 1990,
     * the picker passes monthOfYear 2 because months are zero-based; Calendar also counts from
     * zero, so the label becomes "1990-03-05".
     */
    public void setDatePicker() {

        final Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Calendar newDate = Calendar.getInstance();
                // newDate keeps the current time of day, but only the date part is formatted.
                newDate.set(year, monthOfYear, dayOfMonth);

                if (status == 0) {
                    labelBirthDate.setText(format.format(newDate.getTime()));
                } else {
                    labelAnniversary.setText(format.format(newDate.getTime()));
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Requested before the dialog is ever shown, so it drops the dialog's title area.
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The limit is the moment the dialog is built, not the moment it is shown.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

    }

    /**
     * Only request 3 with RESULT_OK is handled; a cancelled pick leaves any earlier photo state as
     * it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3 && resultCode == RESULT_OK) {
            uri = data.getData();
            // Cleared before decoding, so a failed pick also drops an earlier successful one, and
            // updateProfile falls back to the call without a photo.
            bitmap = null;

            try {
                // The path is resolved first; if that throws, bitmap stays null even though uri is
                // set.
                file = new File(getRealPathFromURI(uri));


                Log.e("path", "--" + uri.getPath());
                // Decodes the full image for the preview; this bitmap is also what tells
                // updateProfile to upload file.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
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
     * The status parameter is the list code from init and hides the date-picker field of the same
     * name. A new Dialog and adapter are built on each call. The heading is copied from the
     * matching label's current text, which after a pick is the chosen value rather than a caption.
     * The adapter starts with that list's stored highlight.
     */
    private void openSelection(final int status) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog layout draw its own shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_drop_down);
        final ListView listView = (ListView) dialog.findViewById(R.id.listView);
        ImageView imageViewCancel = (ImageView) dialog.findViewById(R.id.imageViewCancel);
        TextView textViewTitle = (TextView) dialog.findViewById(R.id.textViewTitle);

        dropDownAdapter = new DropDownAdapter(context, arrayList);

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
        dropDownAdapter.notifyDataSetChanged();
        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // For the matching code, the label gets the item's name and the static field keeps its
        // index, while selectTitle gets its id. updateProfile later sends the label text, so for
        // country and nationality the name is sent, not the numeric id.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
                selectTitle = arrayList.get(position).id;
                // Refreshes the list before the dialog closes; the next opening builds a new
                // adapter from the static index anyway.
                dropDownAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Called only from getData's onResponse, so the lists load after the profile request has
     * finished. Each run appends without clearing, which is why it must not run twice for one
     * screen. When the device is offline, nothing is sent and the lists stay empty.
     */
    public void getMetadata() {
        if (ServerUtility.isOnline(context)) {

            Call<MetadataResponse> call = ApiClient.getClient_3().getMetadata();

            call.enqueue(new Callback<MetadataResponse>() {
                @Override
                public void onResponse(Call<MetadataResponse> call, Response<MetadataResponse> response) {


                    // A null body or a res other than "1" adds nothing and shows no alert; only a
                    // transport failure alerts.
                    if (response.body() != null && response.body().getRes().equals("1")) {
                        for (int i = 0; i < response.body().getTitles().size(); i++) {
                            // Titles and notification types are plain strings, so each one serves
                            // as both id and name.
                            arrayListTitle.add(new Simple(response.body().getTitles().get(i), response.body().getTitles().get(i)));
                        }

                        for (int i = 0; i < response.body().getNotificationTypes().size(); i++) {
                            arrayListNotifyBy.add(new Simple(response.body().getNotificationTypes().get(i), response.body().getNotificationTypes().get(i)));
                        }

                        for (int i = 0; i < response.body().getNationalities().size(); i++) {
                            // Nationalities and countries carry a number id, turned into a string
                            // by prefixing "".
                            arrayListNationality.add(new Simple("" + response.body().getNationalities().get(i).getId(), response.body().getNationalities().get(i).getName()));
                        }

                        for (int i = 0; i < response.body().getCountries().size(); i++) {
                            arrayListCountry.add(new Simple("" + response.body().getCountries().get(i).getId(), response.body().getCountries().get(i).getName()));
                        }

                    }


                }

                @Override
                public void onFailure(Call<MetadataResponse> call, Throwable t) {
                    ServerUtility.showAlert(context, "", Messages.TransctionFailed);
                }
            });

        }
    }

    /**
     * Shows the progress dialog and fetches the account for cus_id. Any non-null body fills the
     * form, and getMetadata then runs whether or not there was a body. onFailure only logs and
     * hides the progress, so after a failed fetch the choice lists stay empty. When the device is
     * offline, nothing is fetched and the form keeps its layout text.
     */
    public void getData() {
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());

            Call<LoginResponse> call = ApiClient.getClient_3().getAccount("" + cus_id);
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    if (response.body() != null) {
                        Log.e("id", "" + cus_id);
                        Log.e("Count", response.body().getRes());
                        loginResponse = response.body();



                        inputTextFirstName.setText(loginResponse.getProfile().getFirstName());
                        inputTextLastName.setText(loginResponse.getProfile().getLastName());
                        inputTextEmail.setText(loginResponse.getProfile().getEmail());
                        inputTextPhone.setText(loginResponse.getProfile().getMobile());
                        inputTextCompany.setText(loginResponse.getProfile().getCompany());
                        inputTextPosition.setText(loginResponse.getProfile().getPosition());
                        inputTextAddress.setText(loginResponse.getProfile().getAddress());
                        inputTextFirstName.setText(loginResponse.getProfile().getFirstName());
                        labelNationality.setText(loginResponse.getProfile().getNationality());
                        labelCountry.setText(loginResponse.getProfile().getCountry());
                        labelNotifiedBy.setText(loginResponse.getProfile().getNotification());
                        // The server's three parts are joined as they come; year "1990", month
                        // "03" and day "05" give "1990-03-05", the same shape the date picker
                        // writes.
                        labelBirthDate.setText(loginResponse.getProfile().getBirthdayYear() + "-" + loginResponse.getProfile().getBirthdayMonth() + "-" + loginResponse.getProfile().getBirthdayDay());
                        // The anniversary label is set only when all three parts are non-empty;
                        // otherwise it is left untouched.
                        if(!loginResponse.getProfile().getWeddingAnniYear().equals("") && !loginResponse.getProfile().getWeddingAnniMonth().equals("") && !loginResponse.getProfile().getWeddingAnniDay().equals(""))
                            labelAnniversary.setText(loginResponse.getProfile().getWeddingAnniYear() + "-" + loginResponse.getProfile().getWeddingAnniMonth() + "-" + loginResponse.getProfile().getWeddingAnniDay());
                        labelTitle.setText(loginResponse.getProfile().getTitle());



                        // Picasso loads the picture URL asynchronously into the preview; this sets
                        // neither bitmap nor file, so the update does not re-send it.
                        Picasso.with(context).load(loginResponse.getProfile().getPicture()).into(imageViewPhoto);



                    }
                    // Runs after a response of any kind, with or without a body.
                    getMetadata();
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);

                }
            });
        }
    }

    /**
     * Turns each date label back into year, month and day strings. It then sends every field as
     * the form shows it, always with the constant "1" after the user id. The argument order must
     * match the ApiClient method exactly, because the parameters are positional.
     */
    public void updateProfile() {
        if (ServerUtility.isOnline(context)) {


            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());

            String year = "";
            String month = "";
            String day = "";
            String anniYear = "";
            String anniMonth = "";
            String anniDay = "";

            // An empty label leaves all three parts as empty strings, which is how a missing date
            // is sent.
            if (!labelBirthDate.getText().toString().equals("")) {
                // "1990-03-05" gives "1990", "03" and "05" through the three patterns.
                year = ServerUtility.changeDateformat("yyyy-MM-dd", "yyyy", labelBirthDate.getText().toString());
                month = ServerUtility.changeDateformat("yyyy-MM-dd", "MM", labelBirthDate.getText().toString());
                day = ServerUtility.changeDateformat("yyyy-MM-dd", "dd", labelBirthDate.getText().toString());

            }
            if(!labelAnniversary.getText().toString().equals("")){
                anniYear = ServerUtility.changeDateformat("yyyy-MM-dd", "yyyy", labelAnniversary.getText().toString());
                anniMonth = ServerUtility.changeDateformat("yyyy-MM-dd", "MM", labelAnniversary.getText().toString());
                anniDay = ServerUtility.changeDateformat("yyyy-MM-dd", "dd", labelAnniversary.getText().toString());
            }

            Call<ProfileUpdateResponse> call;

            if (bitmap == null) {
                call = ApiClient.getClient_3().updateProfile(session.getUserId(), "1",
                        labelTitle.getText().toString(),
                        inputTextFirstName.getText().toString(),
                        inputTextLastName.getText().toString(),
                        inputTextEmail.getText().toString(),
                        inputTextPhone.getText().toString(),
                        labelNationality.getText().toString(),
                        labelCountry.getText().toString(),
                        year,
                        month,
                        day,
                        labelNotifiedBy.getText().toString(),
                        inputTextAddress.getText().toString(),
                        inputTextCompany.getText().toString(),
                        inputTextPosition.getText().toString(),
                        anniYear,
                        anniMonth,
                        anniDay

                );
            } else {
                // The body reads file when the request is written, so the file must still exist at
                // send time.
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

                call = ApiClient.getClient_3().updateProfile(
                        RequestBody.create(MediaType.parse("text/plain"), session.getUserId()),
                        RequestBody.create(MediaType.parse("text/plain"), "1"),
                        RequestBody.create(MediaType.parse("text/plain"), labelTitle.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), inputTextFirstName.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), inputTextLastName.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), inputTextEmail.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), inputTextPhone.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), labelNationality.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), labelCountry.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), year),
                        RequestBody.create(MediaType.parse("text/plain"), month),
                        RequestBody.create(MediaType.parse("text/plain"), day),
                        RequestBody.create(MediaType.parse("text/plain"), labelNotifiedBy.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), inputTextAddress.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), inputTextCompany.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), inputTextPosition.getText().toString()),
                        RequestBody.create(MediaType.parse("text/plain"), anniYear),
                        RequestBody.create(MediaType.parse("text/plain"), anniMonth),
                        RequestBody.create(MediaType.parse("text/plain"), anniDay),
                        requestFile);

            }

            // Success means a non-null body with res "1"; any other response shows the generic
            // alert. onFailure only logs and hides the progress, with no message to the user.
            call.enqueue(new Callback<ProfileUpdateResponse>() {
                @Override
                public void onResponse(Call<ProfileUpdateResponse> call, Response<ProfileUpdateResponse> response) {
                    ServerUtility.hideProgressbar(progressDialog);
                    if (response.body() != null && response.body().getRes().equals("1")) {

                        ServerUtility.showAlert(context, "Profile updated", "Profile updated successfully");

                    } else {
                        ServerUtility.showAlert(context, "", "Something went wrong! Please try again");
                    }

                }

                @Override
                public void onFailure(Call<ProfileUpdateResponse> call, Throwable t) {
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);

                }
            });
        }
    }
}
