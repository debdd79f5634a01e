/*
 * Robolectric tests of the contest lobby, contest details, joining and team switching. Each test
 * writes canned replies, opens a screen, clicks through it, and checks screen text, started
 * Intents and the requests the backend logged. setUpMatch runs after AppTest's setup. It makes m1
 * (IND vs AUS) the current match with no start time, c1 the current contest and "Strikers" the
 * user's team name. CONTEST is the one contest used throughout, and SPORT is the cricket rule
 * block appended to team replies.
 */
package com.dt.star11;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dt.star11.Activity.ChallengeDetailsActivity;
import com.dt.star11.Activity.ChallengesActivity;
import com.dt.star11.Activity.ChooseTeamActivity;
import com.dt.star11.Activity.CreateTeamActivity;
import com.dt.star11.Activity.PreviewActivity;
import com.dt.star11.Activity.WalletActivity;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.Pojo.MyTeamsPlayersGetSet;
import com.dt.star11.Pojo.PlayersGetSet;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// Tall enough for the leaderboard under the contest summary.
@Config(qualifiers = "h800dp")
public class ContestsTest extends AppTest {

    /**
     * Ten places with four joined leave the six spots the screens show. The two prize rows give "#
     * 1" and "# 2 - 3" at ₹250. team_limit 6 and multi_entry allow several teams per user.
     */
    static final String CONTEST = "{\"matchchallengeid\":\"c1\",\"contest_type\":\"Amount\",\"win_amount\":\"1000\",\"entryfee\":\"50\","
            + "\"maximum_user\":10,\"joinedusers\":4,\"totalwinners\":3,\"winning_percentage\":\"30\",\"is_bonus\":0,\"multi_entry\":1,"
            + "\"team_limit\":\"6\",\"isselected\":false,\"refercode\":\"R1\",\"userTeams\":[],"
            + "\"matchpricecards\":[{\"min_position\":1,\"max_position\":1,\"price\":\"500\"},{\"min_position\":2,\"max_position\":3,\"price\":\"250\"}]}";
    /**
     * A single position whose code BAT maps to the name "Batsman", the value the preview Intent
     * carries.
     */
    static final String SPORT = "\"sport_category\":{\"category\":\"cricket\",\"max_players\":11,\"max_credits\":100,"
            + "\"player_positions\":[{\"code\":\"BAT\",\"name\":\"Batsman\",\"full_name\":\"Batsmen\",\"min_players_per_team\":3,\"max_players_per_team\":6}]}";

    @Before
    public void setUpMatch() {
        ((GlobalVariables) RuntimeEnvironment.getApplication()).setMatchData("m1", "IND", "AUS", "", "", "s1", null);
        ((GlobalVariables) RuntimeEnvironment.getApplication()).setChallenge_id("c1");
        new UserSessionManager(RuntimeEnvironment.getApplication()).setTeamName("Strikers");
    }

    String screen(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    /**
     * selected true marks a team already in contest c1. Such a team is not offered for joining
     * again.
     */
    static String team(String id, int number, boolean selected) {
        return "{\"jointeamid\":\"" + id + "\",\"teamnumber\":" + number + ",\"captain\":\"Kohli\",\"vicecaptain\":\"Rohit\",\"selected\":" + selected + "}";
    }

    void teams(String... rows) {
        // Every getMyTeams reply carries SPORT, so screens can map role codes to position names.
        json("getMyTeams", "{\"data\":[" + String.join(",", rows) + "]," + SPORT + "}");
    }

    Dialog joinDialog() {
        // The join dialog is the showing dialog that holds the terms checkbox.
        return dialogWith(R.id.termsCC);
    }

    View row(Activity a, int id, int position) {
        return row(a.getWindow().getDecorView(), id, position);
    }

    View row(View root, int id, int position) {
        RecyclerView rv = root.findViewById(id);
        // A RecyclerView binds rows only after layout, so the test waits until the row at that
        // position exists.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    ActivityController<ChallengeDetailsActivity> detailsScreen() {
        // The contest goes in as the "datum" parcelable, parsed from CONTEST by Gson just as a
        // list click would pass it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChallengeDetailsActivity.class)
                .putExtra("datum", new Gson().fromJson(CONTEST, ChallengesGetSet.class));
        return Robolectric.buildActivity(ChallengeDetailsActivity.class, i).setup();
    }

    ChallengeDetailsActivity details() {
        return detailsScreen().get();
    }

    String form(String path) throws Exception {
        // The form body is decoded and its fields sorted, so assertions do not depend on field
        // order: "matchchallengeid=c1&jointeamid=t1" becomes "jointeamid=t1&matchchallengeid=c1".
        String[] parts = URLDecoder.decode(waitForRequest(path).getString("body"), "UTF-8").split("&");
        Arrays.sort(parts);
        return String.join("&", parts);
    }

    @Test
    public void lobbyShowsContestsJoinedContestsAndTeams() throws Exception {
        // A category heading comes first, so the contest itself is adapter position 1, the row
        // clicked below.
        json("getAllNewContests", "{\"data\":[{\"type\":\"category\",\"catname\":\"Mega Contests\"}," + CONTEST + "]}");
        // The joined variant is selected and has one user team, which produces "Joined with 1
        // Team".
        json("myjoinedcontests", "{\"data\":[" + CONTEST.replace("\"isselected\":false", "\"isselected\":true")
                .replace("\"userTeams\":[]", "\"userTeams\":[{\"captain\":\"Kohli\",\"vicecaptain\":\"Rohit\"}]") + "]}");
        teams(team("t1", 1, false), team("t2", 2, false));
        ActivityController<ChallengesActivity> c = Robolectric.buildActivity(ChallengesActivity.class).setup();
        ChallengesActivity a = c.get();
        waitFor(() -> screen(a).contains("Mega Contests") && screen(a).contains("Invite"));
        assertTrue(screen(a).contains("6 Spots left"));
        assertTrue(screen(a).contains("Joined with 1 Team"));
        // The lobby asks for contests by match key only.
        assertEquals("matchkey=m1", waitForRequest("getAllNewContests").getString("query"));
        // The first fragment holds the contest list.
        row(a.getSupportFragmentManager().getFragments().get(0).getView(), R.id.challenges, 1).performClick();
        Intent details = started(a);
        assertEquals(ChallengeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("c1", details.<ChallengesGetSet>getParcelableExtra("datum").getMatchchallengeid());
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        waitFor(() -> "My Teams (2)".contentEquals(tabs.getTabAt(2).getText()));
        waitFor(() -> screen(a).contains("Team 2"));
        // Recreated (as on rotation), the screen restores its pages, My Teams among them.
        ChallengesActivity again = c.recreate().get();
        // The new instance must show both the team row and the counted tab title again.
        waitFor(() -> screen(again).contains("Team 2") && "My Teams (2)".contentEquals(((TabLayout) again.findViewById(R.id.tab_layout)).getTabAt(2).getText()));
    }

    @Test
    public void myTeamEditAndPreviewLoadItsPlayers() throws Exception {
        teams(team("t1", 1, false));
        json("viewteam", "{\"data\":[{\"playerid\":\"p1\",\"name\":\"Kohli\",\"role\":\"BAT\",\"captain\":true},"
                + "{\"playerid\":\"p2\",\"name\":\"Rohit\",\"role\":\"BAT\",\"vicecaptain\":true}]," + SPORT + "}");
        ChallengesActivity a = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitFor(() -> a.findViewById(R.id.btnEdit) != null && a.findViewById(R.id.btnEdit).isShown());
        a.findViewById(R.id.btnEdit).performClick();
        Intent edit = started(a);
        assertEquals(CreateTeamActivity.class.getName(), edit.getComponent().getClassName());
        // Edit mode with the team's number and its players in reply order (p2 second). The captain
        // and vice-captain ids come from the flags in the viewteam reply.
        assertTrue(edit.getBooleanExtra("Edit", false));
        assertEquals(1, edit.getIntExtra("teamNumber", 0));
        ArrayList<MyTeamsPlayersGetSet> players = edit.getParcelableArrayListExtra("PlayersFromTeam");
        assertEquals("p2", players.get(1).getId());
        assertEquals("p1", edit.getStringExtra("captain_id"));
        assertEquals("p2", edit.getStringExtra("vicecaptain_id"));
        // The players are fetched for the clicked team's id.
        assertTrue(waitForRequest("viewteam").getString("query").contains("jointeamid=t1"));

        a.findViewById(R.id.btnPreview).performClick();
        Intent preview = started(a);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<PlayersGetSet> selected = preview.getParcelableArrayListExtra("selectedPlayers");
        // The role code BAT arrives in the preview as the position name from SPORT, and the
        // captain flag is kept.
        assertEquals("Batsman", selected.get(0).getPosition_new());
        assertTrue(selected.get(0).isCaptain());
    }

    @Test
    public void detailsShowWinningsAndLeaderboard() throws Exception {
        // t1 carries the user's team name "Strikers" and a league id; t9 is another user's team.
        // total_joined_teams gives "All Teams - 4", and team number 3 shows as "T3".
        json("myleaderboard", "{\"total_joined_teams\":4,\"data\":[{\"jointeamid\":\"t1\",\"joinleaugeid\":\"L1\",\"team\":\"Strikers\",\"teamnumber\":1,\"image\":\"\"},"
                + "{\"jointeamid\":\"t9\",\"team\":\"Rivals\",\"teamnumber\":3,\"image\":\"\"}]}");
        ChallengeDetailsActivity a = details();
        waitFor(() -> screen(a).contains("All Teams - 4") && screen(a).contains("Rivals"));
        String s = screen(a);
        assertTrue(s.contains("# 1") && s.contains("# 2 - 3") && s.contains("₹250"));
        assertTrue(s.contains("Rivals") && s.contains("T3"));
        // teamsLeft is a static field of the details screen, so the test reads it directly: 10
        // places less 4 joined.
        assertEquals("6 Spots Left", ChallengeDetailsActivity.teamsLeft.getText().toString());
        // Another user's team is refused before the match is live: nothing is fetched.
        row(a, R.id.leaderboardRV, 1).performClick();
        assertTrue(requests("viewteam").isEmpty());
        // The switch button is hidden on another user's row.
        assertEquals(View.GONE, row(a, R.id.leaderboardRV, 1).findViewById(R.id.switchTeam).getVisibility());
        // The user's own team opens in the preview.
        json("viewteam", "{\"data\":[{\"playerid\":\"p1\",\"role\":\"BAT\"}]," + SPORT + "}");
        row(a, R.id.leaderboardRV, 0).performClick();
        assertEquals(PreviewActivity.class.getName(), started(a).getComponent().getClassName());
        // The own row fetches its players by its jointeamid.
        assertTrue(requests("viewteam").get(0).getString("query").contains("jointeamid=t1"));
    }

    @Test
    public void leaderboardDoesNotDoubleAfterResume() {
        StringBuilder rows = new StringBuilder();
        // Twenty distinct rows, so a list added twice would count 40.
        for (int i = 1; i <= 20; i++) rows.append(i > 1 ? "," : "").append("{\"jointeamid\":\"t").append(i).append("\",\"team\":\"U").append(i).append("\",\"teamnumber\":1,\"image\":\"\"}");
        json("myleaderboard", "{\"total_joined_teams\":20,\"data\":[" + rows + "]}");
        ActivityController<ChallengeDetailsActivity> c = detailsScreen();
        RecyclerView rv = c.get().findViewById(R.id.leaderboardRV);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        RecyclerView.Adapter<?> first = rv.getAdapter();
        // Pausing and resuming makes the screen set a new adapter, which the test waits for before
        // counting rows.
        c.pause().resume();
        waitFor(() -> rv.getAdapter() != first);
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    @Test
    public void joinWithTheOneFreeTeam() throws Exception {
        // t2 is already in the contest, leaving t1 as the only free team, so the join dialog opens
        // directly.
        teams(team("t1", 1, false), team("t2", 2, true));
        json("getUsableBalance", "{\"data\":{\"entryfee\":50,\"bonus\":10,\"usablebalance\":100}}");
        json("joinContest", "{\"success\":true,\"message\":\"Joined\"}");
        ChallengeDetailsActivity a = details();
        a.findViewById(R.id.entryFee).performClick();
        Dialog d = joinDialog();
        // Equals the entry fee of 50 less the bonus of 10 from the balance reply.
        assertEquals("₹ 40.0", ((TextView) d.findViewById(R.id.toPay)).getText().toString());
        ((CheckBox) d.findViewById(R.id.termsCC)).setChecked(true);
        d.findViewById(R.id.btnJoinContest).performClick();
        // Joins with the one free team's id.
        assertEquals("jointeamid=t1&matchchallengeid=c1", form("joinContest"));
        // The team list is requested for this match and contest, taken from setUpMatch.
        assertEquals("matchkey=m1&matchchallengeid=c1", requests("getMyTeams").get(0).getString("query"));
    }

    @Test
    public void joinWithNoFreeTeamCreatesOne() {
        // Both teams are already in the contest, so no free team is left.
        teams(team("t1", 1, true), team("t2", 2, true));
        ChallengeDetailsActivity a = details();
        a.findViewById(R.id.entryFee).performClick();
        Intent i = started(a);
        assertEquals(CreateTeamActivity.class.getName(), i.getComponent().getClassName());
        // The next team number after the two existing teams, passed along with the contest id.
        assertEquals(3, i.getIntExtra("teamNumber", 0));
        assertEquals("c1", i.getStringExtra("challenge_id"));
    }

    @Test
    public void joinWithSeveralTeamsThroughChooseTeam() throws Exception {
        // Two free teams (t1 and t3), so the user must pick in ChooseTeam.
        teams(team("t1", 1, false), team("t2", 2, true), team("t3", 3, false));
        json("getUsableBalance", "{\"data\":{\"entryfee\":50,\"bonus\":10,\"usablebalance\":500}}");
        json("joinContest", "{\"success\":true,\"message\":\"Joined\"}");
        ChallengeDetailsActivity a = details();
        a.findViewById(R.id.entryFee).performClick();
        Intent i = started(a);
        assertEquals(ChooseTeamActivity.class.getName(), i.getComponent().getClassName());
        // Equals team_limit 6 less the one team already joined.
        assertEquals(5, i.getIntExtra("maxTeams", 0));
        ChooseTeamActivity choose = Robolectric.buildActivity(ChooseTeamActivity.class, i).setup().get();
        // The team already in the contest can't be picked.
        assertFalse(row(choose, R.id.teams, 1).findViewById(R.id.pickTeam).isEnabled());
        choose.findViewById(R.id.btnJoin).performClick();
        // Join with nothing picked sends no request.
        assertTrue(requests("getUsableBalance").isEmpty());
        ((CheckBox) row(choose, R.id.teams, 0).findViewById(R.id.pickTeam)).setChecked(true);
        ((CheckBox) row(choose, R.id.teams, 2).findViewById(R.id.pickTeam)).setChecked(true);
        choose.findViewById(R.id.btnJoin).performClick();
        Dialog d = joinDialog();
        // Two picked teams at an entry fee of 50 each.
        assertEquals("₹ 100", ((TextView) d.findViewById(R.id.entryFee)).getText().toString());
        ((CheckBox) d.findViewById(R.id.termsCC)).setChecked(true);
        d.findViewById(R.id.btnJoinContest).performClick();
        // Both picked ids, comma-separated in one field.
        assertEquals("jointeamid=t1,t3&matchchallengeid=c1", form("joinContest"));
        // ChooseTeam closes once the join succeeds.
        waitFor(choose::isFinishing);
    }

    @Test
    public void joinNeedsTermsAndEnoughBalance() {
        // A usable balance of 40 is below the fee of 50.
        teams(team("t1", 1, false));
        json("getUsableBalance", "{\"data\":{\"entryfee\":50,\"bonus\":0,\"usablebalance\":40}}");
        ChallengeDetailsActivity a = details();
        a.findViewById(R.id.entryFee).performClick();
        Dialog d = joinDialog();
        d.findViewById(R.id.btnJoinContest).performClick();
        // Without the terms box ticked, the dialog stays open and nothing is sent.
        assertTrue(d.isShowing());
        ((CheckBox) d.findViewById(R.id.termsCC)).setChecked(true);
        d.findViewById(R.id.btnJoinContest).performClick();
        // Once the terms are accepted, the short balance sends the user to the wallet instead of
        // joining.
        assertEquals(WalletActivity.class.getName(), started(a).getComponent().getClassName());
        assertTrue(requests("joinContest").isEmpty());
    }

    @Test
    public void switchOwnTeamFromLeaderboard() throws Exception {
        // The only leaderboard row is the user's own t1 in league L1, with t2 still free to switch
        // to.
        json("myleaderboard", "{\"total_joined_teams\":1,\"data\":[{\"jointeamid\":\"t1\",\"joinleaugeid\":\"L1\",\"team\":\"Strikers\",\"teamnumber\":1,\"image\":\"\"}]}");
        teams(team("t1", 1, true), team("t2", 2, false));
        json("switchteams", "{\"success\":true,\"message\":\"Team switched\"}");
        ChallengeDetailsActivity a = details();
        row(a, R.id.leaderboardRV, 0).findViewById(R.id.switchTeam).performClick();
        Intent i = started(a);
        assertEquals(ChooseTeamActivity.class.getName(), i.getComponent().getClassName());
        // ChooseTeam gets the league to switch within. In this mode it hides team creation.
        assertEquals("L1", i.getStringExtra("leagueID"));
        ChooseTeamActivity choose = Robolectric.buildActivity(ChooseTeamActivity.class, i).setup().get();
        assertEquals(View.GONE, choose.findViewById(R.id.btnCreateTeam).getVisibility());
        ((CheckBox) row(choose, R.id.teams, 1).findViewById(R.id.pickTeam)).setChecked(true);
        choose.findViewById(R.id.btnJoin).performClick();
        // The switch body pairs the league id with the newly picked team's id in a JSON array.
        assertEquals("matchkey=m1&switchteam=[{\"joinleaugeid\":\"L1\",\"newjointeamid\":\"t2\"}]", form("switchteams"));
        waitFor(choose::isFinishing);
    }
}
