/*
 * Runs a manual cash deposit in two server calls that share the session's Authorization header and
 * one progress dialog. On start, getDepositDetails fetches the UPI id, name and QR image to pay
 * to. The user then types a transaction id and picks a payment image, which pickImage reads into
 * the screenshot byte array. The add-cash button checks both inputs and the connection before
 * sendRequest posts a multipart form. A 401 from either call ends the session through
 * sessionTimeout. Any other failure, or unreadable JSON, offers a retry that repeats the same
 * call.
 */
package com.dt.star11.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.flashbar.Flashbar;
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
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.dt.star11.Utils.VolleyMultipartRequest;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manual UPI deposit: shows the amount from the wallet and where to pay it, then sends the
 * transaction id and a screenshot of the payment as a deposit request.
 */
public class RequestAmoutActivity extends AppCompatActivity {

    /**
     * requestAmount is set once in onCreate from the "requestAmount" intent extra. It is both
     * displayed and sent unchanged as the "amount" form field.
     */
    String TAG = "RequestAmoutActivity", requestAmount;
    TextView upiid, upiname;
    ImageView qrImage, txtImage;
    EditText txt;
    /**
     * Raw bytes of the picked image, held in memory. It stays null until a pick succeeds, and the
     * button refuses to send while it is null.
     */
    byte[] screenshot;
    ConnectionDetector cd;
    RequestQueue requestQueue;
    ProgressDialog progressDialog;
    UserSessionManager session;

    /**
     * The launcher is registered as a field initializer, so it exists before the activity starts,
     * which the Activity Result API requires. A null uri means the picker was dismissed, and any
     * earlier screenshot is kept.
     */
    ActivityResultLauncher<String> pickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) {
            try {
                // The bytes are read first and kept as they are for upload. They are decoded only
                // to show a preview in txtImage.
                screenshot = readBytes(uri);
                txtImage.setImageBitmap(BitmapFactory.decodeByteArray(screenshot, 0, screenshot.length));
            } catch (IOException e) {
                AppUtils.showLog(TAG, e.getMessage());
                AppUtils.customToast(this, "Please select image again...");
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_amout);
        ((TextView) findViewById(R.id.title)).setText("Add Cash");
        findViewById(R.id.back).setOnClickListener(v -> finish());

        session = new UserSessionManager(this);
        cd = new ConnectionDetector(this);
        progressDialog = AppUtils.getProgressDialog(this);
        // The request queue comes from GlobalVariables, so both calls here go through the app-wide
        // queue.
        requestQueue = GlobalVariables.getRequestQueue(this);

        requestAmount = getIntent().getStringExtra("requestAmount");
        ((TextView) findViewById(R.id.requestAmount)).setText("₹ " + requestAmount);
        upiid = findViewById(R.id.upiid);
        upiname = findViewById(R.id.upiname);
        qrImage = findViewById(R.id.qrImage);
        txt = findViewById(R.id.txt);
        txtImage = findViewById(R.id.txtImage);

        findViewById(R.id.txtImageLL).setOnClickListener(v -> pickImage.launch("image/*"));

        ((Button) findViewById(R.id.btnAddCash)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: transaction id, then screenshot, then connection.
                // An id made only of spaces counts as empty because it is trimmed first.
                if (txt.getText().toString().trim().equals("")) {
                    AppUtils.showError(RequestAmoutActivity.this, "Please enter transaction id");
                } else if (screenshot == null) {
                    AppUtils.showError(RequestAmoutActivity.this, "Please attach payment screenshot");
                } else if (cd.isConnectingToInternet()) {
                    sendRequest();
                } else {
                    // The retry action calls sendRequest directly and does not check the
                    // connection again.
                    AppUtils.showError_withAction(RequestAmoutActivity.this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                        @Override
                        public void onActionTapped(Flashbar flashbar) {
                            sendRequest();
                        }
                    });
                }
            }
        });

        // Payment details load as soon as the screen opens. When offline, the same Flashbar retry
        // pattern as the button is used.
        if (cd.isConnectingToInternet()) {
            getDepositDetails();
        } else {
            AppUtils.showError_withAction(this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getDepositDetails();
                }
            });
        }
    }

    /**
     * Copies the content stream into memory in 8192-byte chunks until read returns -1. For
     * example, a 20000-byte file takes reads of 8192, 8192 and 3616 bytes. The try-with-resources
     * closes the stream even when a read throws, and the IOException reaches the picker callback.
     */
    byte[] readBytes(Uri uri) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    /**
     * Used by both calls on HTTP 401. It clears the stored session, opens LoginActivity and
     * finishes every activity in this task below, so back cannot return to the deposit screen.
     */
    void sessionTimeout() {
        AppUtils.customToast(this, "Session timeout...");
        session.LogOut();
        startActivity(new Intent(this, LoginActivity.class));
        finishAffinity();
    }

    /**
     * Loads the UPI id, name and QR picture that the deposit is paid to.
     */
    void getDepositDetails() {
        // The dialog is shown before queuing and dismissed first in every callback path, including
        // errors.
        progressDialog.show();
        String url = Constant.base_url + Constant.getRequestAddCash;
        AppUtils.showLog(TAG, url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A false status shows the server's message. A missing "status", "data" or
                    // field key throws JSONException and leads to the retry dialog.
                    if (object.getBoolean("status")) {
                        JSONObject data = object.getJSONObject("data");
                        upiid.setText(data.getString("upiid"));
                        upiname.setText(data.getString("upiname"));
                        // Picasso fetches the QR image in the background and places it into
                        // qrImage when it arrives.
                        Picasso.get().load(data.getString("qrimage")).into(qrImage);
                    } else {
                        AppUtils.showError(RequestAmoutActivity.this, object.getString("message"));
                    }
                } catch (JSONException e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(RequestAmoutActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getDepositDetails();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.toString());
                // Only a 401 response counts as an expired session. A timeout or a missing
                // response leaves networkResponse null and takes the retry branch.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    sessionTimeout();
                } else {
                    AppUtils.showRetryOption(RequestAmoutActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getDepositDetails();
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                // The token is read from the session each time Volley builds the request, so a
                // retry uses the current value.
                header.put("Authorization", session.getUserAuth());
                return header;
            }
        };
        // Caching is off, so every call goes to the server.
        request.setShouldCache(false);
        // This GET is given a 0 ms initial timeout and one automatic retry.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Sends the amount, the transaction id and the screenshot. On success the screen closes and the
     * wallet refreshes its balance on resume.
     */
    void sendRequest() {
        progressDialog.show();
        String url = Constant.base_url + Constant.pastAddCash;
        AppUtils.showLog(TAG, url);
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                progressDialog.dismiss();
                // The multipart request delivers raw bytes, so the body is decoded as UTF-8 before
                // JSON parsing.
                String result = new String(response.data, StandardCharsets.UTF_8);
                AppUtils.showLog(TAG, result);
                try {
                    JSONObject object = new JSONObject(result);
                    // On a true status the server's message is shown as a toast and the screen
                    // closes. A false status keeps the screen open, so the inputs can be
                    // corrected.
                    if (object.getBoolean("status")) {
                        AppUtils.customToast(RequestAmoutActivity.this, object.getString("message"));
                        finish();
                    } else {
                        AppUtils.showError(RequestAmoutActivity.this, object.getString("message"));
                    }
                } catch (JSONException e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(RequestAmoutActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A retry rebuilds the request, so the amount, the current text of the
                            // id field and the current screenshot are sent again.
                            sendRequest();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.toString());
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    sessionTimeout();
                } else {
                    AppUtils.showRetryOption(RequestAmoutActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendRequest();
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> header = new HashMap<>();
                header.put("Authorization", session.getUserAuth());
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Form fields are read when Volley builds the body, not when sendRequest is
                // called. The trimmed id is sent, so surrounding spaces never reach the server.
                HashMap<String, String> params = new HashMap<>();
                params.put("amount", requestAmount);
                params.put("txnid", txt.getText().toString().trim());
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                HashMap<String, DataPart> map = new HashMap<>();
                // The bytes go under the "image" part, always named screenshot.jpg and labelled
                // image/jpeg, whatever format was picked.
                map.put("image", new DataPart("screenshot.jpg", screenshot, "image/jpeg"));
                return map;
            }
        };
        request.setShouldCache(false);
        // This post gets no automatic retries, unlike the GET. A failed upload is resent only when
        // the user picks the retry option.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
