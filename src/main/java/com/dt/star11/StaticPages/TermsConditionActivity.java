package com.dt.star11.StaticPages;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dt.star11.R;

/**
 * Static page for the terms and the privacy policy; the caller may give the header text as
 * extra "title", and a page given a title shows the privacy text.
 */
public class TermsConditionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);

        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title == null ? "Terms & Conditions" : title);
        ((TextView) findViewById(R.id.pageText)).setText(title == null ? R.string.terms_text : R.string.privacy_text);
        findViewById(R.id.back).setOnClickListener(view -> finish());
    }
}
