/*
 * Robolectric tests for launch routing, OTP login and the first-profile form. login() clears the
 * token and the session, registers the OTP replies, enters a number and a referral code, confirms
 * the OTP dialog and returns the class of the screen that opens; two tests call it with new_user
 * false and true. fillFirstDetails fills in and submits the profile form for two tests, one of
 * them with a token the server refuses.
 */
package com.dt.star11;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.dt.star11.Activity.HomeActivity;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Activity.MainActivity;
import com.dt.star11.Activity.UserFirstDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * Sorts the pairs of a form body, so that comparisons do not depend on parameter order;
     * "refercode=F&mobile=1" becomes "mobile=1&refercode=F".
     */
    static String sorted(String form) {
        String[] parts = form.split("&");
        Arrays.sort(parts);
        return String.join("&", parts);
    }

    @Test
    public void launcherOpensHomeWithTokenElseLogin() {
        // With the session's token stored, the launcher opens home; after LogOut it opens login.
        assertEquals(HomeActivity.class.getName(), started(Robolectric.buildActivity(MainActivity.class).setup().get()).getComponent().getClassName());
        session().LogOut();
        assertEquals(LoginActivity.class.getName(), started(Robolectric.buildActivity(MainActivity.class).setup().get()).getComponent().getClassName());
    }

    String login(boolean newUser) throws Exception {
        new File(data, "token").delete();
        session().LogOut();
        json("add-tempUser", "{\"success\":true,\"message\":\"OTP sent\"}");
        json("login-otp", "{\"success\":true,\"message\":\"ok\",\"data\":{\"token\":\"new-token\",\"new_user\":" + newUser + "}}");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.mobileNumber)).setText("9876543210");
        // Tapping this reveals the referral field before its text is set.
        a.findViewById(R.id.haveReferralCode).performClick();
        ((EditText) a.findViewById(R.id.ReferCode)).setText("FRIEND1");
        a.findViewById(R.id.btnNext).performClick();
        assertEquals("mobile=9876543210&refercode=FRIEND1", sorted(waitForRequest("add-tempUser").getString("body")));
        // ProgressDialog extends AlertDialog and may be the latest dialog while the request is in
        // flight, so the wait skips it until the OTP dialog appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog otp = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(otp).getView()).setText("1234");
        otp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String next = started(a).getComponent().getClassName();
        assertEquals("mobile=9876543210&otp=1234", sorted(requests("login-otp").get(0).getString("body")));
        assertEquals("new-token", session().getUserAuth());
        return next;
    }

    @Test
    public void loginStoresTokenAndOpensHome() throws Exception {
        assertEquals(HomeActivity.class.getName(), login(false));
    }

    @Test
    public void newUserGoesToFirstDetails() throws Exception {
        assertEquals(UserFirstDetailsActivity.class.getName(), login(true));
    }

    @Test
    public void emptyNumberSendsNothing() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.btnNext).performClick();
        // An empty number only shows an error text; no dialog opens and no request is sent.
        assertTrue(text(a.getWindow().getDecorView()).contains("Please enter valid mobile number"));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(requests("add-tempUser").isEmpty());
    }

    UserFirstDetailsActivity fillFirstDetails() {
        json("editprofile", "{\"success\":true,\"message\":\"Profile created\"}");
        UserFirstDetailsActivity a = Robolectric.buildActivity(UserFirstDetailsActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.teamName)).setText("Strikers");
        a.findViewById(R.id.dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 2 means March; the expected body encodes dob as 3/5/2000,
        // month first.
        picker.updateDate(2000, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) a.findViewById(R.id.state)).setSelection(10, false);
        // Lets posted main-looper work run, such as the spinner's selection callback, before the
        // form is submitted.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofMillis(100));
        a.findViewById(R.id.btnCreateProfile).performClick();
        return a;
    }

    @Test
    public void firstDetailsSavesProfileAndOpensHome() throws Exception {
        UserFirstDetailsActivity a = fillFirstDetails();
        String state = a.getResources().getStringArray(R.array.india_states)[10];
        assertEquals(HomeActivity.class.getName(), started(a).getComponent().getClassName());
        assertEquals("test-token", requests("editprofile").get(0).getString("authorization"));
        // The state name is read from resources at index 10, and form encoding turns its spaces
        // into "+".
        assertEquals(sorted("dob=3%2F5%2F2000&state=" + state.replace(" ", "+") + "&team=Strikers"), sorted(requests("editprofile").get(0).getString("body")));
    }

    @Test
    public void unauthorizedGoesBackToLogin() {
        // A token the server refuses; the save must clear it and send the user back to login.
        session().setUserAuth("stale-token");
        UserFirstDetailsActivity a = fillFirstDetails();
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
        assertEquals("", session().getUserAuth());
    }
}
