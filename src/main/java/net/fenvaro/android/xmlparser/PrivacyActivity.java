/*
 * Loads the policy page from the intent's address into a WebView, with one button below it that
 * closes the screen. startActivity is the entry point that puts the address into the intent.
 */
package net.fenvaro.android.xmlparser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import forecast.weather.live.R;

/**
 * Shows the privacy policy page at the given address; its button, like back, returns to the
 * screen that opened it.
 */
public class PrivacyActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "privacy_url";

    public static void startActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        WebView webView = new WebView(this);
        // With a WebViewClient set, pages and tapped links load inside this WebView instead of
        // being handed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        // Height 0 with weight 1 lets the WebView take all the height the button leaves.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button okButton = new Button(this);
        okButton.setText(R.string.xmlparser_privacy_agree);
        okButton.setOnClickListener(v -> finish());
        root.addView(okButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without the extra the WebView stays empty, but the button still closes the screen.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
