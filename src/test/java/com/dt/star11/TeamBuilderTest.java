/*
 * Drives the team-building screens under Robolectric against stubbed backend replies for match m1.
 * Players are picked by tapping rows in the position tabs of CreateTeamActivity. The activity that
 * continue or preview starts is then built from the intent the previous screen recorded. The
 * @Before hook seeds the application's match data and stubs the player list, so each test opens
 * the same three-tab pool unless it stubs the endpoint again before building the activity. The
 * helpers tap rows through the adapters, mark captain and vice-captain, read form fields from
 * recorded requests and flatten view trees into text for assertions.
 */
package com.dt.star11;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dt.star11.Activity.CaptainActivity;
import com.dt.star11.Activity.CreateTeamActivity;
import com.dt.star11.Activity.PLayerDetailsActivity;
import com.dt.star11.Activity.PreviewActivity;
import com.dt.star11.Pojo.MyTeamsPlayersGetSet;
import com.dt.star11.Pojo.Overs.PreviewQuestionsGetSet;
import com.dt.star11.Pojo.PlayersGetSet;
import com.dt.star11.Utils.GlobalVariables;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TeamBuilderTest extends AppTest {

    // 4 players, 33 credits; one wicket-keeper, 1-3 batsmen, 1-2 bowlers.
    static final String PLAYERS = "{\"data\":["
            + player(1, "w1", "WK", 8, "team1") + "," + player(2, "w2", "WK", 7, "team2") + ","
            + player(3, "b1", "BAT", 9, "team1") + "," + player(4, "b2", "BAT", 8, "team2") + ","
            + player(5, "b3", "BAT", 10, "team1") + "," + player(6, "o1", "BOWL", 8, "team2") + ","
            + player(7, "o2", "BOWL", 9, "team1") + "],"
            + "\"sport_category\":{\"category\":\"cricket\",\"max_players\":4,\"max_credits\":33,\"player_positions\":["
            + position("WK", "Wicket-Keeper", 1, 1) + "," + position("BAT", "Batsman", 1, 3) + "," + position("BOWL", "Bowler", 1, 2) + "]}}";

    /**
     * Both p_id and playerid carry the id, and the save request's players and captain fields are
     * expected to hold these numbers (1,3,4,6). points is the literal 10, which
     * pointsSortOrdersALongTab rewrites by plain string replacement, so that exact text must stay.
     */
    static String player(int id, String name, String role, double credit, String team) {
        return "{\"p_id\":" + id + ",\"playerid\":\"" + id + "\",\"name\":\"" + name + "\",\"role\":\"" + role + "\",\"credit\":" + credit
                + ",\"team\":\"" + team + "\",\"points\":10,\"playingstatus\":1,\"player_selection_percentage\":50}";
    }

    /**
     * The code fills both code and name, and full_name is the long label; tab titles such as "BAT
     * (2)" and preview headings such as "Wicket-Keeper" are checked against these values. min and
     * max set how many of the role a team may hold.
     */
    static String position(String code, String fullName, int min, int max) {
        return "{\"code\":\"" + code + "\",\"name\":\"" + code + "\",\"full_name\":\"" + fullName
                + "\",\"min_players_per_team\":" + min + ",\"max_players_per_team\":" + max + "}";
    }

    /**
     * Runs before each test: puts match m1, team names, logos served by the stub server, the start
     * time and both team colours into the GlobalVariables application object. It then stubs
     * getallplayers/m1 with PLAYERS. A test that needs another pool registers the same path again
     * before building the activity.
     */
    @Before
    public void match() {
        GlobalVariables gv = (GlobalVariables) RuntimeEnvironment.getApplication();
        gv.setMatchData("m1", "IND", "AUS", backend.baseUrl() + "logo.png", backend.baseUrl() + "logo.png", "s1", "2020-01-01 10:00:00");
        gv.setTeam1Color("#FFFFFFFF");
        gv.setTeam2Color("#FF000000");
        json("getallplayers/m1", PLAYERS);
    }

    CreateTeamActivity createTeam(Intent intent) {
        CreateTeamActivity activity = Robolectric.buildActivity(CreateTeamActivity.class, intent).setup().get();
        // The wait ends once there are three tabs and the first title carries a count in
        // parentheses, i.e. the player list has been applied; tapping earlier would find empty
        // adapters. tab_layout is static, so it reflects the activity created last.
        waitFor(() -> CreateTeamActivity.tab_layout.getTabCount() == 3 && CreateTeamActivity.tab_layout.getTabAt(0).getText().toString().contains("("));
        return activity;
    }

    /**
     * With a null id this is the plain create flow; with one, saving goes on to join that contest.
     * The team number is always 1 here.
     */
    CreateTeamActivity createTeam(String challengeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateTeamActivity.class).putExtra("teamNumber", 1);
        if (challengeId != null) intent.putExtra("challenge_id", challengeId);
        return createTeam(intent);
    }

    // Taps the player's row in whichever position tab shows him; returns whether he is picked.
    boolean tap(CreateTeamActivity activity, String name) {
        // Searches every attached fragment, so the caller need not know the player's role. The row
        // view is built fresh by getView and clicked. The model's selected flag is read after the
        // click, so a refused pick returns false and a second tap on a picked player returns false
        // as he is dropped. It throws if no tab lists the name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            ListView lv = f.getView().findViewById(R.id.playersList);
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                PlayersGetSet p = (PlayersGetSet) lv.getAdapter().getItem(i);
                if (p.getName().equals(name)) {
                    lv.getAdapter().getView(i, null, lv).performClick();
                    return p.isSelected();
                }
            }
        }
        throw new AssertionError("no player " + name);
    }

    CaptainActivity captain(CreateTeamActivity create) {
        // Ids 1, 3, 4 and 6 fill each position's minimum plus a second batsman at exactly 33
        // credits, so continue is enabled; btnContinue is static and belongs to the newest
        // CreateTeamActivity.
        for (String name : new String[]{"w1", "b1", "b2", "o1"}) tap(create, name);
        CreateTeamActivity.btnContinue.performClick();
        return Robolectric.buildActivity(CaptainActivity.class, nextStarted(create)).setup().get();
    }

    // Taps C or VC on the row of the player.
    void mark(CaptainActivity activity, String name, int button) {
        // Rows are matched by their name text. After the click the same row is bound again, as a
        // redraw would, so state computed while binding is refreshed before the caller asserts. An
        // unknown name is ignored silently.
        ListView lv = activity.findViewById(R.id.playerList);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            if (((TextView) row.findViewById(R.id.playerName)).getText().toString().equals(name)) {
                row.findViewById(button).performClick();
                lv.getAdapter().getView(i, null, lv);
                return;
            }
        }
    }

    /**
     * Splits the recorded url-encoded body on '&', takes the first pair whose name equals key and
     * URL-decodes its value, e.g. "players=1%2C3%2C4%2C6" gives "1,3,4,6". Because "=" is part of
     * the prefix, "captain" cannot match "vicecaptain=6". It returns null when the field is
     * absent.
     */
    static String form(JSONObject request, String key) throws Exception {
        for (String pair : request.getString("body").split("&")) {
            if (pair.startsWith(key + "=")) return URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
        }
        return null;
    }

    @Test
    public void pickCaptainsAndSaveTeam() throws Exception {
        json("createmyteam", "{\"success\":true,\"message\":\"Team created\",\"data\":{\"teamid\":\"77\"}}");
        CreateTeamActivity create = createTeam((String) null);
        CaptainActivity activity = captain(create);
        Button save = activity.findViewById(R.id.btnContinue);

        // The same player as both captain and vice-captain keeps save disabled. The final state is
        // b1 (id 3) as captain and o1 (id 6) as vice-captain, which the request below checks.
        mark(activity, "b1", R.id.captain);
        mark(activity, "b1", R.id.vicecaptain);
        assertFalse(save.isEnabled());
        mark(activity, "b1", R.id.captain);
        mark(activity, "o1", R.id.vicecaptain);
        assertTrue(save.isEnabled());

        save.performClick();
        // The recorded request keeps the session token under authorization and the form fields in
        // its body. After the reply, both CaptainActivity and the CreateTeamActivity beneath it
        // must finish.
        JSONObject request = waitForRequest("createmyteam");
        assertEquals("test-token", request.getString("authorization"));
        assertEquals("m1", form(request, "matchkey"));
        assertEquals("1", form(request, "teamnumber"));
        assertEquals("1,3,4,6", form(request, "players"));
        assertEquals("3", form(request, "captain"));
        assertEquals("6", form(request, "vicecaptain"));
        waitFor(activity::isFinishing);
        assertTrue(create.isFinishing());
    }

    @Test
    public void pickRulesAndContinue() {
        CreateTeamActivity activity = createTeam((String) null);
        // A sort rebuilds every tab's list; refusals after it still show on the screen.
        activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.credits).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Credits trace: w1 8, b3 10, b1 9 make 27; o2 would add 9 to reach 36. With three picked
        // and no bowler yet, the fourth slot can only go to a bowler, so b2 is refused.
        assertTrue(tap(activity, "w1"));
        assertFalse(tap(activity, "w2"));          // wicket-keepers full
        assertTrue(tap(activity, "b3"));
        assertTrue(tap(activity, "b1"));
        assertFalse(tap(activity, "o2"));          // 36 credits > 33
        assertFalse(tap(activity, "b2"));          // last slot is the bowler's
        assertFalse(CreateTeamActivity.btnContinue.isEnabled());
        // 33 − 27 = 6 credits are left, shown with one decimal place.
        assertEquals("6.0", CreateTeamActivity.leftAmount.getText().toString());
        assertFalse(tap(activity, "b3"));          // dropped
        // Swapping b3 (10) for b2 (8) and adding o1 (8) gives 8+9+8+8 = 33 credits, leaving 0.0
        // with four picked; the batsman tab title now counts its two picks.
        assertTrue(tap(activity, "b2"));
        assertTrue(tap(activity, "o1"));
        assertEquals("4", CreateTeamActivity.leftPlayers.getText().toString());
        assertEquals("0.0", CreateTeamActivity.leftAmount.getText().toString());
        assertEquals("BAT (2)", CreateTeamActivity.tab_layout.getTabAt(1).getText().toString());
        assertTrue(CreateTeamActivity.btnContinue.isEnabled());
        assertFalse(tap(activity, "o2"));          // team full
        // The refusal is looked for among the TextViews under the activity's content view, not as
        // a toast.
        assertTrue(text(activity.findViewById(android.R.id.content)).contains("You can select only 4 players"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pointsSortOrdersALongTab() {
        // 40 batsmen with shuffled points: long enough that the sort merges runs.
        StringBuilder batsmen = new StringBuilder();
        // i*7 % 40 for i = 0..39 visits every value 0..39 once because 7 and 40 share no factor,
        // e.g. p0 0, p1 7, p6 2. The sorted tab must therefore read 39 down to 0 with no gaps or
        // repeats.
        for (int i = 0; i < 40; i++)
            batsmen.append(i == 0 ? "" : ",").append(player(10 + i, "p" + i, "BAT", 8, "team1").replace("\"points\":10", "\"points\":" + i * 7 % 40));
        // Replaces only the data array and keeps PLAYERS from its sport_category key onward, so
        // positions and caps stay the same while this stub overrides the one from @Before.
        json("getallplayers/m1", "{\"data\":[" + batsmen + "]," + PLAYERS.substring(PLAYERS.indexOf("\"sport_category\"")));
        // sortBy is static and set before the activity exists, so the tab starts in a different
        // order and the points click has to reorder it.
        CreateTeamActivity.sortBy = "selectionPercentage_desc";
        CreateTeamActivity activity = createTeam((String) null);
        // Fragment 1 is the batsman tab, where all 40 players land.
        View tab = activity.getSupportFragmentManager().getFragments().get(1).getView();
        tab.findViewById(R.id.points).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView lv = tab.findViewById(R.id.playersList);
        for (int i = 0; i < 40; i++)
            assertEquals(39 - i, ((PlayersGetSet) lv.getAdapter().getItem(i)).getPoints(), 0);
    }

    @Test
    public void closedTeamScreenTakesNoSortOrders() {
        ActivityController<CreateTeamActivity> c = Robolectric.buildActivity(CreateTeamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateTeamActivity.class).putExtra("teamNumber", 1)).setup();
        waitFor(() -> c.get().getSupportFragmentManager().getFragments().size() == 3);
        TextView pointsIcon = c.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.pointsIcon);
        // The current icon text records which sort state the tab shows before the screen is
        // closed.
        String shown = pointsIcon.getText().toString();
        c.pause().stop().destroy();
        // The order is chosen to differ from what the icon shows: points_desc when it is empty,
        // otherwise credit_desc. A live receiver would therefore change the icon.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("SortBy")
                .putExtra("sortBy", shown.isEmpty() ? "points_desc" : "credit_desc"));
        shadowOf(Looper.getMainLooper()).idle();
        // The icon must be unchanged after the closed screen's broadcast is delivered.
        assertEquals(shown, pointsIcon.getText().toString());
    }

    @Test
    public void saveFromContestGoesOnToJoin() throws Exception {
        json("createmyteam", "{\"success\":true,\"message\":\"Team created\",\"data\":{\"teamid\":\"77\"}}");
        json("getUsableBalance", "{\"data\":{\"entryfee\":10,\"bonus\":0,\"usablebalance\":100}}");
        json("joinContest", "{\"success\":true,\"message\":\"Joined\"}");
        // Contest c9 travels from CreateTeamActivity through CaptainActivity, so saving leads into
        // the join flow rather than closing.
        CaptainActivity activity = captain(createTeam("c9"));
        mark(activity, "b1", R.id.captain);
        mark(activity, "o1", R.id.vicecaptain);
        activity.findViewById(R.id.btnContinue).performClick();

        // After the team is saved, the usable balance is fetched for contest c9. The join dialog
        // found by its terms checkbox must be ticked before join is pressed.
        assertEquals("matchchallengeid=c9", waitForRequest("getUsableBalance").getString("query"));
        Dialog dialog = dialogWith(R.id.termsCC);
        ((CheckBox) dialog.findViewById(R.id.termsCC)).setChecked(true);
        dialog.findViewById(R.id.btnJoinContest).performClick();
        JSONObject join = waitForRequest("joinContest");
        // The join uses teamid 77 from the createmyteam reply, not a number the app picked.
        assertEquals("77", form(join, "jointeamid"));
        assertEquals("c9", form(join, "matchchallengeid"));
    }

    @Test
    public void editModeStartsFromSavedTeam() {
        Gson gson = new Gson();
        ArrayList<MyTeamsPlayersGetSet> saved = new ArrayList<>();
        // Each saved player carries only an id; these are the same four ids that captain() taps
        // (1, 3, 4, 6).
        for (String id : new String[]{"1", "3", "4", "6"})
            saved.add(gson.fromJson("{\"id\":\"" + id + "\"}", MyTeamsPlayersGetSet.class));
        // Edit mode passes team number 2, the saved players and the captain (3) and vice-captain
        // (6) ids through the intent.
        CreateTeamActivity create = createTeam(new Intent(RuntimeEnvironment.getApplication(), CreateTeamActivity.class)
                .putExtra("teamNumber", 2).putExtra("Edit", true).putParcelableArrayListExtra("PlayersFromTeam", saved)
                .putExtra("captain_id", "3").putExtra("vicecaptain_id", "6"));
        // Continue is enabled with no taps because the four saved players start out selected.
        assertTrue(CreateTeamActivity.btnContinue.isEnabled());
        CreateTeamActivity.btnContinue.performClick();
        CaptainActivity activity = Robolectric.buildActivity(CaptainActivity.class, nextStarted(create)).setup().get();
        ListView lv = activity.findViewById(R.id.playerList);
        // Binding one row before the check mirrors a redraw. Save must then be enabled because the
        // captain and vice-captain came with the intent.
        lv.getAdapter().getView(0, null, lv);
        assertTrue(activity.findViewById(R.id.btnContinue).isEnabled());
    }

    @Test
    public void previewShowsTeam() {
        CreateTeamActivity create = createTeam((String) null);
        for (String name : new String[]{"w1", "b1", "b2", "o1"}) tap(create, name);
        CreateTeamActivity.btnPreview.performClick();
        Activity preview = Robolectric.buildActivity(PreviewActivity.class, nextStarted(create)).setup().get();
        // The preview groups picks under each position's full_name, with each credit printed as a
        // decimal followed by "Cr".
        String shown = text(preview.findViewById(R.id.previewLL));
        assertTrue(shown, shown.contains("Wicket-Keeper\nw1  8.0 Cr\nBatsman\nb1  9.0 Cr\nb2  8.0 Cr\nBowler\no1  8.0 Cr"));

        PreviewQuestionsGetSet question = new PreviewQuestionsGetSet();
        question.setQuestion("Runs in the over?");
        question.setGiven_answer("6-10");
        question.setCorrect_answer("0-5");
        ArrayList<PreviewQuestionsGetSet> questions = new ArrayList<>();
        questions.add(question);
        // The intent is copied from the first preview and gains the overs flag and one question,
        // so that screen lists the question with the given and the correct answer.
        Intent overs = new Intent(preview.getIntent()).putExtra("overs", true).putParcelableArrayListExtra("questionsList", questions);
        shown = text(Robolectric.buildActivity(PreviewActivity.class, overs).setup().get().findViewById(R.id.previewLL));
        assertTrue(shown, shown.contains("Runs in the over?\nYour answer: 6-10\nCorrect answer: 0-5"));
    }

    @Test
    public void playerDetails() throws Exception {
        json("getPlayerInfo", "{\"data\":{\"name\":\"b1\",\"team\":\"IND\",\"role\":\"BAT\",\"credit\":9,\"points\":120}}");
        Activity activity = Robolectric.buildActivity(PLayerDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), PLayerDetailsActivity.class)
                .putExtra("playerId", "3").putExtra("categoryName", "cricket").putExtra("playingStatus", 1)).setup().get();
        TextView name = activity.findViewById(R.id.playerName);
        waitFor(() -> name.getText().toString().equals("b1"));
        // Points from the reply are shown as a double, so 120 becomes "120.0".
        assertEquals("Total points: 120.0", ((TextView) activity.findViewById(R.id.points)).getText().toString());
        // matchkey m1 comes from the match data stored in @Before, not from the intent.
        assertEquals("playerid=3&matchkey=m1", requests("getPlayerInfo").get(0).getString("query"));
    }

    static String text(android.view.ViewGroup group) {
        // Depth-first over the children: each TextView, including buttons and edit fields, adds
        // its text and a newline, and nested groups are searched in turn. Visibility is not
        // checked, so hidden views' text is included too. Other views add nothing.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView) all.append(((TextView) v).getText()).append("\n");
            else if (v instanceof android.view.ViewGroup) all.append(text((android.view.ViewGroup) v));
        }
        return all.toString();
    }
}
