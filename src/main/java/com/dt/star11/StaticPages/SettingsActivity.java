/*
 * onCreate wires a version label, a notification sound switch kept in the private settings
 * preferences, and buttons for logout, update check and account deletion. checkUpdate and
 * deleteAccount both go through send, which runs a Volley string request with the session's
 * Authorization header, parses the reply as JSON and hands it to a callback. A JSON error or a
 * failed request offers a retry of the same action, while HTTP 401 logs the user out.
 */
package com.dt.star11.StaticPages;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.BuildConfig;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Version, notification sound, update check, logout and account deletion.
 */
public class SettingsActivity extends AppCompatActivity {

    UserSessionManager session;
    RequestQueue requestQueue;
    Dialog progressDialog;
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        session = new UserSessionManager(getApplicationContext());
        requestQueue = GlobalVariables.getRequestQueue(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        ((TextView) findViewById(R.id.title)).setText("Settings");
        findViewById(R.id.back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.version)).setText("Version " + BuildConfig.VERSION_NAME);

        SharedPreferences preferences = getSharedPreferences("settings", MODE_PRIVATE);
        Switch notificationSound = findViewById(R.id.notificationSound);
        // The switch is set from the stored value before its listener is attached, so this first
        // setChecked writes nothing; a missing key counts as on.
        notificationSound.setChecked(preferences.getBoolean("notificationSound", true));
        notificationSound.setOnCheckedChangeListener((buttonView, isChecked) ->
                preferences.edit().putBoolean("notificationSound", isChecked).apply());

        findViewById(R.id.Logout).setOnClickListener(view -> logout());
        findViewById(R.id.checkUpdate).setOnClickListener(view -> checkUpdate());
        findViewById(R.id.delete).setOnClickListener(view -> new AlertDialog.Builder(this)
                .setMessage("Do you really want to delete your account?")
                .setPositiveButton("Delete", (dialog, which) -> deleteAccount())
                .setNegativeButton("Cancel", null)
                .show());
    }

    void logout() {
        session.LogOut();
        startActivity(new Intent(SettingsActivity.this, LoginActivity.class));
        // finishAffinity closes this activity and those below it in the task, so Back cannot
        // return to screens of the ended session.
        finishAffinity();
    }

    /**
     * Asks the server for the latest version code; a newer one than this build offers the APK.
     */
    void checkUpdate() {
        send(Request.Method.GET, Constant.Update_version, jsonObject -> {
            // Example: if the server says 12 and this build is 11, the update dialog shows; 12 or
            // lower gives the latest-version toast. A missing data or version key throws
            // JSONException, which send turns into a retry of checkUpdate.
            if (jsonObject.getJSONObject("data").getInt("version") > BuildConfig.VERSION_CODE)
                new AlertDialog.Builder(this)
                        .setMessage("A new version is available.")
                        .setPositiveButton("Update", (dialog, which) ->
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.APK_url))))
                        .setNegativeButton("Later", null)
                        .show();
            else
                AppUtils.customToast(this, "You are using the latest version");
        }, this::checkUpdate);
    }

    void deleteAccount() {
        send(Request.Method.POST, Constant.deactivateAccount, jsonObject -> {
            // On true the server message is shown and the user is logged out; on false the message
            // is shown as an error and the session stays.
            if (jsonObject.getBoolean("success")) {
                AppUtils.customToast(this, jsonObject.getString("message"));
                logout();
            } else
                AppUtils.showError(this, jsonObject.getString("message"));
        }, this::deleteAccount);
    }

    /**
     * Lets a callback throw JSONException so that send catches errors from reading any key, not
     * only from parsing the body.
     */
    interface JsonListener {
        void onResponse(JSONObject jsonObject) throws JSONException;
    }

    void send(int method, String path, JsonListener listener, Runnable retry) {
        progressDialog.show();
        String url = Constant.base_url + path;
        AppUtils.showLog("Url", url);
        StringRequest request = new StringRequest(method, url, response -> {
            progressDialog.dismiss();
            AppUtils.showLog(TAG, response);
            try {
                listener.onResponse(new JSONObject(response));
            } catch (JSONException e) {
                AppUtils.showLog(TAG, e.getMessage());
                // The retry reruns the whole action, so the progress dialog shows again and a new
                // request is built.
                AppUtils.showRetryOption(SettingsActivity.this, (dialog, which) -> retry.run());
            }
        }, (VolleyError error) -> {
            progressDialog.dismiss();
            AppUtils.showLog(TAG, error.toString());
            // networkResponse is null when no reply arrived, so only a real 401 status logs out;
            // timeouts and other codes get a retry.
            if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                AppUtils.customToast(SettingsActivity.this, "Session timeout...");
                logout();
            } else {
                AppUtils.showRetryOption(SettingsActivity.this, (dialog, which) -> retry.run());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", session.getUserAuth());
                return headers;
            }
        };
        // Not cached, so a repeated update check or delete always reaches the server.
        request.setShouldCache(false);
        // Zero initial timeout, one retry and a backoff multiplier of 1; since 0 plus 0 × 1 stays
        // 0, a retried request keeps the zero timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(request);
    }
}
