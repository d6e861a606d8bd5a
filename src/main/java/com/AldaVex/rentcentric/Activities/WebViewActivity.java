package com.AldaVex.rentcentric.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.AldaVex.rentcentric.R;

/**
 * Shows the page of the "URL" extra under the title of the "Header" extra.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        findViewById(R.id.Back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.WebViewHeader)).setText(getIntent().getStringExtra("Header"));

        WebView webView = findViewById(R.id.WebViewContent);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }
}
