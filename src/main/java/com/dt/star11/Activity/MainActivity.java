/*
 * Routes the app at launch. It checks the stored session once, opens the home or login screen, and
 * then closes itself.
 */
package com.dt.star11.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dt.star11.Utils.UserSessionManager;
import com.dt.star11.databinding.ActivityMainBinding;

/**
 * Launcher: opens HomeActivity when the session holds an auth token, else LoginActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through view binding only so the screen has content while the
        // check runs. No view from it is read.
        setContentView(ActivityMainBinding.inflate(getLayoutInflater()).getRoot());

        UserSessionManager session = new UserSessionManager(getApplicationContext());
        if (session.isLoggedIn())
            startActivity(new Intent(MainActivity.this, HomeActivity.class));
        else
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        // finish() removes this launcher from the back stack, so Back from the started screen does
        // not return to it.
        finish();
    }
}
