/*
 * Shows a contact screen with three links: a help page in the in-app web view, an email draft and
 * a phone dialer. The email address and phone number are read from GetLocationDetailsPreference,
 * which NavigationReserveByCategoryFragment fills from the first listed location and the first
 * vehicle-category result, so these links use whatever that screen last stored.
 */
package com.AldaVex.rentcentric.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AldaVex.rentcentric.Activities.WebViewActivity;
import com.AldaVex.rentcentric.Preferences.GetLocationDetailsPreference;
import com.AldaVex.rentcentric.Preferences.LoginPreference;
import com.AldaVex.rentcentric.R;

public class NavigationFeedbackFragment extends Fragment implements View.OnClickListener {
    TextView faq, mail, callUs;
    GetLocationDetailsPreference getLocationDetailsPreference;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_feedback, container, false);
        setHasOptionsMenu(true);
        faq = view.findViewById(R.id.FeedbackFAQ);
        faq.setOnClickListener(this);
        // The help link is hidden as soon as it is created, so its click case below runs only if
        // something later makes it visible again.
        faq.setVisibility(View.GONE);
        mail = view.findViewById(R.id.FeedbackMail);
        mail.setOnClickListener(this);
        callUs = view.findViewById(R.id.FeedbackCallUs);
        callUs.setOnClickListener(this);
        getLocationDetailsPreference = new GetLocationDetailsPreference(getContext());
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu removes any items the host activity or other fragments added, so no
        // options appear while this screen shows.
        menu.clear();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.FeedbackFAQ: {
                startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("Header", "FAQ").putExtra("URL", "https://rental-info.example/#!/informacion"));
                break;
            }
            case R.id.FeedbackMail: {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // Uri.encode turns the spaces and the user's address into legal URI text;
                // ACTION_SENDTO with a mailto URI offers only apps that handle email.
                emailIntent.setData(Uri.parse("mailto:" + getLocationDetailsPreference.getEmail() + "?body=" + Uri.encode("Hi this email From " + new LoginPreference(getContext()).getMail())));
                startActivity(emailIntent);
                break;
            }
            case R.id.FeedbackCallUs: {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                intent.setData(Uri.parse("tel:" + getLocationDetailsPreference.getLocationPhoneNumber()));
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
