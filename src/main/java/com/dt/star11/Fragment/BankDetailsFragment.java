/*
 * Lets a user view and submit bank account details. On creation it sets up a two-option account
 * type toggle, checks the form on submit, and loads saved details from the server. The accountType
 * field is shared state: the toggle buttons and the loaded data set it, and the POST parameters
 * read it. Both network calls show the shared progress dialog, send the session token as the
 * Authorization header, log out on HTTP 401 and offer a retry on other failures. After a
 * successful submission the session's bank status is set to 0 and details are reloaded, which
 * locks the form.
 */
package com.dt.star11.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.star11.Activity.LoginActivity;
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

public class BankDetailsFragment extends Fragment {

    /**
     * savingAccount and currentAccount act as a two-way toggle; rejectedDetails is a status label
     * that the loaded verification state shows or hides.
     */
    TextView savingAccount,currentAccount,rejectedDetails;
    EditText name,accountNumber,confirmAccountNumber,ifsc;
    Button btnSubmit;
    Context context;
    ConnectionDetector cd;
    UserSessionManager session;
    RequestQueue requestQueue;
    ProgressDialog pd;
    String TAG = "BankDetailsFragment";
    /**
     * Holds "Saving" or "Current" and is sent as the "type" parameter. It starts empty, but
     * onCreateView sets it to "Saving" before any submit can run.
     */
    String accountType="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewroot = inflater.inflate(R.layout.fragment_bank_details, container, false);

        // The host activity; the 401 handlers later cast it to Activity to call finishAffinity.
        context = getActivity();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        requestQueue = GlobalVariables.getRequestQueue(context);
        pd = AppUtils.getProgressDialog(context);

        savingAccount = viewroot.findViewById(R.id.savingAccount);
        currentAccount = viewroot.findViewById(R.id.currentAccount);
        rejectedDetails = viewroot.findViewById(R.id.rejectedDetails);

        // Each toggle clears both buttons through reset and then highlights itself, so only one
        // looks selected, and it sets accountType to match.
        savingAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                savingAccount.setTextColor(context.getColor(R.color.black));
                savingAccount.setBackground(context.getDrawable(R.drawable.gradient_button));
                accountType = "Saving";
            }
        });

        currentAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                currentAccount.setTextColor(context.getColor(R.color.black));
                currentAccount.setBackground(context.getDrawable(R.drawable.gradient_button));
                accountType= "Current";
            }
        });

        // Default selection before any server data arrives; it keeps the highlight and accountType
        // in step.
        savingAccount.setTextColor(context.getColor(R.color.black));
        savingAccount.setBackground(context.getDrawable(R.drawable.gradient_button));
        accountType = "Saving";

        name = viewroot.findViewById(R.id.name);
        accountNumber = viewroot.findViewById(R.id.accountNumber);
        confirmAccountNumber = viewroot.findViewById(R.id.confirmAccountNumber);
        ifsc = viewroot.findViewById(R.id.ifsc);
        btnSubmit = viewroot.findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit runs only when every field passes. When offline, the flashbar action
                // calls submitDetails without checking connectivity again.
                if (valid()){
                    if (cd.isConnectingToInternet()){
                        submitDetails();
                    }else {
                        AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                            @Override
                            public void onActionTapped(Flashbar flashbar) {
                                submitDetails();
                            }
                        });
                    }
                }
            }
        });

        // Existing details are fetched once per view creation, and the flashbar action retries the
        // fetch when offline.
        if (cd.isConnectingToInternet()){
            getbankdetails();
        }else {
            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getbankdetails();
                }
            });
        }

        return viewroot;
    }

    /**
     * Restores the unselected look on both toggles. It leaves accountType unchanged, so each
     * caller must set it after highlighting.
     */
    void reset(){
        savingAccount.setTextColor(context.getColor(R.color.blue_text_color));
        currentAccount.setTextColor(context.getColor(R.color.blue_text_color));
        savingAccount.setBackground(context.getDrawable(R.drawable.edit_bg));
        currentAccount.setBackground(context.getDrawable(R.drawable.edit_bg));
    }

    // Checks every field and shows an error on each invalid one
    boolean valid() {
        // The flag builds up instead of returning early, so every invalid field gets its error in
        // one pass and valid fields clear stale errors. For example, a name "Al" and account
        // "12345" are both marked.
        boolean flag=true;
        if (name.getText().toString().length()<3){
            name.setError("Please enter valid name");
            flag=false;
        }else {
            name.setError(null);
        }
        // Only length is checked, so "123456" passes and "12345" fails.
        if (accountNumber.getText().toString().length()<6){
            accountNumber.setError("Please enter valid account number");
            flag=false;
        }else {
            accountNumber.setError(null);
        }
        // Exact string comparison that runs even when the length check failed, so "00123" and
        // "123" do not match.
        if (!accountNumber.getText().toString().equals(confirmAccountNumber.getText().toString())){
            confirmAccountNumber.setError("Account number & confirm account number doesn't matched");
            flag=false;
        }else {
            confirmAccountNumber.setError(null);
        }
        // The IFSC format rule is delegated to AppUtils.isValidIFSC.
        if (!AppUtils.isValidIFSC(ifsc.getText().toString())){
            ifsc.setError("Please enter valid IFSC Code");
            flag=false;
        }else {
            ifsc.setError(null);
        }

        return flag;
    }

    void submitDetails(){
        // The dialog is dismissed in both the success and the error listener, so each path must
        // keep that call.
        pd.show();
        String url = Constant.base_url+Constant.BankRequest;
        AppUtils.showLog("Url",url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                AppUtils.showLog(TAG,response);
                try {
                    JSONObject object = new JSONObject(response);
                    // This response uses the "success" key, while the GET response in
                    // getbankdetails is read through "status".
                    if (object.getBoolean("success")){
                        AppUtils.showSuccess(context,object.getString("message"));
                        // Only this exact message locks the form. Any other success message shows
                        // a toast and leaves the form editable.
                        if (object.getString("message").equals("Your bank account request has been submitted successfully.")){
                            // Setting 0 makes the following getbankdetails disable every input,
                            // hide the submit button and show "Your details sent for
                            // verification".
                            session.setBankVerified(0);
                            getbankdetails();
                        }
                    }else {
                        AppUtils.showError(context,object.getString("message"));
                    }
                } catch (JSONException e) {
                    AppUtils.showLog(TAG,e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitDetails();
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                AppUtils.showLog(TAG,error.getMessage());
                AppUtils.showLog(TAG,error.toString());
                // Timeouts and connection failures have a null networkResponse and fall through to
                // the retry dialog. Only a 401 clears the session, opens login and finishes every
                // activity in the task.
                if(error.networkResponse!=null && error.networkResponse.statusCode == 401){
                    AppUtils.customToast(context,"Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(context, LoginActivity.class));
                    ((Activity)context).finishAffinity();
                }else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitDetails();
                        }
                    });
                }
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Built for each request from the session's current token, so a retry after
                // re-login picks up the new value.
                HashMap<String,String> header = new HashMap<>();
                header.put("Authorization",session.getUserAuth());
                return header;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Read when Volley builds the body, not when submitDetails is called, so the
                // values sent are those in the fields at dispatch time.
                HashMap<String,String> params = new HashMap<>();
                params.put("type",accountType);
                params.put("accountholder",name.getText().toString());
                params.put("accno",accountNumber.getText().toString());
                params.put("confirm_accno",confirmAccountNumber.getText().toString());
                params.put("ifsc",ifsc.getText().toString());
                AppUtils.showLog("params",params.toString());
                return params;
            }
        };
        // The response is not cached, so each submission reaches the server.
        stringRequest.setShouldCache(false);
        // Arguments are an initial timeout of 0 ms, at most one retry, and the default backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    /**
     * Fetches the saved bank details and applies the session's verification state to decide
     * whether the form stays editable.
     */
    void getbankdetails(){
        pd.show();
        String url = Constant.base_url+Constant.GetBankDetails;
        AppUtils.showLog("Url",url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                AppUtils.showLog(TAG,response);
                try {
                    JSONObject object = new JSONObject(response);
                    // When "status" is false nothing is updated and no message is shown, so the
                    // form keeps its current contents.
                    if (object.getBoolean("status")){
                        JSONObject data = object.getJSONObject("data");
                            // The server values overwrite anything typed; the confirm field takes
                            // the server's confirm_accno, not a copy of accno.
                            name.setText(data.getString("accountholdername"));
                            accountNumber.setText(data.getString("accno"));
                            confirmAccountNumber.setText(data.getString("confirm_accno"));
                            ifsc.setText(data.getString("ifsc"));

                            // Any type other than exactly "Saving" is treated as "Current".
                            if(data.getString("type").equals("Saving")){
                                reset();
                                savingAccount.setTextColor(context.getColor(R.color.black));
                                savingAccount.setBackground(context.getDrawable(R.drawable.gradient_button));
                                accountType = "Saving";
                            }else {
                                reset();
                                currentAccount.setTextColor(context.getColor(R.color.black));
                                currentAccount.setBackground(context.getDrawable(R.drawable.gradient_button));
                                accountType = "Current";
                            }

                            // The lock depends on the session's stored status, not on this
                            // response. 0 and 1 disable all inputs and hide submit; 2 and any
                            // other value leave the form editable.
                            if (session.getBankVerified()==1 || session.getBankVerified()==0){
                                currentAccount.setEnabled(false);
                                savingAccount.setEnabled(false);
                                name.setEnabled(false);
                                accountNumber.setEnabled(false);
                                confirmAccountNumber.setEnabled(false);
                                ifsc.setEnabled(false);
                                btnSubmit.setVisibility(View.GONE);
                            }

                            // Status 0 is the pending state written by submitDetails, shown in
                            // green.
                            if (session.getBankVerified()==0){
                                rejectedDetails.setVisibility(View.VISIBLE);
                                rejectedDetails.setText("Your details sent for verification");
                                rejectedDetails.setTextColor(context.getColor(R.color.green_color));
                            }
                            // Status 2 shows the label with the text and colour from the layout,
                            // since this code sets neither.
                            if (session.getBankVerified()==2){
                                rejectedDetails.setVisibility(View.VISIBLE);
                            }
                    }

                } catch (JSONException e) {
                    AppUtils.showLog(TAG,e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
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
                // Dismissed before branching so the dialog does not stay on screen behind the
                // login screen or the retry prompt.
                pd.dismiss();
                AppUtils.showLog(TAG,error.getMessage());
                AppUtils.showLog(TAG,error.toString());
                // Same session-expiry handling as in submitDetails: log out, open login and finish
                // every activity in the task.
                if(error.networkResponse!=null && error.networkResponse.statusCode == 401){
                    AppUtils.customToast(context,"Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(context, LoginActivity.class));
                    ((Activity)context).finishAffinity();
                }else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getbankdetails();
                        }
                    });
                }
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> header = new HashMap<>();
                // The GET sends only the auth header; there are no parameters, because the server
                // identifies the user from the token.
                header.put("Authorization",session.getUserAuth());
                return header;
            }

        };
        // Uncached, with the same zero-timeout and single-retry policy as the submit request.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
}
