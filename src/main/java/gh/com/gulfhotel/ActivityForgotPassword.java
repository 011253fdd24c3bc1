/*
 * Takes an email address and asks the server to start a password reset for it. Tapping continue
 * first runs valid, which rejects only an empty field. ForgotPassword then sends the email with a
 * fixed "en" language through getClient_3 and shows the server's message, or a fixed failure
 * message when the request fails.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gh.com.gulfhotel.model.model.forgotPassword.ForgotPasswordResponse;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.Messages;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.webapi.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityForgotPassword extends AppCompatActivity {

    Context context;
    TextInputLayout inputTextLayoutEmail;
    TextInputEditText inputTextEmail;

    RelativeLayout relativeLayoutContinue;

    DelayedProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        context = this;

        init();
        setMenu();
    }

    /**
     * Unlike the other screens, the menu icon is left as the layout sets it; the bottom image,
     * title and back icon are shown, and back closes the activity.
     */
    public void setMenu(){
        ImageView imageViewMenu = findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = findViewById(R.id.imageViewBack);
        ImageView imageViewBottom = findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle = findViewById(R.id.labelMenuTitle);


        imageViewBottom.setVisibility(View.VISIBLE);
        labelMenuTitle.setVisibility(View.VISIBLE);

        imageViewBack.setVisibility(View.VISIBLE);
        labelMenuTitle.setText(getResources().getString(R.string.fpTitle));

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    public void init() {

        relativeLayoutContinue = findViewById(R.id.relativeLayoutContinue);

        inputTextLayoutEmail = findViewById(R.id.inputTextLayoutEmail);
        inputTextEmail = findViewById(R.id.inputTextEmail);

        relativeLayoutContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The request is sent only when the field passes valid.
                if(valid()) {
                    ForgotPassword();
                }
            }
        });
    }

    /**
     * Errors are cleared first, so a corrected field loses its old error. Only an empty string
     * fails; a field of spaces passes, and the address format is not checked.
     */
    boolean valid(){

        inputTextEmail.setError(null);
        inputTextLayoutEmail.setError(null);

        boolean valid = true;

        if(inputTextEmail.getText().toString().equals("")) {
            // The hint style is changed only when validation fails.
            inputTextLayoutEmail.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextEmail.setError("Please enter email address");
            valid = false;
        }

        return valid;
    }

    public void ForgotPassword() {

        // Offline, nothing is sent and the user sees no message.
        if(ServerUtility.isOnline(context)) {

            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog,getSupportFragmentManager());

            // The language is always "en", whatever the device locale.
            String lang = "en";

            // The email is sent exactly as typed, without trimming.
            Call<ForgotPasswordResponse> call = ApiClient.getClient_3().ForgotPassword(lang, inputTextEmail.getText().toString() );

            call.enqueue(new Callback<ForgotPasswordResponse>() {
                @Override
                public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {

                    ServerUtility.hideProgressbar(progressDialog);

                    // With a null body the progress dialog is hidden but no alert is shown.
                    if (response.body() != null) {

                        Log.e("Count", String.valueOf(response.body()));

                        // The server's msg is shown in an alert with an empty title.
                        ServerUtility.showAlert(context,"", response.body().getMsg());

                    }

                }

                @Override
                public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                    // Log error here since request failed
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                    // A network failure shows the fixed Messages.TransctionFailed text instead of
                    // a server message.
                    ServerUtility.showAlert(context, "", Messages.TransctionFailed);
                }
            });

        }

    }
}
