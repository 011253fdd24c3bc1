/*
 * Signs a user in with email and password. onCreate builds the Session and then init wires four
 * click handlers. The login button runs valid() and then getLogin(), which goes ahead only when
 * ServerUtility.isOnline reports a connection. getLogin shows a DelayedProgressDialog, sends the
 * language "en" with the typed email and password through ApiClient.getClient_3().Login, and hides
 * the dialog in both callbacks. A result code of "1" stores the response through session.setUser
 * and closes the screen; any other code keeps the form open and shows an alert.
 */
package gh.com.gulfhotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gh.com.gulfhotel.model.model.login.LoginResponse;
import gh.com.gulfhotel.utility.DelayedProgressDialog;
import gh.com.gulfhotel.utility.ServerUtility;
import gh.com.gulfhotel.utility.Session;
import gh.com.gulfhotel.webapi.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityLogin extends AppCompatActivity {

    TextInputLayout inputTextLayoutEmail,inputTextLayoutPassword;
    TextInputEditText inputTextEmail,inputTextPassword;
    TextView labelForgotPassword;
    ImageView imageViewClose;
    RelativeLayout relativeLayoutLogin,relativeLayoutSignUp,linearLayoutLogin;

    /**
     * Set to this activity in onCreate before init, then used for intents, the Session, the online
     * check and alerts.
     */
    Context context;
    /**
     * A new dialog is made on each login attempt. The callbacks read this field when they fire, so
     * they hide whichever dialog was made last.
     */
    DelayedProgressDialog progressDialog;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        context = this;

        // The Session must exist before any login response arrives, because onResponse writes the
        // user into it.
        session = new Session(context);

        init();
    }

    public void init()
    {
        inputTextLayoutEmail =  findViewById(R.id.inputTextLayoutEmail);
        inputTextLayoutPassword =  findViewById(R.id.inputTextLayoutPassword);
        inputTextEmail =  findViewById(R.id.inputTextEmail);
        inputTextPassword =  findViewById(R.id.inputTextPassword);
        labelForgotPassword =  findViewById(R.id.labelForgotPassword);
        imageViewClose =  findViewById(R.id.imageViewClose);
        relativeLayoutLogin =  findViewById(R.id.relativeLayoutLogin);
        relativeLayoutSignUp =  findViewById(R.id.relativeLayoutSignUp);
        linearLayoutLogin =  findViewById(R.id.linearLayoutLogin);

        labelForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityForgotPassword.class);
                startActivity(intent);
            }
        });

        // The request is sent only when valid() passes; on failure valid() has already marked the
        // bad field and moved focus to it.
        relativeLayoutLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (valid())
                    getLogin();
            }
        });

        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Finishing after opening the sign-up screen means pressing back from there does not come
        // back to this login form.
        relativeLayoutSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ActivityPrestigeApply.class));
                finish();
            }
        });
    }

    /**
     * Checks the email and then the password, and stops at the first failure, so one tap marks at
     * most one field. For example, a well-formed email with a blank password skips the first
     * branch and returns false from the second.
     */
    boolean valid()
    {
        // The text is tested exactly as typed, with no trimming, and it must fully match
        // Patterns.EMAIL_ADDRESS, so surrounding spaces make it fail.
        if (inputTextEmail.getText().toString().equals("")
                || !Patterns.EMAIL_ADDRESS.matcher(inputTextEmail.getText().toString()).matches())
        {
            // The hint style switches to MyHintTextColor on failure, and nothing here switches it
            // back after a later success.
            inputTextLayoutEmail.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextEmail.setError("Please enter valid email");
            inputTextEmail.requestFocus();
            // Focus is moved first, so the implicit soft-keyboard request targets the field that
            // failed.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputTextEmail, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }
        else if (inputTextPassword.getText().toString().equals(""))
        {
            inputTextLayoutPassword.setHintTextAppearance(R.style.MyHintTextColor);
            inputTextPassword.setError("Please enter password");
            inputTextPassword.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputTextPassword, InputMethodManager.SHOW_IMPLICIT);
            return false;
        }

        return true;
    }

    /**
     * When offline the method does nothing at all: no dialog and no message.
     */
    public void getLogin() {
        if (ServerUtility.isOnline(context)) {
            progressDialog = new DelayedProgressDialog();
            ServerUtility.showProgressbar(progressDialog, getSupportFragmentManager());
            // The field text is read when the call is built, so edits made after the tap do not
            // affect this request.
            Call<LoginResponse> call = ApiClient.getClient_3().Login(
                    "en",
                    inputTextEmail.getText().toString(),
                    inputTextPassword.getText().toString());
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // The dialog is hidden before the body is checked, so it closes even when the
                    // body is missing.
                    ServerUtility.hideProgressbar(progressDialog);

                    // A null body, as with an error status, hides the dialog but shows no alert
                    // and leaves the form as it was.
                    if (response.body() != null) {
                        Log.e("Count", "" + response.body().getProfile());
                        if (response.body().getRes().equals("1")) {
                            // The whole response is handed to the Session, and finishing returns
                            // to the screen that opened the login.
                            session.setUser(response.body());
                            linearLayoutLogin.setVisibility(View.GONE);
                            finish();
                        } else {
                            linearLayoutLogin.setVisibility(View.VISIBLE);
                            ServerUtility.showAlert(context, "Invalid Information", "Invalid email or password");
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // A network failure is only logged and the dialog hidden; the user gets no
                    // alert.
                    Log.e("Error", t.toString());
                    ServerUtility.hideProgressbar(progressDialog);
                }
            });
        }
    }
}
