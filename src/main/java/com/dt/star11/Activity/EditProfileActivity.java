/*
 * Fills the editable fields and the read-only mobile number from UserSessionManager. Save posts
 * the current field text, and the session is written back from those same fields, not from the
 * reply, only when the server reports success. Picking an image reads its bytes into imageData,
 * previews them and uploads them at once as a multipart part, independent of Save. Both requests
 * send the session token and share onError. onError sends a 401 to login and, for any other
 * failure, offers a retry of the Runnable it is given.
 */
package com.dt.star11.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.dt.star11.Utils.VolleyMultipartRequest;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the profile that HomeActivity keeps in the session. Save sends the fields to editprofile;
 * tapping the picture picks a new one and uploads it to imageUploadUser.
 */
public class EditProfileActivity extends AppCompatActivity {

    /**
     * Request code that lets onActivityResult ignore results it did not ask for.
     */
    static final int PICK_IMAGE = 1;

    UserSessionManager session;
    RequestQueue requestQueue;
    Dialog progressDialog;
    String TAG = getClass().getSimpleName();

    CircleImageView userImage;
    EditText userName, email, teamName, dob, state, pinCode;
    /**
     * Holds the most recently picked image. getByteData reads it when the body is built, so a
     * retry uploads whatever was picked last.
     */
    byte[] imageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        session = new UserSessionManager(getApplicationContext());
        requestQueue = GlobalVariables.getRequestQueue(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        ((TextView) findViewById(R.id.title)).setText("Edit Profile");
        findViewById(R.id.back).setOnClickListener(view -> finish());

        userImage = findViewById(R.id.userImage);
        userName = findViewById(R.id.userName);
        email = findViewById(R.id.email);
        teamName = findViewById(R.id.teamName);
        dob = findViewById(R.id.dob);
        state = findViewById(R.id.state);
        pinCode = findViewById(R.id.pinCode);

        // getUserImage must not return null, since isEmpty is called on it. An empty URL leaves
        // the image view's default picture.
        if (!session.getUserImage().isEmpty())
            Picasso.get().load(session.getUserImage()).into(userImage);
        ((TextView) findViewById(R.id.mobile)).setText(session.getMobileNumber());
        userName.setText(session.getUserName());
        email.setText(session.getEmailAddress());
        teamName.setText(session.getTeamName());
        dob.setText(session.getUserDOB());
        state.setText(session.getState());
        pinCode.setText(session.getPinCode());

        // The chooser wraps a GET_CONTENT request for any image type, and its result comes back
        // tagged PICK_IMAGE.
        userImage.setOnClickListener(view -> startActivityForResult(
                Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "Select Picture"), PICK_IMAGE));
        findViewById(R.id.btnSave).setOnClickListener(view -> UpdateProfile());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without an Intent changes nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the stream in 8 KB chunks until read returns -1. A 20000-byte image is
                // read as 8192, 8192 and 3616 bytes.
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
                imageData = out.toByteArray();
                // The preview is decoded from the same bytes that are uploaded. decodeByteArray
                // returns null when the bytes are not a decodable image.
                userImage.setImageBitmap(BitmapFactory.decodeByteArray(imageData, 0, imageData.length));
                uploadImage();
            } catch (IOException e) {
                // On a read failure the error is only logged and nothing is uploaded.
                AppUtils.showLog(TAG, e.getMessage());
            }
        }
    }

    /**
     * Builds a form POST whose parameters are read from the fields when Volley sends it.
     */
    void UpdateProfile() {
        progressDialog.show();
        String url = Constant.base_url + Constant.editprofile;
        AppUtils.showLog("Url", url);
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            progressDialog.dismiss();
            AppUtils.showLog(TAG, response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("success")) {
                    // The session is updated only after the server confirms, so a failed save
                    // leaves the stored profile unchanged.
                    session.setUserName(userName.getText().toString());
                    session.setEmailAddress(email.getText().toString());
                    session.setTeamName(teamName.getText().toString());
                    session.setUserDOB(dob.getText().toString());
                    session.setState(state.getText().toString());
                    session.setPinCode(pinCode.getText().toString());
                    AppUtils.customToast(EditProfileActivity.this, jsonObject.getString("message"));
                    finish();
                } else
                    AppUtils.showError(EditProfileActivity.this, jsonObject.getString("message"));
            } catch (JSONException e) {
                AppUtils.showLog(TAG, e.getMessage());
                // The retry calls UpdateProfile again, which re-reads the fields at that moment.
                AppUtils.showRetryOption(EditProfileActivity.this, (dialog, which) -> UpdateProfile());
            }
        }, error -> onError(error, () -> UpdateProfile())) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", session.getUserAuth());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("username", userName.getText().toString());
                params.put("email", email.getText().toString());
                params.put("team", teamName.getText().toString());
                params.put("dob", dob.getText().toString());
                params.put("state", state.getText().toString());
                params.put("pincode", pinCode.getText().toString());
                AppUtils.showLog("params", params.toString());
                return params;
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(request);
    }

    void uploadImage() {
        progressDialog.show();
        String url = Constant.base_url + Constant.imageUploadUser;
        AppUtils.showLog("Url", url);
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                progressDialog.dismiss();
                try {
                    // The reply to this endpoint reports its outcome in "status", not "success".
                    // new String(byte[]) decodes with the platform default charset.
                    JSONObject jsonObject = new JSONObject(new String(response.data));
                    if (jsonObject.getBoolean("status"))
                        AppUtils.showSuccess(EditProfileActivity.this, jsonObject.getString("message"));
                    else
                        AppUtils.showError(EditProfileActivity.this, jsonObject.getString("message"));
                } catch (JSONException e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    // A retry uploads imageData again with a fresh request.
                    AppUtils.showRetryOption(EditProfileActivity.this, (dialog, which) -> uploadImage());
                }
            }
        }, error -> onError(error, () -> uploadImage())) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", session.getUserAuth());
                return headers;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> map = new HashMap<>();
                // The part is named "image" and is always labelled profile_image.png with type
                // image/png, whatever format the picked file actually has.
                map.put("image", new DataPart("profile_image.png", imageData, "image/png"));
                return map;
            }
        };
        // Same policy as UpdateProfile: no caching, an initial timeout of 0 ms, one retry and a
        // backoff multiplier of 1.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(request);
    }

    /**
     * A failure with no HTTP response, such as no connection, has a null networkResponse and so
     * takes the retry branch.
     */
    void onError(VolleyError error, Runnable retry) {
        progressDialog.dismiss();
        AppUtils.showLog(TAG, error.toString());
        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
            AppUtils.customToast(EditProfileActivity.this, "Session timeout...");
            session.LogOut();
            startActivity(new Intent(EditProfileActivity.this, LoginActivity.class));
            // finishAffinity also closes the activities below this one in the task, so only
            // LoginActivity remains.
            finishAffinity();
        } else {
            AppUtils.showRetryOption(EditProfileActivity.this, (dialog, which) -> retry.run());
        }
    }
}
