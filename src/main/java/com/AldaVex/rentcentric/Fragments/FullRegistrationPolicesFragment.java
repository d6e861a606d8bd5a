/*
 * Shows the registration policies as HTML fetched by GetRegistrationPolices, and lets the user
 * accept or decline them. The fetch starts in onCreateView, and its result arrives in
 * onGetRegistrationPolices, which loads the HTML into the WebView. The progress bar hides when the
 * WebView finishes rendering that page. Accept asks the host RegistrationActivity to move to its
 * "QuickRegistration" step. Decline first asks for confirmation, then opens GuestActivity and
 * finishes this activity.
 */
package com.AldaVex.rentcentric.Fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.AldaVex.rentcentric.Activities.GuestActivity;
import com.AldaVex.rentcentric.Activities.RegistrationActivity;
import com.AldaVex.rentcentric.CallBacks.GetRegistrationPolices;
import com.AldaVex.rentcentric.R;

public class FullRegistrationPolicesFragment extends Fragment implements View.OnClickListener {

    ImageView ivBack;
    WebView wvPolices;
    ProgressBar pbPolices;
    Button btnDecline, btnAccept;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_registration_polices, container, false);

        ivBack = view.findViewById(R.id.Back);
        ivBack.setOnClickListener(this);
        wvPolices = view.findViewById(R.id.FullRegistrationPolicesWebView);
        wvPolices.getSettings().setBuiltInZoomControls(true);
        pbPolices = view.findViewById(R.id.FullRegistrationPolicesProgressBar);
        btnDecline = view.findViewById(R.id.FullRegistrationPolicesDecline);
        btnDecline.setOnClickListener(this);
        btnAccept = view.findViewById(R.id.FullRegistrationPolicesAccept);
        btnAccept.setOnClickListener(this);

        // The client is set before the fetch starts, so the page-finished event from the loaded
        // HTML is always caught and hides the progress bar.
        wvPolices.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pbPolices.setVisibility(View.INVISIBLE);
            }
        });

        // load the registration policies
        new GetRegistrationPolices(this);

        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.Back:
                getActivity().finish();
                break;

            case R.id.FullRegistrationPolicesAccept:
                ((RegistrationActivity) getActivity()).registrationSteps("QuickRegistration");
                break;

            case R.id.FullRegistrationPolicesDecline:

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                builder.setMessage(R.string.decline_msg)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes, (dialog, id) -> {
                            // CLEAR_TOP with SINGLE_TOP reuses a GuestActivity already in the task
                            // and removes the activities above it, instead of stacking a new copy.
                            startActivity(new Intent(getActivity(), GuestActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

                            // Finishes the registration activity so Back from the guest screen
                            // does not return to the policies.
                            getActivity().finish();
                        })

                        .setNegativeButton(R.string.no, (dialog, id) -> {
                            // No leaves the user on the policies screen, free to accept.
                            dialog.cancel();
                        });

                AlertDialog alert = builder.create();
                alert.show();
                break;
        }

    }

    public void onGetRegistrationPolices(String polices) {
        // The empty base and history URLs mean relative links in the HTML have no base to resolve
        // against. The text is loaded as UTF-8 HTML.
        wvPolices.loadDataWithBaseURL("", polices, "text/html", "UTF-8", "");
    }

}
