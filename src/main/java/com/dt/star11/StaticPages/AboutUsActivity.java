/*
 * Shows the About Us layout, sets the shared title bar text, closes on the back button and prints
 * the build's version name.
 */
package com.dt.star11.StaticPages;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dt.star11.BuildConfig;
import com.dt.star11.R;

/**
 * Static page: app name, version and a short description.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        ((TextView) findViewById(R.id.title)).setText("About Us");
        // Back only finishes this activity, returning to whichever screen opened it.
        findViewById(R.id.back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.version)).setText("Version " + BuildConfig.VERSION_NAME);
    }
}
