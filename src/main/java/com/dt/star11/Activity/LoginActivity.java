/*
 * Keeps the mobile number and the OTP in fields that the button handlers fill and later requests
 * reuse. Every request goes through post, which shows the progress dialog and parses the reply.
 * post hands the JSON to a callback only when "success" is true, shows the server's message
 * otherwise, and offers a retry with the same arguments after a network or JSON error. The token
 * is stored in the session before the next screen starts, and LoginActivity then finishes.
 */
package com.dt.star11.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.dt.star11.databinding.ActivityLoginBinding;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mobile number (and optional refer code) → add-tempUser sends an OTP → login-otp returns the
 * auth token, then UserFirstDetailsActivity for a new user, HomeActivity otherwise.
 */
public class LoginActivity extends AppCompatActivity {

    ActivityLoginBinding binding;
    String TAG = getClass().getSimpleName();
    ConnectionDetector cd;
    RequestQueue requestQueue;
    UserSessionManager session;
    Dialog progressDialog;
    /**
     * Written before each request is built, so a retry resends the values from that moment.
     */
    String mobile = "", otp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        cd = new ConnectionDetector(getApplicationContext());
        requestQueue = GlobalVariables.getRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        binding.haveReferralCode.setOnClickListener(v -> binding.ReferCode.setVisibility(View.VISIBLE));

        binding.btnNext.setOnClickListener(v -> {
            mobile = binding.mobileNumber.getText().toString().trim();
            // Only the length is checked: any trimmed text of 10 or more characters is accepted.
            if (mobile.length() < 10) {
                AppUtils.showError(LoginActivity.this, "Please enter valid mobile number");
            } else if (cd.isConnectingToInternet()) {
                SendOtp();
            } else {
                // The retry action sends the OTP without checking the connection again.
                AppUtils.showError_withAction(LoginActivity.this, "No Internet Connection!", flashbar -> SendOtp());
            }
        });
    }

    void SendOtp() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        // The refer code is sent even while its field is hidden, and is empty if nothing was
        // typed.
        params.put("refercode", binding.ReferCode.getText().toString().trim());
        post(Constant.login_register, params, jsonObject -> AskOtp());
    }

    /**
     * The OTP dialog stays open until the server accepts the code.
     */
    void AskOtp() {
        EditText otpField = new EditText(this);
        otpField.setHint("Enter OTP");
        otpField.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The positive button is given no listener here, because a builder listener would close
        // the dialog on every tap. The real listener is attached below and can only be attached
        // after show(), since getButton has no button before then.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("OTP sent to " + mobile)
                .setView(otpField)
                .setCancelable(false)
                .setPositiveButton("Verify", null)
                .setNegativeButton("Cancel", null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            otp = otpField.getText().toString().trim();
            // An empty code is rejected locally and the dialog stays open.
            if (otp.isEmpty()) {
                AppUtils.showError(LoginActivity.this, "Please enter OTP");
                return;
            }
            // The dialog is handed on so that only a successful verification closes it.
            VerifyOtp(dialog);
        });
    }

    void VerifyOtp(DialogInterface otpDialog) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("otp", otp);
        post(Constant.login_register_OTP, params, jsonObject -> {
            // "data" must hold "token" and "new_user". A missing key throws into post's catch,
            // which offers to resend the same OTP.
            JSONObject data = jsonObject.getJSONObject("data");
            session.setUserAuth(data.getString("token"));
            otpDialog.dismiss();
            if (data.getBoolean("new_user"))
                startActivity(new Intent(LoginActivity.this, UserFirstDetailsActivity.class));
            else
                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            // Finishing removes LoginActivity, so Back from the next screen does not return to
            // login.
            finish();
        });
    }

    /**
     * The callback may throw JSONException, so handlers can read fields directly and leave errors
     * to post's catch.
     */
    interface OnSuccess {
        void run(JSONObject jsonObject) throws JSONException;
    }

    /**
     * POSTs the form and runs onSuccess when "success" is true; otherwise shows the server's
     * message. No Authorization header: the user has no token yet.
     */
    void post(String path, Map<String, String> params, OnSuccess onSuccess) {
        progressDialog.show();
        String url = Constant.base_url + path;
        AppUtils.showLog("Url", url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success"))
                        onSuccess.run(jsonObject);
                    else
                        AppUtils.showError(LoginActivity.this, jsonObject.getString("message"));
                } catch (JSONException e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    // The retry repeats the same path, parameters and callback.
                    AppUtils.showRetryOption(LoginActivity.this, (dialog, which) -> post(path, params, onSuccess));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.toString());
                AppUtils.showRetryOption(LoginActivity.this, (dialog, which) -> post(path, params, onSuccess));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Only the parameter names are logged, not the mobile number or the OTP.
                AppUtils.showLog("params", params.keySet().toString());
                return params;
            }
        };
        request.setShouldCache(false);
        // Caching is off, the initial timeout is 0 ms, one retry is allowed and Volley's default
        // backoff multiplier is used.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
