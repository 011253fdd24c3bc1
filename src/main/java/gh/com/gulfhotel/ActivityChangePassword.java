/*
 * Changes a customer's password after checking the two password fields on the form. onCreate reads
 * the customer id from the intent, then init wires the submit button. Each tap runs valid, and
 * only a passing form leads to ChangePassword, which sends the id and the new password to the
 * server. A reply whose res is "1" is only logged; any other res shows the server's msg in an
 * alert.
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

public class ActivityChangePassword extends AppCompatActivity {
    Context context;
    TextInputLayout inputTextLayoutPassword, inputTextLayoutChangePassword;
    TextInputEditText inputTextPassword, inputTextChangePassword;
    RelativeLayout relativeLayoutChangePassword;
    DelayedProgressDialog progressDialog;
    /**
     * Filled from the "customer_id" extra. If the extra is absent it becomes null, and the
     * ""+cus_id in the request then sends the text "null".
     */
    String cus_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        context = this;
        cus_id = getIntent().getStringExtra("customer_id");
        init();
        setMenu();
    }

    public void setMenu() {

        ImageView imageViewMenu = (ImageView) findViewById(R.id.imageViewMenu);
        ImageView imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        ImageView imageViewBottom = (ImageView) findViewById(R.id.imageViewBottom);
        TextView labelMenuTitle = (TextView) findViewById(R.id.labelMenuTitle);
        imageViewBottom.setVisibility(View.VISIBLE);
        labelMenuTitle.setVisibility(View.VISIBLE);
        imageViewBack.setVisibility(View.VISIBLE);
        labelMenuTitle.setText(getResources().getString(R.string.cpChangePassword));
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void init() {
        relativeLayoutChangePassword = (RelativeLayout) findViewById(R.id.relativeLayoutChangePassword);
        inputTextLayoutPassword = (TextInputLayout) findViewById(R.id.inputTextLayoutPassword);
        inputTextLayoutChangePassword = (TextInputLayout) findViewById(R.id.inputTextLayoutChangePassword);
        inputTextPassword = (TextInputEditText) findViewById(R.id.inputTextPassword);
        inputTextChangePassword = (TextInputEditText) findViewById(R.id.inputTextChangePassword);
        relativeLayoutChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (valid()) {
                    ChangePassword();
                }
            }
        });

    }

    /**
     * Clears old errors first so they do not linger after a fix; all three checks then run in
     * order. The mismatch check can overwrite the confirm field's error. With password "abc" and
     * an empty confirm, "Please enter confirm password" is replaced by the mismatch message. With
     * both empty, they match and the empty-field messages stay.
     */
    boolean valid() {
        boolean status = true;
        inputTextPassword.setError(null);
        inputTextChangePassword.setError(null);

        if (inputTextPassword.getText().toString().equals("")) {
            status = false;
            inputTextLayoutPassword.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextPassword.setError("Please enter new password");
        }
        if (inputTextChangePassword.getText().toString().equals("")) {
            status = false;
            inputTextLayoutChangePassword.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextChangePassword.setError("Please enter confirm password");
        }
        // Compares the exact texts, so a trailing space in one field alone counts as a mismatch.
        if (!inputTextChangePassword.getText().toString().equals(inputTextPassword.getText().toString())) {
            status = false;
            inputTextLayoutChangePassword.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextChangePassword.setError("Password and confirm password doesn't match");
        }

        return status;

    }
    /**
     * Does nothing when offline. The language is fixed to "en" here, whatever the session setting
     * is.
     */
    public void ChangePassword() {
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            // Sends the confirm field's text; after valid passes it equals the password field, so
            // either would give the same value.
            Call<ForgotPasswordResponse> responsecall = ApiClient.getClient_3().ChangePassword("en", "" + cus_id,
                    ""+inputTextChangePassword.getText());
            responsecall.enqueue(new Callback<ForgotPasswordResponse>() {
                @Override
                public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                   ServerUtility.hideProgressbar(progressDialog);
                    // A null body only hides the dialog; no alert is shown.
                    if (response.body() != null) {
                        Log.e("Count", "" + response.body());

                        // Success is the string "1" in res; the form stays on screen and only the
                        // message is logged.
                        if (response.body().getRes().equals("1")) {
                            Log.e("Count", "" + response.body().getMsg());
                        } else {
                            Log.e("Count", "" + response.body().getMsg());
                            ServerUtility.showAlert(context, "", response.body().getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                    // Transport failures show the shared failure message, unlike non-"1" replies,
                    // which show the server's own msg.
                    ServerUtility.showAlert(context, "", Messages.TransctionFailed);
                }
            });

        }

    }
}
