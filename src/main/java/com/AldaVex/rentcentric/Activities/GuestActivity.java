/*
 * Builds the sign-in form and routes each button. Submit validates the fields, then either
 * requests a reset mail or signs in. The other buttons open the reset copy of this screen,
 * registration, or the main screen as a guest. The isForgotPassword flag, read once from the
 * intent in onCreate, decides both what the form shows and which request Submit sends. Closing the
 * screen after a request is left to the callbacks.
 */
package com.AldaVex.rentcentric.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.AldaVex.rentcentric.CallBacks.CustomerForgetPasswordCallBack;
import com.AldaVex.rentcentric.CallBacks.LoginCallBack;
import com.AldaVex.rentcentric.Models.Requests.CustomerForgetPasswordRequest;
import com.AldaVex.rentcentric.Models.Requests.LoginRequest;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.Preferences.RememberPreferences;
import com.AldaVex.rentcentric.R;

/**
 * Start screen for users who are not signed in: sign in, sign up, or continue as a guest. Opened
 * with Role "ForgotPassword" it shows only the e-mail field and sends a reset mail; that callback
 * closes it on success.
 */
public class GuestActivity extends AppCompatActivity implements View.OnClickListener {

    TextInputEditText mail, password;
    CheckBox rememberMe;
    Button submit;
    RememberPreferences rememberPreferences;
    /**
     * Set only in onCreate; onClick reads it to skip the password check and send the reset request
     * instead.
     */
    boolean isForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest);
        rememberPreferences = new RememberPreferences(this);

        mail = findViewById(R.id.GuestMail);
        password = findViewById(R.id.GuestPassword);
        rememberMe = findViewById(R.id.GuestRememberMe);
        submit = findViewById(R.id.GuestSubmit);
        submit.setOnClickListener(this);
        findViewById(R.id.GuestForgotPassword).setOnClickListener(this);
        findViewById(R.id.GuestSignUp).setOnClickListener(this);
        findViewById(R.id.GuestContinue).setOnClickListener(this);

        // Any Role other than "ForgotPassword", including none, gives the normal sign-in form.
        isForgotPassword = "ForgotPassword".equals(getIntent().getStringExtra("Role"));
        if (isForgotPassword) {
            findViewById(R.id.GuestPasswordContainer).setVisibility(View.GONE);
            findViewById(R.id.GuestOptionsContainer).setVisibility(View.GONE);
            submit.setText("Send Reset E-Mail");
        } else if (rememberPreferences.getIsRememberMe()) {
            mail.setText(rememberPreferences.getMail());
            password.setText(rememberPreferences.getPassword());
            rememberMe.setChecked(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.GuestSubmit:
                // Checks run in order and stop at the first failure: empty mail, malformed mail,
                // then (in sign-in mode only) empty password. The failing field gets the error
                // text and the focus.
                if (TextUtils.isEmpty(mail.getText())) {
                    mail.setError(getString(R.string.set_email));
                    mail.requestFocus();
                } else if (!(Patterns.EMAIL_ADDRESS.matcher(mail.getText().toString()).matches())) {
                    mail.setError(getString(R.string.invalid_email));
                    mail.requestFocus();
                } else if (isForgotPassword) {
                    new CustomerForgetPasswordCallBack(this, new CustomerForgetPasswordRequest(mail.getText().toString()));
                } else if (TextUtils.isEmpty(password.getText())) {
                    password.setError(getString(R.string.set_password));
                    password.requestFocus();
                } else {
                    // The preferences are written before the request is sent, so they change even
                    // if the sign-in then fails. With the box unchecked, both stored values become
                    // empty strings.
                    rememberPreferences.setIsRememberMe(rememberMe.isChecked());
                    rememberPreferences.setMail(rememberMe.isChecked() ? mail.getText().toString() : "");
                    rememberPreferences.setPassword(rememberMe.isChecked() ? password.getText().toString() : "");
                    new LoginCallBack(this, new LoginRequest(password.getText().toString(), mail.getText().toString()));
                }
                break;
            case R.id.GuestForgotPassword:
                // Opens a second copy of this screen in reset mode on top of this one.
                startActivity(new Intent(this, GuestActivity.class).putExtra("Role", "ForgotPassword"));
                break;
            case R.id.GuestSignUp:
                startActivity(new Intent(this, RegistrationActivity.class).putExtra("Role", "RegistrationPolicy"));
                break;
            case R.id.GuestContinue:
                LoginPreference loginPreference = new LoginPreference(this);
                loginPreference.setIsisGuest(true);
                // A guest has no account; the screens that parse the customer id get 0.
                loginPreference.setCustomerID("0");
                startActivity(new Intent(this, MainActivity.class));
                // Closed so back from the main screen does not return here.
                finish();
                break;
        }
    }
}
