/*
 * Robolectric tests for the screens reached from the More menu: where each menu row leads, account
 * deletion and the update check in settings, the FAQ and support contacts, referral sharing and
 * lists, referral levels, and the winners list. Each test stubs backend replies with the inherited
 * json helper, builds an activity, drives it with clicks and then checks rendered text, the next
 * started intent or the requests recorded for an endpoint. Replies arrive after setup returns, so
 * the helpers wait for rows and dialogs before reading them.
 */
package com.dt.star11;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dt.star11.Activity.HomeActivity;
import com.dt.star11.Activity.LevelsEarningActivity;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Activity.MoreActivity;
import com.dt.star11.Activity.ReferEarnActivity;
import com.dt.star11.Activity.WinnersActivity;
import com.dt.star11.Fragment.HowToReferFragment;
import com.dt.star11.Fragment.MyReferralsFragment;
import com.dt.star11.Fragment.QuickPointsSystemFragment;
import com.dt.star11.StaticPages.FantasyPointsSystemActivity;
import com.dt.star11.StaticPages.HelpSupportActivity;
import com.dt.star11.StaticPages.HowToPlayActivity;
import com.dt.star11.StaticPages.SettingsActivity;
import com.dt.star11.StaticPages.TermsConditionActivity;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.UserSessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MoreTest extends AppTest {

    /**
     * Built on the same application context the activities run in, so a value set here, like the
     * refer code, is what the screens read, and the auth token the screens clear can be checked
     * here.
     */
    UserSessionManager session = new UserSessionManager(RuntimeEnvironment.getApplication());

    /**
     * Fails with a ClassCastException if the id belongs to a view that is not a TextView, and with
     * a NullPointerException if the row has no such view.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Adapters are filled after the network reply, so the holder for the position may not exist
     * yet; the lookup is repeated after the wait because the lambda's result is not kept.
     */
    View row(RecyclerView rv, int position) {
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Looks only at fragments already attached to the activity, and does not wait; a pager page
     * that was never created makes this throw at once.
     */
    View page(FragmentActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /**
     * Waits until the newest shown dialog is an appcompat AlertDialog, so an earlier toast or a
     * dialog of another type does not satisfy it.
     */
    AlertDialog latestAlert() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void moreRowsOpenTheirScreens() {
        MoreActivity a = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Insertion order is kept, so rows are clicked in this order. Privacy policy and terms
        // both open TermsConditionActivity, so only the title check below tells them apart.
        Map<Integer, Class<?>> targets = new LinkedHashMap<>();
        targets.put(R.id.howToPlay, HowToPlayActivity.class);
        targets.put(R.id.pointsSystem, FantasyPointsSystemActivity.class);
        targets.put(R.id.privacyPolicy, TermsConditionActivity.class);
        targets.put(R.id.terms, TermsConditionActivity.class);
        targets.put(R.id.referEarnLL, ReferEarnActivity.class);
        targets.put(R.id.referEarnLevel, LevelsEarningActivity.class);
        targets.put(R.id.support, HelpSupportActivity.class);
        targets.put(R.id.homeLL, HomeActivity.class);
        for (Map.Entry<Integer, Class<?>> e : targets.entrySet()) {
            a.findViewById(e.getKey()).performClick();
            Intent next = nextStarted(a);
            assertEquals(e.getValue().getName(), next.getComponent().getClassName());
            if (e.getKey() == R.id.privacyPolicy) {
                // The privacy screen is built from the intent the row sent, so the extras on that
                // intent decide that the title reads "Privacy Policy".
                Activity page = Robolectric.buildActivity(TermsConditionActivity.class, next).setup().get();
                assertEquals("Privacy Policy", text(page.getWindow().getDecorView(), R.id.title));
            }
        }
        FantasyPointsSystemActivity points = Robolectric.buildActivity(FantasyPointsSystemActivity.class).setup().get();
        ViewPager pager = points.findViewById(R.id.viewPager);
        // Selecting page 1 lets the pager attach the quick points fragment; page() then throws if
        // it is not among the fragments.
        pager.setCurrentItem(1);
        page(points, QuickPointsSystemFragment.class);
    }

    @Test
    public void settingsDeleteDeactivatesAndLogsOut() throws Exception {
        json("deactivateAccount", "{\"success\":true,\"message\":\"Account deleted\"}");
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Version " + BuildConfig.VERSION_NAME, text(a.getWindow().getDecorView(), R.id.version));
        // Delete first asks for confirmation: right after this click no deactivateAccount request
        // may have been sent.
        a.findViewById(R.id.delete).performClick();
        assertTrue(requests("deactivateAccount").isEmpty());
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("test-token", waitForRequest("deactivateAccount").getString("authorization"));
        // After the confirmed call the settings screen finishes, opens login and leaves an empty
        // auth token in the session.
        waitFor(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("", session.getUserAuth());
    }

    @Test
    public void settingsUpdateCheckOffersOnlyNewerVersion() {
        // A server version equal to the installed VERSION_CODE counts as up to date: the test
        // expects a toast and no update dialog.
        json("updateCheck", "{\"data\":{\"version\":" + BuildConfig.VERSION_CODE + "}}");
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        a.findViewById(R.id.checkUpdate).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The stub is replaced on the same activity; a version one higher must bring up the
        // dialog, whose positive button opens Constant.APK_url with ACTION_VIEW.
        json("updateCheck", "{\"data\":{\"version\":" + (BuildConfig.VERSION_CODE + 1) + "}}");
        a.findViewById(R.id.checkUpdate).performClick();
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = started(a);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Constant.APK_url, next.getDataString());
    }

    @Test
    public void helpListsFaqAndContactsSupport() {
        new File(data, "token").delete(); // faq_question is sent without Authorization
        json("faq_question", "{\"data\":[{\"question\":\"How to join?\",\"answer\":\"Pick a contest.\"},{\"question\":\"Fees?\",\"answer\":\"None.\"}]}");
        HelpSupportActivity a = Robolectric.buildActivity(HelpSupportActivity.class).setup().get();
        View first = row(a.findViewById(R.id.faq), 0);
        assertEquals("How to join?", text(first, R.id.title));
        // Answers start collapsed; tapping the question title shows the answer.
        assertEquals(View.GONE, first.findViewById(R.id.message).getVisibility());
        first.findViewById(R.id.title).performClick();
        // The row is looked up again on each poll, since after the change the list may bind the
        // item to a new view and the earlier one would be stale.
        waitFor(() -> row(a.findViewById(R.id.faq), 0).findViewById(R.id.message).getVisibility() == View.VISIBLE);

        a.findViewById(R.id.btnCall).performClick();
        assertEquals("tel:" + a.getString(R.string.support_phone), nextStarted(a).getDataString());
        a.findViewById(R.id.btnMessage).performClick();
        assertEquals("smsto:" + a.getString(R.string.support_phone), nextStarted(a).getDataString());
    }

    @Test
    public void referShareTextAndReferralList() {
        // The refer code is set before the activity is built, so the refer page shows "AB12" and
        // it ends up in the share text.
        session.setReferCode("AB12");
        json("getReferDetails", "{\"message\":\"ok\",\"data\":[{\"team\":\"Kings\",\"amount\":\"50\"}]}");
        ReferEarnActivity a = Robolectric.buildActivity(ReferEarnActivity.class).setup().get();
        View refer = page(a, HowToReferFragment.class);
        assertEquals("AB12", text(refer, R.id.referCode));
        refer.findViewById(R.id.btnReferNow).performClick();
        Intent chooser = nextStarted(a);
        // The share goes through a chooser; the text is on the intent wrapped in EXTRA_INTENT, not
        // on the chooser itself.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("download-app?refercode=AB12") && shared.contains("Invite Code AB12"));
        // Checks that the placeholder was replaced and that no doubled slash appears where the
        // download path is joined to its base.
        assertFalse(shared, shared.contains("%REFERCODE%") || shared.contains("//download-app"));

        View referral = row(page(a, MyReferralsFragment.class).findViewById(R.id.ReferralsRV), 0);
        assertEquals("Kings", text(referral, R.id.userName));
        assertEquals("₹50", text(referral, R.id.amount));
        assertEquals("POST", requests("getReferDetails").get(0).optString("method"));
    }

    @Test
    public void levelsListGroupsReferralsByUser() {
        // The reply is a tree: "Me" at the root with children Ann (Ann1, Ann2) and Bob (none). The
        // expected groups are the root's children, so there are 2 groups; Ann's header reads "2
        // Referrals", child (0, 1) is Ann2, and Bob's group has 0 children.
        json("userAllReferList", "{\"data\":[{\"team\":\"Me\",\"children\":[{\"team\":\"Ann\",\"children\":[{\"team\":\"Ann1\"},{\"team\":\"Ann2\"}]},{\"team\":\"Bob\",\"children\":[]}]}]}");
        LevelsEarningActivity a = Robolectric.buildActivity(LevelsEarningActivity.class).setup().get();
        ExpandableListView list = a.findViewById(R.id.levelList);
        waitFor(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        View group = adapter.getGroupView(0, false, null, list);
        assertEquals("Ann", text(group, android.R.id.text1));
        assertEquals("2 Referrals", text(group, android.R.id.text2));
        assertEquals("Ann2", text(adapter.getChildView(0, 1, true, null, list), android.R.id.text1));
        assertEquals(0, adapter.getChildrenCount(1));
    }

    @Test
    public void levelsFailureClosesSpinner() {
        // No reply is stubbed for the levels list here; the test expects the loading alert to be
        // dismissed rather than left showing.
        Robolectric.buildActivity(LevelsEarningActivity.class).setup();
        waitFor(() -> alertShowing(false));
        assertFalse(alertShowing(true));
    }

    @Test
    public void winnersListAndUserSwitch() throws Exception {
        json("megawinners", "{\"data\":[{\"name\":\"Mega Contest\",\"winners\":[{\"rank\":1,\"amount\":\"500\",\"user\":{\"team\":\"Kings\",\"image\":\"\"}}]}]}");
        WinnersActivity a = Robolectric.buildActivity(WinnersActivity.class).setup().get();
        View contest = row(a.findViewById(R.id.winnersData), 0);
        assertEquals("Mega Contest", text(contest, R.id.name));
        View winner = row(contest.findViewById(R.id.winnersUsers), 0);
        assertEquals("Kings", text(winner, R.id.userName));
        assertEquals("Rank #1", text(winner, R.id.rank));
        assertEquals("₹500", text(winner, R.id.wonAmount));
        // The first load asks with user=0, the unchecked state of the switch.
        assertEquals("user=0", waitForRequest("megawinners").getString("query"));

        ((SwitchCompat) a.findViewById(R.id.userGameSwitch)).setChecked(true);
        // Checking the switch reloads the list in the background, so the test waits for the second
        // request, which must ask with user=1.
        waitFor(() -> requests("megawinners").size() == 2);
        assertEquals("user=1", requests("megawinners").get(1).getString("query"));
    }
}
