/*
 * Shows the static how-to-play layout with the shared title bar set to its heading. The back
 * button finishes the activity, and nothing is loaded or stored.
 */
package com.dt.star11.StaticPages;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dt.star11.R;

/**
 * Static page: the steps of a game.
 */
public class HowToPlayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);

        ((TextView) findViewById(R.id.title)).setText("How to Play");
        findViewById(R.id.back).setOnClickListener(view -> finish());
    }
}
