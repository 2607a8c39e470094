/*
 * Builds a text field and a send button in code. send() checks the text and appends the rating
 * passed through intentToFeedback. It then starts an ACTION_SENDTO mailto intent whose subject
 * includes the app name. The screen closes only once a mail app has taken the intent.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

import forecast.weather.live.R;

/**
 * Feedback form: the text the user writes is handed to a mail app, addressed to the feedback
 * address of AbstractApplication.rateParams(). A rating from the rate dialog (1-5, or -1 for
 * none) is added to the mail.
 */
public class FeedbackActivity extends AppCompatActivity {
    public static final String EXTRA_RATING = "feedback_rating";

    public static void intentToFeedback(Activity activity, int rating) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra(EXTRA_RATING, rating);
        activity.startActivity(intent);
    }

    private EditText contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        contentView = new EditText(this);
        contentView.setHint(R.string.xmlparser_feedback_hint);
        contentView.setGravity(Gravity.TOP | Gravity.START);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button sendButton = new Button(this);
        sendButton.setText(R.string.xmlparser_feedback_send);
        sendButton.setOnClickListener(v -> send());
        root.addView(sendButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private void send() {
        // The text is trimmed first, so text made only of spaces or line breaks counts as empty
        // and is refused with a toast.
        String text = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, R.string.xmlparser_feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing extra defaults to -1, and any value from 0 up is appended. Example: rating 4
        // adds a blank line, then the rating string formatted with 4.
        int rating = getIntent().getIntExtra(EXTRA_RATING, -1);
        if (rating >= 0) {
            text = text + "\n\n" + getString(R.string.xmlparser_feedback_rating, rating);
        }
        // The static instance is set in AbstractApplication.onCreate. When it is absent, the
        // address is left blank and the subject falls back to the package name.
        AbstractApplication app = AbstractApplication.getApplication();
        String address = app != null ? app.rateParams().second : "";
        // ACTION_SENDTO with a mailto: URI limits the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.xmlparser_feedback_subject, app != null ? app.appName() : getPackageName()));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.xmlparser_no_mail_app, Toast.LENGTH_SHORT).show();
        }
    }
}
