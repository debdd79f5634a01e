/*
 * Shows the user's winning balance and lets them withdraw it to one of three wallet options (each
 * prefilled with the session mobile number) or to a bank account. On creation the screen fetches
 * bank details, which decides whether a bank withdrawal is sent or the user is sent to KYC.
 * Tapping an option marks its radio button and calls WithdrawPayment, which runs valid() and then
 * POSTs the amount, the chosen type and the fixed source "winning". On success the balance is
 * reduced locally and the screen closes; a 401 from either request logs the user out. Every other
 * failure offers a retry that repeats the same call.
 */
package com.dt.star11.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawActivity extends AppCompatActivity {
    TextView paytmNumber, phonePeNumber, gPayNumber, accountNumber;
    LinearLayout paytmLL, phonePeLL, gPayLL, bankTransaferLL;
    RadioButton paytmRB, phonePeRb, gPayRB;
    ConnectionDetector cd;
    RequestQueue requestQueue;
    ProgressDialog progressDialog;
    UserSessionManager session;
    TextView totalBalanceTV;
    /**
     * False until getbankdetails succeeds with both bank and PAN verified, so a bank tap before
     * the response arrives opens KYCActivity.
     */
    boolean bankDetailsAvailable;
    EditText amount;

    /**
     * type holds the last tapped option, but WithdrawPayment reads its own parameter of the same
     * name, which shadows this field.
     */
    String TAG = "WithdrawActivity", type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ((TextView) findViewById(R.id.title)).setText("Withdraw");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The session, connection checker, progress dialog and request queue must be set up here,
        // before any listener can fire, because every request path uses them.
        session = new UserSessionManager(this);
        cd = new ConnectionDetector(this);
        progressDialog = AppUtils.getProgressDialog(this);
        requestQueue = GlobalVariables.getRequestQueue(this);

        totalBalanceTV = findViewById(R.id.totalBalanceTV);
        // The balance is shown as stored in the session; a successful withdrawal rewrites both the
        // session value and this view.
        totalBalanceTV.setText("₹ " + session.getWinningBalance());

        amount = findViewById(R.id.amount);

        paytmLL = findViewById(R.id.paytmLL);
        paytmNumber = findViewById(R.id.paytmNumber);
        paytmRB = findViewById(R.id.paytmRB);

        phonePeLL = findViewById(R.id.phonePeLL);
        phonePeNumber = findViewById(R.id.phonePeNumber);
        phonePeRb = findViewById(R.id.phonePeRB);

        gPayLL = findViewById(R.id.gPayLL);
        gPayNumber = findViewById(R.id.gPayNumber);
        gPayRB = findViewById(R.id.gPayRB);

        bankTransaferLL = findViewById(R.id.bankTransaferLL);
        accountNumber = findViewById(R.id.accountNumber);

        // All three wallet options send to the same session mobile number; only the type string
        // tells them apart on the server.
        paytmNumber.setText(session.getMobileNumber());
        phonePeNumber.setText(session.getMobileNumber());
        gPayNumber.setText(session.getMobileNumber());

        // Each wallet tap clears the other radio buttons before checking its own, so at most one
        // stays checked.
        paytmLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reset();
                paytmRB.setChecked(true);
                type = "paytm";
                WithdrawPayment(type);
            }
        });

        phonePeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reset();
                phonePeRb.setChecked(true);
                type = "phonePe";
                WithdrawPayment(type);
            }
        });

        gPayLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reset();
                gPayRB.setChecked(true);
                type = "gPay";
                WithdrawPayment(type);
            }
        });

        // The bank option has no radio button, so Reset here only clears any wallet selection.
        bankTransaferLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reset();
                type = "bank";

                // When bank details are not confirmed, no request is made and KYCActivity is
                // opened instead.
                if (bankDetailsAvailable) {
                    WithdrawPayment(type);
                } else {
                    startActivity(new Intent(WithdrawActivity.this, KYCActivity.class));
                }
            }
        });

        // Offline at start, the bank lookup waits until the user taps the Flashbar action, and
        // bankDetailsAvailable stays false until then.
        if (cd.isConnectingToInternet()) {
            getbankdetails();
        } else {
            AppUtils.showError_withAction(this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getbankdetails();
                }
            });
        }

    }

    void Reset() {
        paytmRB.setChecked(false);
        phonePeRb.setChecked(false);
        gPayRB.setChecked(false);
    }

    /**
     * Each check shows its own toast and stops, so at most one message appears per call; true is
     * returned only when every check passes.
     */
    boolean valid() {
        boolean flag = false;

        if (amount.getText().toString().trim().equals("")) {
            AppUtils.customToast(this, "Please enter amount first");
        } else {
            // An amount that is not a whole number of rupees counts as 0, the invalid amount below.
            int requestedAmount = AppUtils.typedAmount(amount);

            // This limit is checked before the zero and balance checks. For example, 60 from an
            // unverified account gets the verify message even if the balance is only 10.
            if (requestedAmount > 50 && !session.getAccountVerified()) {
                AppUtils.customToast(this, "Please verify your account first");
            } else {
                // A typed value of "abc" becomes 0, gets past the limit above (0 is not over 50)
                // and is rejected here.
                if (requestedAmount == 0) {
                    AppUtils.customToast(this, "Please enter valid amount to withdraw");
                } else {
                    // The session balance string is parsed on every call. With a balance of
                    // "100.0", a request for 120 fails here, while 100 passes.
                    if (requestedAmount > Double.parseDouble(session.getWinningBalance())) {
                        AppUtils.showLog(TAG, session.getWinningBalance());
                        AppUtils.showLog(TAG, String.valueOf(requestedAmount));
                        AppUtils.customToast(this, "Insufficient balance to withdraw");
                    } else {
                        flag = true;
                    }
                }
            }
        }

        return flag;
    }

    /**
     * The parameter is captured by the request callbacks and the retry listeners, so every retry
     * resends the same option.
     */
    void WithdrawPayment(final String type) {
        if (cd.isConnectingToInternet()) {
            if (valid()) {
                String url = Constant.base_url + Constant.withdraw;
                AppUtils.showLog(TAG, url);
                // The dialog is dismissed in both the success and the error listener, whatever the
                // outcome.
                progressDialog.show();

                StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG, response);

                        try {
                            JSONObject object = new JSONObject(response);
                            // Only a true status changes the balance; a false status shows the
                            // server's message and leaves the balance as it was.
                            if (object.getBoolean("status")) {
                                // The amount is read again from the text field rather than taken
                                // from valid(). A balance of 500 and an amount of 200 store
                                // "300.0".
                                double amt = Double.parseDouble(amount.getText().toString());
                                double bal = Double.parseDouble(session.getWinningBalance());
                                bal = bal - amt;

                                session.setWinningBalance(String.valueOf(bal));
                                totalBalanceTV.setText("₹ " + session.getWinningBalance());
                                AppUtils.customToast(WithdrawActivity.this, object.getString("message"));
                                // Closing right away means the updated label is seen only briefly;
                                // the lasting change is the session balance.
                                finish();
                            } else {
                                AppUtils.showError(WithdrawActivity.this, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            AppUtils.showLog(TAG, e.getMessage());
                            AppUtils.showRetryOption(WithdrawActivity.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    WithdrawPayment(type);
                                }
                            });
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // A 401 logs the user out, opens LoginActivity and finishes every activity
                        // in the task so the user cannot go back.
                        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                            session.LogOut();
                            AppUtils.customToast(WithdrawActivity.this, "Session Timeout");
                            startActivity(new Intent(WithdrawActivity.this, LoginActivity.class));
                            finishAffinity();
                        } else {
                            AppUtils.showRetryOption(WithdrawActivity.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    WithdrawPayment(type);
                                }
                            });
                        }
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Both requests send the session's auth value as the Authorization header.
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Authorization", session.getUserAuth());
                        return headers;
                    }

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        HashMap<String, String> params = new HashMap<>();
                        // The amount is sent exactly as typed, not the whole-number value that
                        // valid() checked.
                        params.put("amount", amount.getText().toString());
                        params.put("type", type);
                        // Withdrawals from this screen are always taken from the winning balance.
                        params.put("withdrawfrom", "winning");
                        AppUtils.showLog("params", params.toString());
                        return params;
                    }
                };
                // Both requests turn off caching and use an initial timeout of 0 with Volley's
                // default retry count and backoff multiplier.
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(request);
            } else {
                // On failed validation the option just checked is cleared again, so no radio
                // button suggests a pending withdrawal.
                Reset();
            }
        } else {
            // Offline, nothing is sent; the Flashbar action repeats the whole call, including
            // validation.
            AppUtils.showError_withAction(this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    WithdrawPayment(type);
                }
            });
        }
    }

    /**
     * A GET with no body; the server identifies the account from the Authorization header alone.
     */
    void getbankdetails() {
        progressDialog.show();
        String url = Constant.base_url + Constant.GetBankDetails;

        AppUtils.showLog("Url", url);

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, response);

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("status")) {
                        JSONObject data = object.getJSONObject("data");
                        // The account number is shown even when verification is incomplete; only
                        // bankDetailsAvailable controls what a bank tap does.
                        accountNumber.setText(data.getString("accno"));
                        // Both session flags must equal 1; any other value, including a missing
                        // verification, sends a bank tap to KYC.
                        if (session.getBankVerified() == 1 && session.getPANVerified() == 1) {
                            bankDetailsAvailable = true;
                        } else {
                            bankDetailsAvailable = false;
                        }
                    } else {
                        // A false status replaces the account number with a notice and keeps the
                        // bank option routed to KYC.
                        accountNumber.setText("Account added once cannot be changed later");
                        bankDetailsAvailable = false;
                    }

                } catch (JSONException e) {
                    // A malformed response leaves bankDetailsAvailable as it was and offers a
                    // retry of the lookup.
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(WithdrawActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getbankdetails();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.getMessage());
                AppUtils.showLog(TAG, error.toString());
                // Same handling as in WithdrawPayment: a 401 clears the session and the task, and
                // any other error offers a retry.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    AppUtils.customToast(WithdrawActivity.this, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(WithdrawActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    AppUtils.showRetryOption(WithdrawActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getbankdetails();
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", session.getUserAuth());
                return headers;
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
