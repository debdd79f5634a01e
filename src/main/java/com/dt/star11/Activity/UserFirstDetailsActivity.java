/*
 * Collects a team name, birth date and state on a profile form and posts them to the edit-profile
 * endpoint with Volley. The date picker and the state spinner write into the birthDate and
 * stateName fields. validate checks those fields and the team name before UpdateProfile runs. A
 * successful JSON reply opens HomeActivity, while a 401 or the Back key ends the session and
 * returns to LoginActivity. Other errors offer a retry that sends the form again.
 */
package com.dt.star11.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.dt.star11.Adapter.SpinnerAdapter;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFirstDetailsActivity extends AppCompatActivity {

    EditText teamName;
    TextView dob;
    Spinner state;
    Button btnCreateProfile;
    String TAG = getClass().getSimpleName();
    ConnectionDetector cd;
    GlobalVariables gv;
    RequestQueue requestQueue;
    UserSessionManager session;
    Dialog progressDialog;
    /**
     * An empty string means "not chosen yet", and validate relies on that; only the picker and
     * spinner listeners set non-empty values.
     */
    String birthDate = "",stateName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_first_details);
        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        // Shared queue taken from GlobalVariables; UpdateProfile adds its request to it.
        requestQueue = GlobalVariables.getRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        teamName = findViewById(R.id.teamName);
        dob = findViewById(R.id.dob);
        state = findViewById(R.id.state);
        btnCreateProfile = findViewById(R.id.btnCreateProfile);

        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickDate(dob);
            }
        });

        // The first array entry acts as a placeholder: position 0 clears stateName, so it can
        // never be submitted as a state.
        String stateAr[] = getResources().getStringArray(R.array.india_states);
        SpinnerAdapter adapter = new SpinnerAdapter(this, stateAr);
        state.setAdapter(adapter);
        state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position!=0)
                {
                    stateName = stateAr[position];
                }else {
                    stateName = "";
                }
                // Restyles the view of the selected item each time a selection is made.
                TextView tv = (TextView) view;
                tv.setTextColor(getColor(R.color.white));
                tv.setBackground(new ColorDrawable(Color.parseColor("#00000000")));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Nothing is sent until validate passes. Without a connection an error bar appears, and
        // its action calls UpdateProfile directly.
        btnCreateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate())
                {
                    if (cd.isConnectingToInternet()) {
                        UpdateProfile();
                    } else {
                        AppUtils.showError_withAction(UserFirstDetailsActivity.this, "No Internet Connection!", new Flashbar.OnActionTapListener() {
                            @Override
                            public void onActionTapped(Flashbar flashbar) {
                                UpdateProfile();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failure is reported; for example, a
     * two-letter team name shows the team message even when the date and state are also missing.
     * Length is counted on the raw text, so spaces count toward the minimum of three characters.
     */
    boolean validate()
    {
        boolean isValidate=false;
        if (teamName.getText().toString().length()<3)
        {
            AppUtils.showError(UserFirstDetailsActivity.this, "Please enter valid team name..");
        }else if (birthDate.equals(""))
        {
            AppUtils.showError(UserFirstDetailsActivity.this, "Please enter your date of birth");
        }else if (stateName.equals(""))
        {
            AppUtils.showError(UserFirstDetailsActivity.this, "Please enter your state");
        }else
            {
                isValidate = true;
            }
            return isValidate;
    }

    void UpdateProfile() {
        // Every response and error path below dismisses this dialog first.
        progressDialog.show();
        String url = Constant.base_url + Constant.editprofile;
        AppUtils.showLog("Url", url);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, response);
                // The reply must be a JSON object with a boolean success and a string message. A
                // missing key or a non-JSON body throws JSONException, which offers a retry.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // When success is false the server message is shown and the user stays on the
                    // form to correct it.
                    if (success) {
                        AppUtils.customToast(UserFirstDetailsActivity.this, jsonObject.getString("message"));
                            startActivity(new Intent(UserFirstDetailsActivity.this, HomeActivity.class));
                            finish();
                    } else
                        AppUtils.showError(UserFirstDetailsActivity.this, jsonObject.getString("message"));

                } catch (JSONException e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(UserFirstDetailsActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UpdateProfile();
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
                // A null networkResponse means no HTTP reply was received at all, such as with no
                // connection or a timeout, so only a retry is offered. When a reply exists, 401
                // ends the session and any other status offers a retry.
                if (error.networkResponse != null) {
                    if (error.networkResponse.statusCode == 401) {
                        AppUtils.customToast(UserFirstDetailsActivity.this, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(UserFirstDetailsActivity.this, LoginActivity.class));
                        finishAffinity();
                    } else {
                        AppUtils.showRetryOption(UserFirstDetailsActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UpdateProfile();
                            }
                        });
                    }
                } else {
                    AppUtils.showRetryOption(UserFirstDetailsActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UpdateProfile();
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The session auth string is sent as-is in the Authorization header.
                headers.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", headers.keySet().toString());
                return headers;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Values are read when Volley builds the body, not when UpdateProfile is called,
                // so a retry sends whatever the fields hold at that moment. dob is in the M/d/yyyy
                // form that PickDate builds.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("team", teamName.getText().toString());
                params.put("dob", birthDate);
                params.put("state", stateName);
                AppUtils.showLog("params", params.toString());
                return params;
            }
        };
        request.setShouldCache(false);
        // The arguments are an initial timeout of 0 ms, at most one retry, and the default backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    @Override
    public void onBackPressed() {
        // Back does not return to an earlier screen: it ends the session and clears the task's
        // activities before opening LoginActivity.
        session.LogOut();
        startActivity(new Intent(UserFirstDetailsActivity.this,LoginActivity.class));
        finishAffinity();
    }

    // PickDate
    public void PickDate(final TextView textView) {
        // The picker starts at today's date, and the max date set below limits which dates can
        // actually be chosen.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datePickerTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                // DatePicker months are zero-based, hence m + 1. Picking 5 March 2000 gives m = 2
                // and birthDate "3/5/2000", and this raw string, not the label, is what gets sent.
                birthDate = (m + 1) + "/" + d + "/" + y;

                String text = null;
                try {
                    // The date is reparsed only to format the label: "3/5/2000" parses as
                    // MM/dd/yyyy and prints as "March 05,2000", with the month name in the
                    // device's default locale.
                    SimpleDateFormat fromUser = new SimpleDateFormat("MM/dd/yyyy");
                    SimpleDateFormat myFormat = new SimpleDateFormat("MMMM dd,yyyy");

                    Date date = fromUser.parse(birthDate);
                    text = myFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // On a parse failure text stays null and the label shows nothing, but birthDate is
                // already set.
                textView.setText(text);
            }
        }, year, month, day);

        // Latest selectable birth date lies about 18 years back
        datePickerDialog.getDatePicker().setMaxDate((long) (System.currentTimeMillis() - 5.681E11));
        datePickerDialog.setTitle("Select Birth Date");
        // With setCancelable(false), Back and outside touches do not close the dialog; only its
        // buttons do.
        datePickerDialog.setCancelable(false);
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        // Weeks start on Monday in the calendar grid; this changes only how the calendar is
        // displayed.
        datePickerDialog.getDatePicker().setFirstDayOfWeek(Calendar.MONDAY);
        datePickerDialog.show();
    }
}
