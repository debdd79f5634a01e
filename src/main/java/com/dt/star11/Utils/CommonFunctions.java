/*
 * Runs the contest-join flow against the backend with Volley. A balance check fetches entry fee,
 * bonus and usable balance, then shows a join dialog. Confirming either continues to the next step
 * or opens the wallet. In the regular path, CheckBalance calls JoinContest. In the over-fantasy
 * path, CheckBalance_overFantasy opens team creation, and JoinContest_Overs later posts the
 * answers as JSON. Every request sends the session's Authorization header, turns caching off and
 * shows a progress dialog that each listener dismisses. A 401 logs the user out; any other failure
 * offers a retry that calls the same method again with the same arguments.
 */
package com.dt.star11.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Activity.NotificationActivity;
import com.dt.star11.Activity.OverFantasy.CreateOversTeamActivity;
import com.dt.star11.Activity.WalletActivity;
import com.dt.star11.Pojo.Overs.Questions;
import com.dt.star11.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so everything a request needs travels through the
 * arguments and the listener closures that capture them.
 */
public class CommonFunctions {

    /**
     * Fetches the over-fantasy balance for one challenge and shows the join dialog. With enough
     * balance, confirming opens team creation with questions_list as a parcelable extra; otherwise
     * it opens the wallet. Unlike CheckBalance, it builds its own session and queue from context.
     */
    public static void CheckBalance_overFantasy(Context context,String challenge_id,ArrayList<Questions> questions_list,String TAG) {

        // Shown before the request is queued. Both listeners dismiss it before doing anything
        // else, so it never stays up behind the join dialog or a retry prompt.
        ProgressDialog progressDialog = AppUtils.getProgressDialog(context);
        progressDialog.show();
        // A new instance per call. The header override and the 401 handler both read this same
        // object.
        UserSessionManager session = new UserSessionManager(context);
        // Every call, including each retry, adds to the app's one queue.
        RequestQueue requestQueue = GlobalVariables.getRequestQueue(context);
        // The challenge id is concatenated without URL encoding, so it must already be URL-safe.
        String url = Constant.base_url + Constant.getBalance_overs + "?matchchallengeid=" +challenge_id;
        AppUtils.showLog(TAG, url);
        // Volley delivers responses on the main thread by default, which is why the dialog can be
        // built and shown directly inside this listener.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.showLog(TAG, response);
                progressDialog.dismiss();
                try {
                    // A new dialog for each response. If any parsing below throws, it is never
                    // shown and the retry prompt appears instead.
                    Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.dialog_contest_join);
                    // The balance fields must sit under a data object. A non-JSON body or a
                    // missing key throws into the catch below.
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("data");

                    ((TextView) dialog.findViewById(R.id.entryFee)).setText("₹ " + jsonObject.getString("entryfee"));
                    ((TextView) dialog.findViewById(R.id.cashBonus)).setText("₹ " + jsonObject.getString("bonus"));
                    CheckBox termsCC = dialog.findViewById(R.id.termsCC);
                    // The payable amount after bonus, e.g. entryfee 50 and bonus 10 display as
                    // 40.0. It is only shown and plays no part in deciding whether the user can
                    // join.
                    double toPay = jsonObject.getDouble("entryfee") - jsonObject.getDouble("bonus");
                    // Balance minus fee, e.g. usablebalance 100 and entryfee 50 give 50. The join
                    // button needs this at zero or above, so a balance exactly equal to the fee
                    // is enough.
                    double differencePayment = jsonObject.getDouble("usablebalance") - jsonObject.getDouble("entryfee");

                    // Closing only dismisses the dialog; no request is sent and the screen stays
                    // as it was.
                    dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ((TextView) dialog.findViewById(R.id.toPay)).setText("₹ " + toPay);
                    // The dialog closes only when the box is ticked. Otherwise it stays open and a
                    // toast asks for the terms.
                    dialog.findViewById(R.id.btnJoinContest).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (termsCC.isChecked()) {
                                dialog.dismiss();
                                if (differencePayment >= 0) {
                                    // Started from context with the list as a parcelable extra.
                                    // The current screen is not finished, so back returns here.
                                    context.startActivity(new Intent(context, CreateOversTeamActivity.class).putParcelableArrayListExtra("questions",questions_list));
                                } else {
                                    context.startActivity(new Intent(context, WalletActivity.class));
                                }
                            } else {
                                AppUtils.customToast(context, "Please accept terms & conditions first");
                            }
                        }
                    });

                    // Back and outside taps cannot dismiss it, so the close button and the join
                    // button are the only ways out.
                    dialog.setCancelable(false);
                    // A transparent window background lets the layout's own shape show without the
                    // default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getColor(R.color.transparent)));
                    // Applied before show so the dialog spans the full width and only grows as
                    // tall as its content.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.show();

                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showLog(TAG, e.toString());
                    // Retrying runs the whole method again, so a new progress dialog and a new
                    // request are made with the original arguments.
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CheckBalance_overFantasy(context,challenge_id,questions_list, TAG);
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

                // networkResponse is null for timeouts and connection failures, so only a real
                // HTTP 401 ends the session; every other error goes to the retry prompt.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    AppUtils.customToast(context, "Session timeout...");
                    // The session is cleared before LoginActivity starts. finishAffinity then
                    // closes this activity and those below it, so back cannot return to signed-in
                    // screens. The cast needs context to be an Activity.
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CheckBalance_overFantasy(context,challenge_id,questions_list, TAG);
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Read when Volley builds the request, so each attempt, including a retry, sends
                // whatever token the session holds at that moment.
                params.put("Authorization", session.getUserAuth());
                return params;
            }
        };

        // Caching is off, so every balance check goes to the server rather than reusing an earlier
        // balance.
        stringRequest.setShouldCache(false);
        // A 0 ms initial timeout, one automatic retry and a backoff multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the over-fantasy join as a JSON body with the challenge id, team id, over id and
     * answers array. On success it finishes the calling Activity; when success is false it shows
     * the server's message.
     */
    public static void JoinContest_Overs(Context context, String selectedTeams, String challenge_id,String overId,JSONArray answers, String TAG) {

        ProgressDialog progressDialog = AppUtils.getProgressDialog(context);
        progressDialog.show();
        UserSessionManager session = new UserSessionManager(context);
        RequestQueue requestQueue = GlobalVariables.getRequestQueue(context);
        String url = Constant.base_url + Constant.joinContest_overs;
        AppUtils.showLog(TAG, url);

        // Built once per call, before the request. A retry rebuilds it from the same arguments, so
        // the same answers array is resent.
        JSONObject params = new JSONObject();
        try {

            params.put("matchchallengeid",challenge_id);
            params.put("jointeamid",selectedTeams);
            params.put("overId",overId);
            params.put("answers",answers);

        } catch (JSONException e) {
            // JSONObject.put throws only for a null key or a non-finite number, neither of which
            // these fixed keys and string or array values produce.
            throw new RuntimeException(e);
        }
        AppUtils.showLog("Params", params.toString());

        // With a non-null body, this JsonObjectRequest constructor sends a POST with the JSON as
        // the body and parses the reply as a JSONObject.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, "response : " + response);

                try {
                    // getBoolean throws if success is missing or not a boolean, which sends a
                    // malformed reply to the retry prompt.
                    if (response.getBoolean("success")) {
                        ((Activity) context).finish();
                    } else {
                        // A false success leaves the screen open and shows the server's
                        // explanation; no retry is offered for this case.
                        AppUtils.showError(context, response.getString("message"));
                    }
                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showLog(TAG, e.toString());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            JoinContest_Overs(context, selectedTeams, challenge_id,overId,answers, TAG);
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

                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    AppUtils.customToast(context, "Session timeout...");
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            JoinContest_Overs(context, selectedTeams, challenge_id,overId,answers, TAG);
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", session.getUserAuth());
                return params;
            }
        };

        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Regular-contest version of the balance dialog. The fee scales with the number of
     * comma-separated team ids, and confirming with enough balance calls JoinContest directly.
     * Queue and session come from the caller and are passed on unchanged to retries and to the
     * join.
     */
    public static void CheckBalance(Context context, String challenge_id, String teamId, RequestQueue requestQueue, UserSessionManager session, String TAG, boolean toFinish) {

        ProgressDialog progressDialog = AppUtils.getProgressDialog(context);
        progressDialog.show();

        String url = Constant.base_url + Constant.getBalance + "?matchchallengeid=" + challenge_id;
        AppUtils.showLog(TAG, url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.showLog(TAG, response);
                progressDialog.dismiss();
                try {
                    Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.dialog_contest_join);
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                    // teamId is a comma-separated list, and the number of pieces multiplies the
                    // entry fee below.
                    String[] teamIds = teamId.split(",");
                    // Shows the number of parsed team ids as a short toast each time the dialog is
                    // built.
                    Toast.makeText(context, "" + teamIds.length, Toast.LENGTH_SHORT).show();
                    double toPay;
                    double differencePayment;

                    // With several teams the fee is multiplied but the bonus is subtracted once.
                    // For example, entryfee 25 with ids "1,2,3" shows 75, toPay is 75 minus bonus,
                    // and differencePayment is usablebalance minus 75.
                    if (teamIds.length > 1) {
                        ((TextView) dialog.findViewById(R.id.entryFee)).setText("₹ " + AppUtils.StringifyNumber(String.valueOf(jsonObject.getDouble("entryfee") * teamIds.length)));
                        toPay = (jsonObject.getDouble("entryfee") * teamIds.length) - jsonObject.getDouble("bonus");
                        differencePayment = jsonObject.getDouble("usablebalance") - (jsonObject.getDouble("entryfee") * teamIds.length);
                    } else {
                        ((TextView) dialog.findViewById(R.id.entryFee)).setText("₹ " + jsonObject.getString("entryfee"));
                        // A single team uses the server's fee as sent, with no StringifyNumber
                        // formatting.
                        toPay = jsonObject.getDouble("entryfee") - jsonObject.getDouble("bonus");
                        differencePayment = jsonObject.getDouble("usablebalance") - (jsonObject.getDouble("entryfee"));
                    }

                    ((TextView) dialog.findViewById(R.id.cashBonus)).setText("₹ " + jsonObject.getString("bonus"));
                    CheckBox termsCC = dialog.findViewById(R.id.termsCC);


                    dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ((TextView) dialog.findViewById(R.id.toPay)).setText("₹ " + toPay);
                    dialog.findViewById(R.id.btnJoinContest).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (termsCC.isChecked()) {
                                dialog.dismiss();
                                if (differencePayment >= 0) {
                                    // The same comma-separated teamId goes through as jointeamid,
                                    // so every listed team is joined in one request.
                                    JoinContest(context, teamId, challenge_id, requestQueue, session, TAG, toFinish);
                                } else {
                                    context.startActivity(new Intent(context, WalletActivity.class));
                                }
                            } else {
                                AppUtils.customToast(context, "Please accept terms & conditions first");
                            }
                        }
                    });

                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getColor(R.color.transparent)));
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.show();

                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showLog(TAG, e.toString());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Retry reuses the caller's queue and session rather than fetching new
                            // ones.
                            CheckBalance(context, challenge_id, teamId, requestQueue, session, TAG, toFinish);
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

                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    AppUtils.customToast(context, "Session timeout...");
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CheckBalance(context, challenge_id, teamId, requestQueue, session, TAG, toFinish);
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", session.getUserAuth());
                return params;
            }
        };

        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        requestQueue.add(stringRequest);
    }

    /**
     * Posts a move of one joined league entry to a new team for the given match. On success it
     * toasts the server message and finishes the calling Activity; otherwise it shows the message.
     */
    public static void switchTeam(String match_key, Context context, String teamID, String joinID, String challenge_id, RequestQueue requestQueue, UserSessionManager session, String TAG) {
        ProgressDialog progressDialog = AppUtils.getProgressDialog(context);
        progressDialog.show();

        String url = Constant.base_url + Constant.switchTeam;
        AppUtils.showLog(TAG, url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, "response : " + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        AppUtils.customToast(context, jsonObject.getString("message"));
                        ((Activity) context).finish();
                    } else {
                        AppUtils.showError(context, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showLog(TAG, e.toString());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switchTeam(match_key, context, teamID, joinID, challenge_id, requestQueue, session, TAG);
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

                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    AppUtils.customToast(context, "Session timeout...");
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switchTeam(match_key, context, teamID, joinID, challenge_id, requestQueue, session, TAG);
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", session.getUserAuth());
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields. switchteam is a JSON array string with a single object,
                // e.g. [{"joinleaugeid":"7","newjointeamid":"3"}], though key order inside the
                // object may differ.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("joinleaugeid", joinID);
                    jsonObject.put("newjointeamid", teamID);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(jsonObject);
                Map<String, String> params = new HashMap<>();
                // matchkey is a plain form field next to the serialized array, not part of it.
                params.put("matchkey", match_key);
                params.put("switchteam", jsonArray.toString());
                AppUtils.showLog("Params", params.toString());
                return params;
            }
        };

        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        requestQueue.add(stringRequest);

    }

    /**
     * Posts the regular join as form fields. On success it finishes the calling Activity only when
     * toFinish is true; when success is false it shows the server message.
     */
    public static void JoinContest(Context context, String selectedTeams, String challenge_id, RequestQueue requestQueue, UserSessionManager session, String TAG, boolean toFinish) {
        ProgressDialog progressDialog = AppUtils.getProgressDialog(context);
        progressDialog.show();

        String url = Constant.base_url + Constant.joinContest;
        AppUtils.showLog(TAG, url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, "response : " + response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // With toFinish false the screen stays as it is and nothing tells the user
                        // that the join succeeded.
                        if (toFinish)
                            ((Activity) context).finish();
                    } else {
                        AppUtils.showError(context, jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showLog(TAG, e.toString());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            JoinContest(context, selectedTeams, challenge_id, requestQueue, session, TAG, toFinish);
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

                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    AppUtils.customToast(context, "Session timeout...");
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            JoinContest(context, selectedTeams, challenge_id, requestQueue, session, TAG, toFinish);
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", session.getUserAuth());
                return params;
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // When called from CheckBalance, jointeamid carries the same comma-separated
                // string whose count set the fee shown in the dialog.
                Map<String, String> params = new HashMap<>();
                params.put("matchchallengeid", challenge_id);
                params.put("jointeamid", selectedTeams);
                AppUtils.showLog("Params", params.toString());
                return params;
            }
        };

        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        requestQueue.add(stringRequest);

    }

    /**
     * Opens the wallet from any context with no extras; the calling screen stays on the back
     * stack.
     */
    public static void ForWallet(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    /**
     * Opens the notification list the same way, without extras and without finishing the caller.
     */
    public static void Notification(Context context) {
        context.startActivity(new Intent(context, NotificationActivity.class));
    }

}
