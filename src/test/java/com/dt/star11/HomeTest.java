/*
 * Robolectric tests for the home screen and the screens it opens, run against canned server
 * replies that json() registers through the inherited AppTest helpers. Before each test, setUpHome
 * opens a session over the test application and registers the banner, profile, two match-list and
 * popup replies. home() then builds a HomeActivity. Each test waits on asynchronous replies with
 * waitFor or waitForRequest, then checks views, session values and the recorded requests.
 * Thread-based tests take a snapshot of live threads before and after, so that only threads
 * started by the screen are counted.
 */
package com.dt.star11;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dt.star11.Activity.ChallengesActivity;
import com.dt.star11.Activity.EditProfileActivity;
import com.dt.star11.Activity.HomeActivity;
import com.dt.star11.Activity.KYCActivity;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Activity.MoreActivity;
import com.dt.star11.Activity.MyMatchesActivity;
import com.dt.star11.Activity.NotificationActivity;
import com.dt.star11.Activity.OverFantasy.OversActivity;
import com.dt.star11.Activity.ReferEarnActivity;
import com.dt.star11.Activity.WalletActivity;
import com.dt.star11.Activity.WinnersActivity;
import com.dt.star11.Fragment.HomeClassicFragment;
import com.dt.star11.Fragment.HomeQuickFragment;
import com.dt.star11.StaticPages.AboutUsActivity;
import com.dt.star11.StaticPages.HelpSupportActivity;
import com.dt.star11.StaticPages.SettingsActivity;
import com.dt.star11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * Reads the same stored values the app writes, so tests can check the team name, the
     * verification flags and the token after replies arrive.
     */
    UserSessionManager session;

    @Before
    public void setUpHome() {
        session = new UserSessionManager(RuntimeEnvironment.getApplication());
        // Two banner entries with null images; the banner pager is later expected to report a
        // count of 2.
        json("getmainbanner", "{\"data\":[{\"image\":null},{\"image\":null}]}");
        // The profile reply; the fields checked later are the team name (side list and session),
        // the mobile number and BankVerified 2, which is read back through getBankVerified.
        json("userFullDetails", "{\"success\":true,\"data\":{\"username\":\"Ravi\",\"mobile\":\"9876543210\",\"email\":\"r@x.in\","
                + "\"dob\":\"3/5/1995\",\"image\":\"\",\"state\":\"Goa\",\"team\":\"RaviXI\",\"refer_code\":\"RAVI11\",\"totalbalance\":\"150\","
                + "\"pincode\":\"403001\",\"teamNameUpdateStatus\":true,\"verified\":1,\"mobileVerified\":1,\"emailVerified\":0,"
                + "\"PanVerified\":0,\"BankVerified\":2}}");
        // The classic and quick lists use different ids and series names, so each tab's first row
        // can be told apart.
        json("getmatchlist", matches("m1", "Classic League"));
        json("overfantasy/getMatchList", matches("m2", "Quick League"));
        json("popup_notify", "{\"data\":{\"popup_notify_image\":null}}");
    }

    /**
     * Builds a reply with exactly one upcoming match whose start time lies far ahead; with mega
     * "0" the test expects the mega prize block to be hidden.
     */
    static String matches(String id, String series) {
        return "{\"data\":{\"upcomingMatches\":[{\"id\":\"" + id + "\",\"series\":\"s1\",\"seriesname\":\"" + series + "\",\"team1name\":\"MUM\","
                + "\"team2name\":\"CHE\",\"teamfullname1\":\"Mumbai\",\"teamfullname2\":\"Chennai\",\"mega\":\"0\",\"playing11_status\":1,"
                + "\"time_start\":\"2030-01-15 19:30:00\"}]}}";
    }

    // getmainbanner is sent without Authorization, which the stand-in refuses while a token is set.
    ActivityController<HomeActivity> home() {
        // Deleted before setup, because the banner request goes out while the activity is being
        // created.
        new File(data, "token").delete();
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /**
     * Scans the attached fragments for the first instance of page and waits until its RecyclerView
     * has a view holder at position 0, meaning the reply has been bound. The page's view must
     * already exist, or getView() is null. If no such fragment is attached, this throws
     * AssertionError.
     */
    View firstRow(Activity a, Class<? extends Fragment> page) {
        for (Fragment f : ((HomeActivity) a).getSupportFragmentManager().getFragments())
            if (page.isInstance(f)) {
                RecyclerView rv = f.getView().findViewById(R.id.matches);
                waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
                return rv.findViewHolderForAdapterPosition(0).itemView;
            }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    @Test
    public void homeShowsBannersProfileAndMatches() throws Exception {
        ActivityController<HomeActivity> c = home();
        HomeActivity a = c.get();
        ViewPager banners = a.findViewById(R.id.vpAdvertisments);
        // Waits on both the banner adapter and the stored team name, because the banners and the
        // profile come from separate requests that may finish in either order.
        waitFor(() -> banners.getAdapter() != null && session.getTeamName().equals("RaviXI"));
        assertEquals(2, banners.getAdapter().getCount());
        // Unlike the banner request, the profile request carries the session token in its
        // authorization header.
        assertEquals("test-token", waitForRequest("userFullDetails").getString("authorization"));
        assertEquals("RaviXI", ((TextView) a.findViewById(R.id.userName_sidelist)).getText().toString());
        assertEquals("9876543210", ((TextView) a.findViewById(R.id.mobileNumber)).getText().toString());
        assertEquals(2, session.getBankVerified());

        View row = firstRow(a, HomeClassicFragment.class);
        assertEquals("Classic League", ((TextView) row.findViewById(R.id.seriesName)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.megaPrizeLL).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.joinDetails).getVisibility());
        // Tapping a classic-league row must start ChallengesActivity.
        row.performClick();
        assertEquals(ChallengesActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // The popup is asked for once: a second resume does not ask again.
        waitForRequest("popup_notify");
        // Pausing and resuming reloads the profile, which gives a second userFullDetails request,
        // while the popup count must stay at one.
        c.pause().resume();
        waitFor(() -> requests("userFullDetails").size() == 2);
        assertEquals(1, requests("popup_notify").size());
    }

    /**
     * Matches the runtime class name exactly, so subclasses are not counted; only live threads are
     * kept.
     */
    static Set<Thread> threads(String className) {
        Set<Thread> found = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getClass().getName().equals(className) && t.isAlive()) found.add(t);
        return found;
    }

    @Test
    public void bannerTimerStopsWithHome() throws Exception {
        // Snapshot taken before the screen exists, so that removeAll leaves only the timer threads
        // this home screen started.
        Set<Thread> timers = threads("java.util.TimerThread");
        ActivityController<HomeActivity> c = home();
        waitFor(() -> !threads("java.util.TimerThread").equals(timers));
        Set<Thread> started = threads("java.util.TimerThread");
        started.removeAll(timers);
        // After destroy, each new timer thread gets up to 2 s to end and must then be dead.
        c.pause().stop().destroy();
        for (Thread t : started) {
            t.join(2000);
            assertFalse(t.isAlive());
        }
    }

    @Test
    public void screensShareOneRequestQueue() {
        // Two home screens each send a profile request; waiting for both makes sure both have
        // queued work. Volley's default dispatcher pool is 4 threads, so 4 new dispatchers means
        // one queue, where two separate queues would give 8.
        Set<Thread> dispatchers = threads("com.android.volley.NetworkDispatcher");
        home();
        home();
        waitFor(() -> requests("userFullDetails").size() == 2);
        Set<Thread> started = threads("com.android.volley.NetworkDispatcher");
        started.removeAll(dispatchers);
        assertEquals(4, started.size());
    }

    @Test
    public void matchListReplyAfterItsPageIsGoneShowsNothing() {
        HomeActivity a = home().get();
        firstRow(a, HomeClassicFragment.class);
        // Removing the reply file makes the next match-list request fail, so an error could reach
        // a page that is no longer attached.
        new File(data, "getmatchlist.json").delete();
        FragmentManager fm = a.getSupportFragmentManager();
        for (Fragment f : fm.getFragments())
            if (f instanceof HomeClassicFragment) {
                // A new view loads again; the page is taken off before the refused reply comes back.
                fm.beginTransaction().detach(f).commitNow();
                // Attaching creates a new view, which sends the second list request; the detach
                // that follows removes the page before that failing reply arrives.
                fm.beginTransaction().attach(f).commitNow();
                fm.beginTransaction().detach(f).commitNow();
            }
        waitFor(() -> requests("getmatchlist").size() == 2);
        // There is no event to wait for here, so the test waits a fixed second for any late alert
        // to appear.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(alertShowing(false));
    }

    @Test
    public void quickTabListsOverMatches() throws Exception {
        HomeActivity a = home().get();
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // The home tab bar has exactly two tabs, and the second one is the quick format.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Quick Cricket", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        View row = firstRow(a, HomeQuickFragment.class);
        assertEquals("Quick League", ((TextView) row.findViewById(R.id.seriesName)).getText().toString());
        row.performClick();
        Intent next = nextStarted(a);
        assertEquals(OversActivity.class.getName(), next.getComponent().getClassName());
        // The quick row opens OversActivity with the "from" extra set to "upcoming".
        assertEquals("upcoming", next.getStringExtra("from"));
    }

    @Test
    public void headerDrawerAndBottomBarOpenTheirScreens() {
        HomeActivity a = home().get();
        // Each screen is also started once, so that its layout is seen to inflate.
        Set<Class<?>> started = new HashSet<>();
        // A LinkedHashMap keeps the click order fixed. WalletActivity is reached from three views,
        // and the started set builds it only once.
        Map<Integer, Class<?>> targets = new LinkedHashMap<>();
        targets.put(R.id.notification, NotificationActivity.class);
        targets.put(R.id.wallet, WalletActivity.class);
        targets.put(R.id.editProfile, EditProfileActivity.class);
        targets.put(R.id.aboutUs, AboutUsActivity.class);
        targets.put(R.id.addCash_sidelist, WalletActivity.class);
        targets.put(R.id.kyc, KYCActivity.class);
        targets.put(R.id.WinnerLL, WinnersActivity.class);
        targets.put(R.id.referEarn, ReferEarnActivity.class);
        targets.put(R.id.support, HelpSupportActivity.class);
        targets.put(R.id.settings, SettingsActivity.class);
        targets.put(R.id.myMatchesLL, MyMatchesActivity.class);
        targets.put(R.id.walletLL, WalletActivity.class);
        targets.put(R.id.moreLL, MoreActivity.class);
        for (Map.Entry<Integer, Class<?>> e : targets.entrySet()) {
            a.findViewById(e.getKey()).performClick();
            Intent next = nextStarted(a);
            assertEquals(e.getValue().getName(), next.getComponent().getClassName());
            if (started.add(e.getValue()))
                Robolectric.buildActivity(e.getValue().asSubclass(Activity.class), next).setup();
        }
    }

    @Test
    public void logoutClearsSessionWithoutServerCall() {
        HomeActivity a = home().get();
        waitFor(() -> !session.getTeamName().isEmpty());
        // Counted only after the profile has arrived, so that the later comparison shows logout
        // sent neither request.
        int sent = requests("userFullDetails").size() + requests("getmainbanner").size();
        a.findViewById(R.id.logout).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Logging out must leave the stored token empty and finish the home screen.
        assertEquals("", session.getUserAuth());
        assertEquals(sent, requests("userFullDetails").size() + requests("getmainbanner").size());
    }

    @Test
    public void expiredSessionOpensLogin() throws Exception {
        ActivityController<HomeActivity> c = home();
        waitFor(() -> !session.getTeamName().isEmpty());
        // The server now refuses the stored token: the next profile load logs out.
        Files.write(new File(data, "token").toPath(), "new-token".getBytes());
        // The resume reloads the profile, the server refuses the token, and the screen finishes
        // and opens login with the token cleared.
        c.pause().resume();
        waitFor(c.get()::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(c.get()).getComponent().getClassName());
        assertEquals("", session.getUserAuth());
    }

    @Test
    public void notificationsListed() throws Exception {
        // Two notifications; each row uses the platform two-line layout, title in text1 and
        // message in text2.
        json("getnotification", "{\"data\":[{\"title\":\"Match starts\",\"message\":\"MUM vs CHE at 7\"},{\"title\":\"Bonus\",\"message\":\"5 added\"}]}");
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ListView list = a.findViewById(R.id.notificationList);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Builds the first row straight from the adapter, with no ListView layout pass needed.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Match starts", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("MUM vs CHE at 7", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        assertEquals("test-token", waitForRequest("getnotification").getString("authorization"));
    }

    @Test
    public void editProfileSavesFieldsAndUploadsPhoto() throws Exception {
        // Filled in beforehand so that the form opens with these values shown.
        session.setUserName("Ravi");
        session.setTeamName("RaviXI");
        session.setMobileNumber("9876543210");
        json("editprofile", "{\"success\":true,\"message\":\"Profile updated\"}");
        json("imageUploadUser", "{\"status\":true,\"message\":\"Image updated\"}");
        EditProfileActivity a = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("9876543210", ((TextView) a.findViewById(R.id.mobile)).getText().toString());
        assertEquals("Ravi", ((EditText) a.findViewById(R.id.userName)).getText().toString());
        ((EditText) a.findViewById(R.id.teamName)).setText("NewXI");
        a.findViewById(R.id.btnSave).performClick();
        JSONObject save = waitForRequest("editprofile");
        // The save is a form POST; after it, the screen finishes and the session holds the new
        // team name.
        assertEquals("POST", save.getString("method"));
        assertTrue(save.getString("body"), save.getString("body").contains("team=NewXI"));
        waitFor(a::isFinishing);
        assertEquals("NewXI", session.getTeamName());

        // A fresh screen for the photo path, so the finished first screen is not used.
        EditProfileActivity b = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        b.findViewById(R.id.userImage).performClick();
        Intent pick = shadowOf(b).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/photo/1");
        // Registers bytes for the content URI, so the app can open the picked photo through its
        // ContentResolver.
        shadowOf(b.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream("PNGDATA".getBytes()));
        shadowOf(b).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        String body = waitForRequest("imageUploadUser").getString("body");
        // The upload is a multipart body with a part named image that contains the registered
        // bytes.
        assertTrue(body, body.contains("name=\"image\"") && body.contains("PNGDATA"));
    }

    @Test
    public void aboutUsShowsVersion() {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The label is "Version " followed by the build's version name.
        assertEquals("Version " + BuildConfig.VERSION_NAME, ((TextView) a.findViewById(R.id.version)).getText().toString());
    }
}
