/*
 * Collects an email, a password and an opt-in switch, checks them, and passes them to a
 * registration callback built on the hosting RegistrationActivity. onCreateView binds the views
 * and makes this fragment the click listener for the back arrow, the opt-in row and the submit
 * button. onClick branches on the clicked view's id. The opt-in row opens a dialog whose
 * privacy-notice text starts intentToWebView.
 */
package com.AldaVex.rentcentric.Fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.AldaVex.rentcentric.Activities.RegistrationActivity;
import com.AldaVex.rentcentric.Activities.WebViewActivity;
import com.AldaVex.rentcentric.CallBacks.QuickCustomerRegistrationCallBack;
import com.AldaVex.rentcentric.Models.Requests.QuickCustomerRegistrationRequest;
import com.AldaVex.rentcentric.R;

public class QuickRegistrationFragment extends Fragment implements View.OnClickListener {
    ImageView back;
    TextInputEditText mail;
    TextInputEditText password;
    /**
     * Read only at submit time, where its checked state becomes the third argument of the
     * registration request.
     */
    Switch fomoCheckBox;
    LinearLayout fomoContainer;
    Button submit;

    public QuickRegistrationFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_register, container, false);
        back=view.findViewById(R.id.Back);
        // The back arrow, the opt-in row and submit all share this one listener, so onClick must
        // tell them apart by view id.
        back.setOnClickListener(this);

        mail=view.findViewById(R.id.RegisterMail);
        password=view.findViewById(R.id.RegisterPassword);
        fomoCheckBox=view.findViewById(R.id.RegisterCheckBox);

        fomoContainer=view.findViewById(R.id.RegisterFOMOContainer);
        fomoContainer.setOnClickListener(this);

        submit=view.findViewById(R.id.RegisterSubmit);
        submit.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.Back:
                // Hands the back tap to the host activity's own back handling.
                getActivity().onBackPressed();
                break;
            case R.id.RegisterFOMOContainer:
                AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                // Inflated with no parent because the dialog hosts the view, and a new dialog is
                // built on every tap of the row.
                View dialogView = getLayoutInflater().inflate(R.layout.popup_register_fomo, null);
                TextView privacyNotice=dialogView.findViewById(R.id.RegisterPrivacyNotice);
                privacyNotice.setOnClickListener(view1 -> intentToWebView());

                builder.setView(dialogView);
                AlertDialog alertDialog=builder.create();
                alertDialog.show();
                break;
            case R.id.RegisterSubmit:
                // The checks run in order and stop at the first failure, putting the error and
                // focus on that field. For example, "user@host" is not empty but fails the address
                // pattern, which needs a dot in the domain, so it shows invalid_email.
                if (TextUtils.isEmpty(mail.getText())) {
                    mail.setError(getString(R.string.set_email));
                    mail.requestFocus();
                } else if (!(Patterns.EMAIL_ADDRESS.matcher(mail.getText().toString()).matches())) {
                    mail.setError(getString(R.string.invalid_email));
                    mail.requestFocus();
                } else if (TextUtils.isEmpty(password.getText())) {
                    // Any non-empty password passes; no length or format is checked here.
                    password.setError(getString(R.string.set_password));
                    password.requestFocus();
                } else {
                    // The cast needs the host to be RegistrationActivity. The new callback object
                    // is not stored; it is created only for what its constructor does with the
                    // activity and the request.
                    new QuickCustomerRegistrationCallBack(((RegistrationActivity) getActivity()), new QuickCustomerRegistrationRequest(mail.getText().toString(), password.getText().toString(), fomoCheckBox.isChecked()));
                }

                break;
        }
    }

    /**
     * Starts WebViewActivity with a title and a page address as extras under the keys Header and
     * URL.
     */
    private void intentToWebView(){
        Intent web = new Intent(getContext(), WebViewActivity.class);
        web.putExtra("Header", "T&C");
        web.putExtra("URL", "https://terms.example/contract/");
        startActivity(web);
    }


}
