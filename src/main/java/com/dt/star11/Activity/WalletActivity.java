/*
 * Shows the wallet screen: on each resume it fetches the user's balances with an authorized GET,
 * displays the total and the winning amount, and stores all four figures in the session. Quick-add
 * buttons build an amount in the text field, and the add-cash button hands that text to
 * RequestAmoutActivity, while other buttons open withdraw, transaction history and the bottom-bar
 * screens. Both network methods follow one pattern: check connectivity, show the shared progress
 * dialog, queue a Volley request with the session's auth header, and dismiss the dialog in either
 * listener. A 401 logs out and goes to login, and any other failure offers a retry.
 */
package com.dt.star11.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class WalletActivity extends AppCompatActivity {

  /**
   * getSimpleName yields the class's own name, so log lines are tagged WalletActivity.
   */
  String TAG = this.getClass().getSimpleName();
  TextView add10, add20, add50, add100, title;
  EditText amount;
  TextView withdrawTV;
  Button btnAddCash, WithdrawBtn;
  LinearLayout TransactionLL;
  TextView totalBalanceTV;
  RequestQueue requestQueue;
  /**
   * One dialog is shared by both requests: each shows it before queuing, and every listener path
   * dismisses it first, while the offline branches never show it.
   */
  ProgressDialog progressDialog;
  ConnectionDetector cd;
  /**
   * Supplies the Authorization header value and receives the balances written by myBalance.
   */
  UserSessionManager session;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wallet);

    title = findViewById(R.id.title);
    WithdrawBtn = findViewById(R.id.WithdrawBtn);
    TransactionLL = findViewById(R.id.TransactionLL);
    totalBalanceTV = findViewById(R.id.totalBalanceTV);
    withdrawTV = findViewById(R.id.withdrawTV);

    // These four helpers are created here, before any click or onResume can start a request that
    // uses them.
    session = new UserSessionManager(WalletActivity.this);
    requestQueue = GlobalVariables.getRequestQueue(WalletActivity.this);
    progressDialog = AppUtils.getProgressDialog(WalletActivity.this);
    cd = new ConnectionDetector(WalletActivity.this);

    findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    title.setText("Wallet");

    WithdrawBtn.setOnClickListener((v) -> {
      startActivity(new Intent(WalletActivity.this, WithdrawActivity.class)
          .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    });

    ((ImageView) findViewById(R.id.walletIcon)).setImageTintList(ColorStateList.valueOf(getColor(R.color.colorAccent)));
    ((TextView) findViewById(R.id.walletText)).setTextColor(getColor(R.color.colorAccent));

    findViewById(R.id.myMatchesLL).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(WalletActivity.this, MyMatchesActivity.class));
      }
    });

    findViewById(R.id.moreLL).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(WalletActivity.this, MoreActivity.class));
      }
    });

    findViewById(R.id.homeLL).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(WalletActivity.this, HomeActivity.class));
      }
    });

    TransactionLL.setOnClickListener(v -> {
      startActivity(new Intent(WalletActivity.this, TransactionHistoryActivity.class)
          .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    });

    amount = findViewById(R.id.amount);
    btnAddCash = findViewById(R.id.btnAddCash);
    add10 = findViewById(R.id.add10);
    add20 = findViewById(R.id.add20);
    add50 = findViewById(R.id.add50);
    add100 = findViewById(R.id.add100);

    // Each quick-add button follows the same rule: a blank or whitespace-only field becomes the
    // button's value, otherwise the parsed current amount is increased by it; e.g. with 30 typed
    // and AppUtils.typedAmount returning 30, tapping +20 shows 50.
    add10.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (amount.getText().toString().trim().equals("")) {
          amount.setText("10");
        } else {
          int current = AppUtils.typedAmount(amount);
          amount.setText(String.valueOf(current + 10));
        }
      }
    });

    add20.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (amount.getText().toString().trim().equals("")) {
          amount.setText("20");
        } else {
          int current = AppUtils.typedAmount(amount);
          amount.setText(String.valueOf(current + 20));
        }
      }
    });

    add50.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (amount.getText().toString().trim().equals("")) {
          amount.setText("50");
        } else {
          int current = AppUtils.typedAmount(amount);
          amount.setText(String.valueOf(current + 50));
        }
      }
    });

    add100.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (amount.getText().toString().trim().equals("")) {
          amount.setText("100");
        } else {
          int current = AppUtils.typedAmount(amount);
          amount.setText(String.valueOf(current + 100));
        }
      }
    });

    btnAddCash.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The blank check trims, but the extra below carries the untrimmed text, so spaces typed
        // around a number are passed on as they are.
        if (amount.getText().toString().trim().equals("")) {
          AppUtils.showError(WalletActivity.this, "Please enter amount first");
        } else {
          Intent intent = new Intent(WalletActivity.this, RequestAmoutActivity.class);
          // The amount travels as a String extra keyed requestAmount.
          intent.putExtra("requestAmount",amount.getText().toString());
          startActivity(intent);

        }
      }
    });

  }

  /**
   * Fetching here rather than in onCreate refreshes the balance every time the screen comes back
   * to the foreground, e.g. after returning from the withdraw or add-cash screens started above.
   */
  @Override
  protected void onResume() {
    super.onResume();
    myBalance();
  }

  /**
   * Posts the amount and payment method to the add-cash endpoint and reads data.txnid from the
   * reply; a JSON error or any non-401 failure offers a retry that repeats the call with the same
   * two arguments.
   */
  void getOrderId(String amount, String payBy) {
    if (cd.isConnectingToInternet()) {
      progressDialog.show();
      String addCashUrl = Constant.base_url + Constant.requestAddCash;
      AppUtils.showLog(TAG, "" + addCashUrl);

      StringRequest sr = new StringRequest(Request.Method.POST, addCashUrl,
          new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
              progressDialog.dismiss();
              try {
                AppUtils.showLog(TAG, response);
                JSONObject jsonObject = new JSONObject(response);
                JSONObject data = jsonObject.getJSONObject("data");
                String orderId = data.getString("txnid");

              } catch (JSONException e) {
                AppUtils.showLog(TAG, e.getMessage());
                AppUtils.showRetryOption(WalletActivity.this, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    getOrderId(amount, payBy);
                  }
                });
              }
            }
          },
          new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
              progressDialog.dismiss();
              AppUtils.showLog(TAG, error.getMessage());
              // Volley leaves networkResponse null when no HTTP reply arrived, such as on a
              // timeout or lost connection, so the null check must come before reading the status;
              // only 401 counts as an expired session.
              if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                session.LogOut();
                AppUtils.customToast(WalletActivity.this, "Session Timeout!!");
                startActivity(new Intent(WalletActivity.this, LoginActivity.class));
                // finishAffinity closes this activity and those below it in the same task, so
                // pressing back on the login screen does not return into the app's screens.
                finishAffinity();

              } else {
                AppUtils.showRetryOption(WalletActivity.this, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    getOrderId(amount, payBy);
                  }
                });
              }
            }
          }) {
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
          Map<String, String> headers = new HashMap<>();
          headers.put("Authorization", session.getUserAuth());
          // only header names are logged, never the auth token
          AppUtils.showLog(TAG, "Header : " + headers.keySet());
          return headers;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
          // Because this is a POST StringRequest, Volley sends these pairs as a form-encoded body;
          // amount is the caller's raw string.
          HashMap<String, String> map = new HashMap<String, String>();
          map.put("amount", amount);
          map.put("paymentby", payBy);
          map.put("offerid", "");
          return map;
        }
      };
      sr.setShouldCache(false);
      // Arguments are initial timeout 0 ms, one retry and backoff multiplier 2.5; Volley grows the
      // timeout by timeout times multiplier, so 0 stays 0 on the retry.
      sr.setRetryPolicy(new DefaultRetryPolicy(0, 1, 2500.0F));
      requestQueue.add(sr);
    } else {
      // Offline, no request is queued; the Flashbar action calls this method again, which
      // re-checks connectivity before sending.
      AppUtils.showError_withAction(WalletActivity.this, "No Internet", new Flashbar.OnActionTapListener() {
        @Override
        public void onActionTapped(@NonNull Flashbar flashbar) {
          getOrderId(amount, payBy);
        }
      });
    }
  }

  /**
   * Called from onResume and from each of its own retry paths; it is the only place in this class
   * that writes the session's balance fields.
   */
  public void myBalance() {
    if (cd.isConnectingToInternet()) {
      progressDialog.show();
      String getBalanceUrl = Constant.base_url + Constant.getBalanceWallet;
      AppUtils.showLog(TAG, "" + getBalanceUrl);

      StringRequest sr = new StringRequest(Request.Method.GET, getBalanceUrl,
          new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
              progressDialog.dismiss();
              try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject data = jsonObject.getJSONObject("data");
                // A missing key throws at its getString and leaves earlier updates in place: if
                // bonus is absent, the total is already displayed and stored, but bonus, winning
                // and deposit are not, and the retry dialog appears.
                String totalamount = data.getString("totalamount");
                totalBalanceTV.setText("₹ " + totalamount);
                session.setTotalBalance(totalamount);
                session.setBonusBalance(data.getString("bonus"));
                session.setWinningBalance(data.getString("winning"));
                session.setDepositBalance(data.getString("balance"));
                // The withdrawable figure shown is the winning balance, not the total.
                withdrawTV.setText("₹ " + data.getString("winning"));
              } catch (JSONException e) {
                AppUtils.showLog(TAG, e.getMessage());
                AppUtils.showRetryOption(WalletActivity.this, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    myBalance();
                  }
                });
              }
            }
          },
          new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
              progressDialog.dismiss();
              AppUtils.showLog(TAG, error.getMessage());
              if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                session.LogOut();
                AppUtils.customToast(WalletActivity.this, "Session Timeout!!");
                startActivity(new Intent(WalletActivity.this, LoginActivity.class));
                finishAffinity();

              } else {
                AppUtils.showRetryOption(WalletActivity.this, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    myBalance();
                  }
                });
              }
            }
          }) {
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
          Map<String, String> headers = new HashMap<>();
          headers.put("Authorization", session.getUserAuth());
          // only header names are logged, never the auth token
          AppUtils.showLog(TAG, "" + headers.keySet());
          return headers;
        }
      };
      // Same caching and retry settings as the add-cash request.
      sr.setShouldCache(false);
      sr.setRetryPolicy(new DefaultRetryPolicy(0, 1, 2500.0F));
      requestQueue.add(sr);
    } else {
      AppUtils.showError_withAction(this, "No Internet connection", new Flashbar.OnActionTapListener() {
        @Override
        public void onActionTapped(@NonNull Flashbar flashbar) {
          myBalance();
        }
      });
    }
  }

}
