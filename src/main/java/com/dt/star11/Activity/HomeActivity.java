/*
 * Runs the signed-in home screen: a drawer of account links, two cricket tab pages, a rotating
 * banner strip and a one-time popup image. onCreate wires every click target and starts the banner
 * fetch through Retrofit. onResume rebuilds the tab pager, restores the last tab from the shared
 * GlobalVariables object and refreshes the profile through Volley. Profile fields are stored in
 * UserSessionManager first, and the header and drawer views are then filled from the session.
 * Every network path that sees HTTP 401 logs the session out and clears the task back to
 * LoginActivity; other failures offer a retry dialog that calls the same method again.
 */
package com.dt.star11.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Adapter.SlideBannerAdapter;
import com.dt.star11.Fragment.HomeClassicFragment;
import com.dt.star11.Fragment.HomeQuickFragment;
import com.dt.star11.Pojo.bannersGetSet;
import com.dt.star11.R;
import com.dt.star11.StaticPages.AboutUsActivity;
import com.dt.star11.StaticPages.HelpSupportActivity;
import com.dt.star11.StaticPages.SettingsActivity;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.CommonFunctions;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class HomeActivity extends AppCompatActivity {

    DrawerLayout drawer;
    CircleImageView userImage_header;
    ImageView wallet;
    UserSessionManager session;

    /**
     * Log tag taken from the runtime class name and used by every AppUtils.showLog call below.
     */
    String TAG = getClass().getSimpleName();
    /**
     * One progress dialog shared by getUserDetails and getmainbanner; each shows it before its
     * request and dismisses it in both the success and the failure callback.
     */
    Dialog progressDialog;
    RequestQueue requestQueue;
    ConnectionDetector cd;
    /**
     * Application-wide state holding the remembered home tab and whether the popup is still due;
     * it outlives this activity, so both values survive leaving and returning to this screen.
     */
    GlobalVariables gv;

    CircleImageView userImage_sidelist;
    TextView userName_sidelist, mobileNumber;

    TabLayout tabLayout;
    ViewPager viewPager;

    // VIEWPAGER ADV
    TabLayout tab_adv;
    /**
     * Banner pager advanced by the timer below; timer stays null until the first banner response
     * succeeds, which is why onDestroy checks it before cancelling.
     */
    ViewPager vpAdvertisments;
    Timer timer;
    long DELAY_MS = 500;//delay in milliseconds before task is to be executed
    long PERIOD_MS = 2000; // time in milliseconds between successive task executions.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        cd = new ConnectionDetector(getApplicationContext());
        // The cast only works because the application object is a GlobalVariables instance.
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = GlobalVariables.getRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        //ADV
        tab_adv = findViewById(R.id.tab_adv);
        vpAdvertisments = findViewById(R.id.vpAdvertisments);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        drawer = findViewById(R.id.drawer);

        userImage_header = findViewById(R.id.userImage_header);
        wallet = findViewById(R.id.wallet);
        // Tapping the header avatar opens the drawer from the start edge.
        userImage_header.setOnClickListener(view -> drawer.openDrawer(Gravity.START));

        findViewById(R.id.notification).setOnClickListener(view -> CommonFunctions.Notification(HomeActivity.this));
        wallet.setOnClickListener(view -> CommonFunctions.ForWallet(HomeActivity.this));

        // SIDEBAR
        userImage_sidelist = findViewById(R.id.userImage_sidelist);
        mobileNumber = findViewById(R.id.mobileNumber);
        userName_sidelist = findViewById(R.id.userName_sidelist);
        // Each drawer link closes the drawer before launching its screen, so the drawer is already
        // shut when the user navigates back here.
        findViewById(R.id.editProfile).setOnClickListener(view -> {
            drawer.closeDrawers();
            startActivity(new Intent(HomeActivity.this, EditProfileActivity.class));
        });
        findViewById(R.id.aboutUs).setOnClickListener(view -> {
            drawer.closeDrawers();
            startActivity(new Intent(HomeActivity.this, AboutUsActivity.class));
        });
        findViewById(R.id.addCash_sidelist).setOnClickListener(view -> {
            drawer.closeDrawers();
            startActivity(new Intent(HomeActivity.this, WalletActivity.class));
        });
        findViewById(R.id.kyc).setOnClickListener(view -> {
            drawer.closeDrawers();
            startActivity(new Intent(HomeActivity.this, KYCActivity.class));
        });
        findViewById(R.id.WinnerLL).setOnClickListener(view -> {
            drawer.closeDrawers();
            startActivity(new Intent(HomeActivity.this, WinnersActivity.class));
        });
        findViewById(R.id.referEarn).setOnClickListener(view -> {
            drawer.closeDrawers();
            startActivity(new Intent(HomeActivity.this, ReferEarnActivity.class));
        });
        findViewById(R.id.support).setOnClickListener(view -> {
            drawer.closeDrawers();
            startActivity(new Intent(HomeActivity.this, HelpSupportActivity.class));
        });
        findViewById(R.id.settings).setOnClickListener(view -> {
            drawer.closeDrawers();
            startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
        });
        // Logout clears the session, then finishAffinity removes this and every activity below it
        // in the task, so Back from the login screen cannot return to a signed-in page.
        findViewById(R.id.logout).setOnClickListener(view -> {
            drawer.closeDrawers();
            session.LogOut();
            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
            finishAffinity();
        });

        ((ImageView) findViewById(R.id.homeIcon)).setImageTintList(ColorStateList.valueOf(getColor(R.color.colorAccent)));
        ((TextView) findViewById(R.id.homeText)).setTextColor(getColor(R.color.colorAccent));

        // The bottom links launch their screens directly, without touching the drawer.
        findViewById(R.id.myMatchesLL).setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, MyMatchesActivity.class));
        });
        findViewById(R.id.walletLL).setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, WalletActivity.class));
        });
        findViewById(R.id.moreLL).setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, MoreActivity.class));
        });

        // Banners load once per onCreate, not per resume; when offline, the error bar's action
        // calls getmainbanner again without rechecking the connection.
        if (cd.isConnectingToInternet()) {
            getmainbanner();
        } else {
            AppUtils.showError_withAction(this, "No Internet Connection!", flashbar -> getmainbanner());
        }

        // Records the page position in gv so that onResume, which builds a fresh adapter, can
        // reopen the same tab; onPageScrolled writes the leftmost visible page during a drag as
        // well as onPageSelected writing the chosen page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                gv.setCurrentTabPositionHome(position);
            }

            @Override
            public void onPageSelected(int position) {
                gv.setCurrentTabPositionHome(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setupWithViewPager runs before setAdapter; TabLayout follows adapter changes on the
        // pager, so both titles still appear. A new TabAdapter on each resume rebuilds the tab
        // fragments, and setCurrentItem then restores the position saved by the page listener.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(gv.getCurrentTabPositionHome());

        // The profile is refreshed on every resume, so changes made on other screens show on
        // return. The popup is requested only while gv says it is still due; popup_notify clears
        // that flag, so later resumes skip it.
        if (cd.isConnectingToInternet()) {
            getUserDetails();
            if (gv.isShowPopup())
                popup_notify();
        } else {
            AppUtils.showError_withAction(this, "No Internet Connection!", flashbar -> getUserDetails());
        }
    }

    @Override
    protected void onDestroy() {
        // The banner timer is scheduled once per onCreate, so it stops with this screen.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    /**
     * Fetches the full profile with the session's Authorization header, copies each field into
     * UserSessionManager, then fills the avatar, team name and mobile number from the session. A
     * reply with success false changes nothing beyond closing the progress dialog. Any missing key
     * or wrong type makes a getter throw JSONException, which skips the remaining steps and offers
     * a retry; fields already saved before the throw stay saved.
     */
    void getUserDetails() {
        progressDialog.show();
        String url = Constant.base_url + Constant.userFullDetails;
        AppUtils.showLog("Url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        session.setUserName(data.getString("username"));
                        session.setMobileNumber(data.getString("mobile"));
                        session.setEmailAddress(data.getString("email"));
                        session.setUserDOB(data.getString("dob"));
                        session.setUserImage(data.getString("image"));
                        session.setState(data.getString("state"));
                        session.setTeamName(data.getString("team"));
                        session.setReferCode(data.getString("refer_code"));
                        session.setTotalBalance(data.getString("totalbalance"));
                        session.setPinCode(data.getString("pincode"));
                        session.setTeamName_edited(data.getBoolean("teamNameUpdateStatus"));

                        // Server flags are integers: only 1 means verified, so 0, 2 or any other
                        // value stores false. PAN and bank status below are kept as raw integers
                        // instead.
                        if (data.getInt("verified") == 1)
                            session.setAccountVerified(true);
                        else
                            session.setAccountVerified(false);

                        if (data.getInt("mobileVerified") == 1)
                            session.setMobileVerified(true);
                        else
                            session.setMobileVerified(false);

                        if (data.getInt("emailVerified") == 1)
                            session.setEmailVerified(true);
                        else
                            session.setEmailVerified(false);

                        session.setPANVerified(data.getInt("PanVerified"));
                        session.setBankVerified(data.getInt("BankVerified"));

                        // SET PROFILE details; Picasso refuses an empty image path, which a user
                        // without a photo has.
                        // HEADER
                        if (!session.getUserImage().isEmpty())
                            Picasso.get().load(session.getUserImage()).into(userImage_header);

                        // SIDEBAR
                        if (!session.getUserImage().isEmpty())
                            Picasso.get().load(session.getUserImage()).into(userImage_sidelist);
                        // The drawer shows the team name, not the username, under the avatar.
                        userName_sidelist.setText(session.getTeamName());
                        mobileNumber.setText(session.getMobileNumber());
                    }
                } catch (JSONException e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(HomeActivity.this, (dialogInterface, i) -> getUserDetails());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.getMessage());
                AppUtils.showLog(TAG, error.toString());
                // networkResponse is null for errors with no HTTP reply, such as a failed
                // connection, so those fall through to the retry branch.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    AppUtils.customToast(HomeActivity.this, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    AppUtils.showRetryOption(HomeActivity.this, (dialogInterface, i) -> getUserDetails());
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", header.toString());
                return header;
            }
        };
        // Caching is off so every call reaches the server; DefaultRetryPolicy(0, 1, 1.0f) sets a
        // zero initial timeout value, one retry and a backoff multiplier of 1.0.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the popup image URL and shows it in a full-screen dialog whose only exit is the cancel
     * button. No progress dialog is shown while this request runs. A reply without a data object
     * or without popup_notify_image throws JSONException and offers a retry instead.
     */
    void popup_notify() {
        String url = Constant.base_url + "popup_notify";
        AppUtils.showLog("Url", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                AppUtils.showLog(TAG, response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    final JSONObject data = jsonObject.getJSONObject("data");

                    Dialog dialog = new Dialog(HomeActivity.this);
                    // The transparent window background lets the layout draw its own shape, and
                    // setCancelable(false) ignores Back and taps outside.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.setContentView(R.layout.popup_noti_dialog);
                    ImageView popupImage = dialog.findViewById(R.id.popupImage);
                    ImageView btnCancel = dialog.findViewById(R.id.btnCancel);
                    btnCancel.setOnClickListener(v -> dialog.dismiss());
                    Picasso.get().load(data.getString("popup_notify_image")).into(popupImage);
                    // The flag clears before show, so even when show throws and the exception is
                    // only printed below, later resumes do not request the popup again.
                    gv.setShowPopup(false);
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(HomeActivity.this, (dialogInterface, i) -> popup_notify());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.getMessage());
                AppUtils.showLog(TAG, error.toString());
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    AppUtils.customToast(HomeActivity.this, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    AppUtils.showRetryOption(HomeActivity.this, (dialogInterface, i) -> popup_notify());
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("Authorization", session.getUserAuth());
                AppUtils.showLog("header", header.toString());
                return header;
            }
        };
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches banners through Retrofit; on HTTP 200 it fills the banner pager, links the indicator
     * tabs and starts a Timer that advances one slide every PERIOD_MS after an initial DELAY_MS.
     * Any exception while handling the reply, including a null body, leads to the retry dialog,
     * and 401 signs out.
     */
    void getmainbanner() {
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<bannersGetSet> call = apiInterface.getmainbanner();
        call.enqueue(new Callback<bannersGetSet>() {
            @Override
            public void onResponse(Call<bannersGetSet> call, retrofit2.Response<bannersGetSet> response) {
                progressDialog.dismiss();
                try {
                    if (response.code() == 200) {
                        final ArrayList<bannersGetSet> bannersLists = response.body().getData();
                        vpAdvertisments.setAdapter(new SlideBannerAdapter(HomeActivity.this, bannersLists));
                        tab_adv.setupWithViewPager(vpAdvertisments);

                        // currentPage is a one-element array so the lambda can change it. With 3
                        // banners the pager moves to 0, 1, 2, then the counter reaches 3, resets
                        // to 0 and the cycle repeats.
                        final int[] currentPage = {0};
                        final int num_pages = bannersLists.size();
                        // The Handler binds to the main thread where Retrofit delivers this
                        // callback; the TimerTask runs on the Timer's own thread and posts Update
                        // back, because the pager may only be touched on the main thread.
                        final Handler handler = new Handler();
                        final Runnable Update = () -> {
                            if (currentPage[0] == num_pages) {
                                currentPage[0] = 0;
                            }
                            // Post-increment shows the current index, then counts on to the next
                            // one.
                            vpAdvertisments.setCurrentItem(currentPage[0]++, true);
                        };
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(Update);
                            }
                        }, DELAY_MS, PERIOD_MS);
                        // Child 0 of the TabLayout is the strip holding the tab views; each tab
                        // gets 6 px left and right margins, since setMargins takes pixels, not dp.
                        for (int i = 0; i < tab_adv.getTabCount(); i++) {
                            View tab = ((ViewGroup) tab_adv.getChildAt(0)).getChildAt(i);
                            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                            p.setMargins(6, 0, 6, 0);
                            tab.requestLayout();
                        }
                    } else if (response.code() == 401) {
                        AppUtils.customToast(HomeActivity.this, "Session timeout...");
                        session.LogOut();
                        startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                        finishAffinity();
                    } else {
                        // Any status other than 200 or 401 offers the retry dialog.
                        AppUtils.showRetryOption(HomeActivity.this, (dialogInterface, i) -> getmainbanner());
                    }
                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(HomeActivity.this, (dialogInterface, i) -> getmainbanner());
                }
            }

            @Override
            public void onFailure(Call<bannersGetSet> call, Throwable t) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(HomeActivity.this, (dialogInterface, i) -> getmainbanner());
            }
        });
    }

    /**
     * Supplies the two home tab pages: classic at position 0, quick at position 1.
     */
    class TabAdapter extends FragmentStatePagerAdapter {
        public TabAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        /**
         * Any position other than 0 returns the quick fragment; getCount keeps positions to 0 and
         * 1, so only 1 reaches that default.
         */
        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new HomeClassicFragment();
            }
            return new HomeQuickFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Classic Cricket";
            }
            return "Quick Cricket";
        }
    }
}
