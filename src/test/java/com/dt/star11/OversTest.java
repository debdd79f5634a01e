/*
 * Robolectric tests for the over-by-over contest flow: from a joined match to its overs, the lobby
 * and details for one over, building a team, giving stars and answering questions, joining, and
 * the live over screen with its paged leaderboard. match() puts match M1 and an over key into
 * GlobalVariables so screens can be built without an intent, and CONTESTS is a lobby reply with
 * one category header and one contest. Lists are found by adapter class name by walking the whole
 * window, and rows are compared as the joined text of their visible TextViews. Tests chain
 * screens: an intent checked by started(a, cls) becomes the intent of the next built activity.
 */
package com.dt.star11;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Activity.MyMatchesActivity;
import com.dt.star11.Activity.OverFantasy.ChallengeOversDetailsActivity;
import com.dt.star11.Activity.OverFantasy.CreateOversTeamActivity;
import com.dt.star11.Activity.OverFantasy.LiveChallengeOverDetailsActivity;
import com.dt.star11.Activity.OverFantasy.OverChallengesActivity;
import com.dt.star11.Activity.OverFantasy.OverLiveChallengesActivity;
import com.dt.star11.Activity.OverFantasy.OversActivity;
import com.dt.star11.Activity.OverFantasy.StarsActivity;
import com.dt.star11.Activity.PreviewActivity;
import com.dt.star11.Pojo.Overs.Questions;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OversTest extends AppTest {

    /**
     * The "type" field decides the row kind. The contest C7 has 50 spots with 20 joined, expected
     * as "30 Spots left", and userrank 3 is expected as "#3" on the live list.
     */
    static final String CONTESTS = "{\"data\":[{\"type\":\"category\",\"catname\":\"Hot Contests\"},"
            + "{\"type\":\"contest\",\"matchOverContestid\":\"C7\",\"matchchallengeid\":\"MC7\",\"contest_type\":\"Amount\",\"win_amount\":\"1000\","
            + "\"entryfee\":\"25\",\"maximum_user\":50,\"joinedusers\":20,\"totalwinners\":10,\"is_bonus\":0,\"multi_entry\":0,\"team_limit\":\"1\","
            + "\"isselected\":false,\"refercode\":\"R1\",\"matchpricecards\":[{\"price\":\"500\"}],\"userteamnumber\":\"1\",\"userpoints\":\"42\","
            + "\"userrank\":3,\"totalwinning\":150.0}]}";
    /**
     * One question with two options; it is used both in the overs reply and, through questions(),
     * as the Parcelable list a lobby receives.
     */
    static final String QUESTIONS = "[{\"_id\":\"q1\",\"question\":\"Runs in the over?\",\"options\":[\"0-6\",\"7+\"]}]";

    GlobalVariables gv() {
        return (GlobalVariables) RuntimeEnvironment.getApplication();
    }

    void match(String status, String over) {
        // The logo URLs point at the test backend, so image loads are served by it.
        gv().setMatchData("M1", "IND", "AUS", backend.baseUrl() + "l1.png", backend.baseUrl() + "l2.png", "S1", "2030-01-01 10:00:00");
        gv().setMatchStatus(status);
        gv().setSeriesName("Cup");
        gv().setTeam1FullName("India");
        gv().setTeam2FullName("Australia");
        gv().setOver_key(over);
    }

    /**
     * Walks the tree depth first and joins the text of each TextView that is shown, each followed
     * by a newline; isShown also requires visible ancestors, so hidden labels drop out. Buttons
     * and check boxes count, as they are TextViews.
     */
    static String shown(View v) {
        String s = v instanceof TextView && v.isShown() ? ((TextView) v).getText() + "\n" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += shown(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /**
     * Collects nested lists too, such as the ball list inside an over row.
     */
    static void lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
    }

    /** The RecyclerView under a whose adapter (named by a part of its class name) shows rows. */
    RecyclerView list(Activity a, String adapter) {
        // A one-element array holds the result so the lambda can set it.
        RecyclerView[] found = {null};
        waitFor(() -> {
            List<RecyclerView> all = new ArrayList<>();
            lists(a.getWindow().getDecorView(), all);
            // The window is scanned again on each poll because lists appear after the replies. A
            // name part can match more than one adapter; the last match in tree order wins, and a
            // list counts only once it has child rows.
            for (RecyclerView rv : all)
                if (rv.getAdapter() != null && rv.getAdapter().getClass().getSimpleName().contains(adapter) && rv.getChildCount() > 0)
                    found[0] = rv;
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Does not wait: the position must already be laid out, as list() ensures for the first rows,
     * or the null holder throws.
     */
    static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Checks the started activity's class and returns the intent, so it can build the next screen.
     */
    Intent started(Activity a, Class<?> cls) {
        Intent next = started(a);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void joinedQuickMatchShowsOpenAndJoinedOvers() throws Exception {
        json("overfantasy/newjoinedmatches", "{\"data\":[{\"matchkey\":\"M1\",\"series_name\":\"Cup\",\"team1ShortName\":\"IND\",\"team2ShortName\":\"AUS\","
                + "\"team1fullname\":\"India\",\"team2fullname\":\"Australia\",\"team1logo\":\"" + backend.baseUrl() + "l1.png\",\"team2logo\":\""
                + backend.baseUrl() + "l2.png\",\"start_date\":\"2030-01-01 10:00:00\",\"joinedcontest\":\"1\",\"total_teams\":\"1\",\"final_status\":\"pending\"}]}");
        MyMatchesActivity home = Robolectric.buildActivity(MyMatchesActivity.class).setup().get();
        RecyclerView matches = list(home, "JoinedOverMatchesAdapter");
        // Opening a joined match records M1 in GlobalVariables and sends from=joined to the overs
        // screen.
        row(matches, 0).performClick();
        Intent toOvers = started(home, OversActivity.class);
        assertEquals("joined", toOvers.getStringExtra("from"));
        assertEquals("M1", gv().getMatch_key());

        // O1 has started and was joined, O2 has started but was not joined, and O3 has not started
        // and carries the question. The test expects two rows, and row 1 leads to O3, so O2 is the
        // one left out.
        json("overfantasy/getMatchOverList/M1", "{\"data\":["
                + "{\"overId\":\"O1\",\"overNo\":1,\"teamName\":\"IND\",\"over_start_status\":\"started\",\"is_joined_over\":true,\"score\":["
                + "{\"ball\":\"1\",\"score\":\"4\",\"bat_run\":4},{\"ball\":\"2\",\"score\":\"w\",\"wicket\":true},{\"ball\":\"3\",\"score\":\"1\",\"wide_run\":1}]},"
                + "{\"overId\":\"O2\",\"overNo\":2,\"teamName\":\"IND\",\"over_start_status\":\"started\",\"is_joined_over\":false,\"score\":[]},"
                + "{\"overId\":\"O3\",\"overNo\":3,\"teamName\":\"IND\",\"over_start_status\":\"notstarted\",\"is_joined_over\":false,\"score\":[],"
                + "\"questions\":" + QUESTIONS + "}]}");
        OversActivity overs = Robolectric.buildActivity(OversActivity.class, toOvers).setup().get();
        RecyclerView rv = list(overs, "OversAdapter");
        assertEquals(2, rv.getAdapter().getItemCount());
        // 5/1 adds the 4 batted runs and the 1 wide, and counts the one wicket.
        assertTrue(shown(row(rv, 0)).startsWith("1st Over (IND)\n5/1\n"));
        // Three balls were sent, yet the ball list has six entries.
        assertEquals(6, ((RecyclerView) row(rv, 0).findViewById(R.id.overData)).getAdapter().getItemCount());
        row(rv, 1).performClick();
        Intent toContests = started(overs, OverChallengesActivity.class);
        assertEquals("O3", gv().getOver_key());
        // An over that has not started opens the contest lobby, taking its questions along.
        assertEquals(1, toContests.getParcelableArrayListExtra("questions").size());
        // A joined over that has started opens the live contest screen instead.
        row(rv, 0).performClick();
        started(overs, OverLiveChallengesActivity.class);
        assertEquals("O1", gv().getOver_key());
    }

    @Test
    public void overContestsDetailsAndOwnTeam() throws Exception {
        match("upcoming", "O3");
        new UserSessionManager(RuntimeEnvironment.getApplication()).setTeamName("Tigers");
        json("overfantasy/getAllOverContest", CONTESTS);
        OverChallengesActivity lobby = Robolectric.buildActivity(OverChallengesActivity.class).setup().get();
        RecyclerView rv = list(lobby, "OversChallengeCategoryAdapter");
        JSONObject asked = requests("overfantasy/getAllOverContest").get(0);
        assertEquals("matchkey=M1&overId=O3", asked.getString("query"));
        assertEquals("test-token", asked.getString("authorization"));
        assertEquals("Hot Contests\n", shown(row(rv, 0)));
        String contest = shown(row(rv, 1));
        assertTrue(contest, contest.contains("₹1000") && contest.contains("₹25") && contest.contains("30 Spots left"));
        row(rv, 1).performClick();
        Intent toDetails = started(lobby, ChallengeOversDetailsActivity.class);
        // The challenge id stored is matchOverContestid C7, not matchchallengeid MC7, and the
        // details query below also sends C7.
        assertEquals("C7", gv().getChallenge_id());

        json("overfantasy/myleaderboard", "{\"total_joined_teams\":20,\"data\":[{\"jointeamid\":\"J1\",\"team\":\"Tigers\",\"teamnumber\":1,\"image\":\"\"},"
                + "{\"jointeamid\":\"J2\",\"team\":\"Lions\",\"teamnumber\":2,\"image\":\"\"}]}");
        ActivityController<ChallengeOversDetailsActivity> controller = Robolectric.buildActivity(ChallengeOversDetailsActivity.class, toDetails).setup();
        ChallengeOversDetailsActivity details = controller.get();
        RecyclerView board = list(details, "LeaderboardUpcomingOversAdapter");
        assertTrue(requests("overfantasy/myleaderboard").get(0).getString("query").contains("matchchallengeid=C7"));
        // teamsLeft is a static view on the activity class, read here without the activity
        // instance.
        assertEquals("30 Spots Left", ChallengeOversDetailsActivity.teamsLeft.getText().toString());
        assertEquals(2, board.getAdapter().getItemCount());

        json("overfantasy/viewteam", "{\"data\":[{\"team\":\"team1\",\"points\":10,\"role\":\"BAT\",\"credit\":9,\"id\":\"11\",\"name\":\"A\","
                + "\"playingstatus\":1,\"image\":\"\",\"onestar\":1,\"twostar\":0,\"threestar\":0}],\"sport_category\":{\"max_players\":3,"
                + "\"max_credits\":100,\"player_positions\":[{\"id\":1,\"code\":\"BAT\",\"sport_category_id\":1,\"name\":\"BAT\",\"full_name\":\"Batsmen\","
                + "\"min_players_per_team\":1,\"max_players_per_team\":2}]},\"questions\":[{\"_id\":\"q1\",\"actual_point\":0,\"given_answer\":\"7+\","
                + "\"correct_answer\":\"\",\"question\":\"Runs?\"}]}");
        row(board, 0).performClick();
        Intent preview = started(details, PreviewActivity.class);
        // The preview is told it shows an over team through the "overs" extra, and asks viewteam
        // for the clicked team J1.
        assertTrue(preview.getBooleanExtra("overs", false));
        assertEquals("matchkey=M1&jointeamid=J1&teamnumber=1", waitForRequest("overfantasy/viewteam").getString("query"));

        // Back from the preview: the leaderboard is loaded again, each team once.
        RecyclerView.Adapter<?> first = board.getAdapter();
        // Pausing and resuming runs the lifecycle a return from the preview would run. A new
        // adapter marks the reload, and a count of 2 rather than 4 shows the old rows were not
        // kept.
        controller.pause().resume();
        waitFor(() -> board.getAdapter() != first);
        assertEquals(2, board.getAdapter().getItemCount());
    }

    @Test
    public void joinOverContestWithStarsAndAnswers() throws Exception {
        match("upcoming", "O3");
        json("overfantasy/getAllOverContest", CONTESTS);
        json("overfantasy/getUsableBalance", "{\"data\":{\"entryfee\":25,\"bonus\":5,\"usablebalance\":100}}");
        // The questions come in through the intent here, so they can reach the join request at the
        // end.
        OverChallengesActivity lobby = Robolectric.buildActivity(OverChallengesActivity.class,
                new Intent().putParcelableArrayListExtra("questions", questions())).setup().get();
        // Tapping the entry fee first asks for the usable balance; the query names C7 as
        // matchchallengeid.
        row(list(lobby, "OversChallengeCategoryAdapter"), 1).findViewById(R.id.entryFee).performClick();
        assertEquals("matchchallengeid=C7", waitForRequest("overfantasy/getUsableBalance").getString("query"));
        Dialog join = dialogWith(R.id.btnJoinContest);
        ((CheckBox) join.findViewById(R.id.termsCC)).setChecked(true);
        join.findViewById(R.id.btnJoinContest).performClick();
        Intent toTeam = started(lobby, CreateOversTeamActivity.class);

        json("overfantasy/getallplayers/M1", "{\"data\":["
                + "{\"playerid\":\"p1\",\"p_id\":1,\"name\":\"A\",\"role\":\"BAT\",\"team\":\"team1\",\"credit\":9,\"points\":10,\"playingstatus\":1},"
                + "{\"playerid\":\"p2\",\"p_id\":2,\"name\":\"B\",\"role\":\"BAT\",\"team\":\"team2\",\"credit\":8,\"points\":5,\"playingstatus\":1},"
                + "{\"playerid\":\"p3\",\"p_id\":3,\"name\":\"C\",\"role\":\"BOWL\",\"team\":\"team1\",\"credit\":7,\"points\":2,\"playingstatus\":1}],"
                + "\"sport_category\":{\"max_players\":3,\"max_credits\":100,\"player_positions\":["
                + "{\"id\":1,\"code\":\"BAT\",\"name\":\"BAT\",\"full_name\":\"Batsmen\",\"min_players_per_team\":1,\"max_players_per_team\":2},"
                + "{\"id\":2,\"code\":\"BOWL\",\"name\":\"BOWL\",\"full_name\":\"Bowlers\",\"min_players_per_team\":1,\"max_players_per_team\":2}]}}");
        CreateOversTeamActivity team = Robolectric.buildActivity(CreateOversTeamActivity.class, toTeam).setup().get();
        List<ListView> tabs = new ArrayList<>();
        // The players tab holds one ListView per role; the wait ends once both exist and the
        // player counter has text.
        waitFor(() -> {
            tabs.clear();
            listViews(team.getWindow().getDecorView(), tabs);
            return tabs.size() == 2 && !CreateOversTeamActivity.leftPlayers.getText().toString().isEmpty();
        });
        assertFalse(CreateOversTeamActivity.btnContinue.isEnabled());
        // getView builds a fresh row with its click listener, so clicking it selects that player;
        // this picks p1, p2 and p3, within the BAT and BOWL limits of 1 to 2 and the 3-player
        // total.
        for (ListView tab : tabs)
            for (int i = 0; i < tab.getAdapter().getCount(); i++) tab.getAdapter().getView(i, null, tab).performClick();
        assertEquals("3", CreateOversTeamActivity.leftPlayers.getText().toString());
        assertTrue(CreateOversTeamActivity.btnContinue.isEnabled());
        CreateOversTeamActivity.btnContinue.performClick();
        Intent toStars = started(team, StarsActivity.class);
        assertEquals("C7", toStars.getStringExtra("challenge_id"));

        StarsActivity stars = Robolectric.buildActivity(StarsActivity.class, toStars).setup().get();
        ListView players = stars.findViewById(R.id.playerList);
        int[] marks = {R.id.star1, R.id.star2, R.id.star3};
        // In the first pass player 0 gets three stars, player 1 two and player 2 one.
        for (int i = 0; i < 3; i++) players.getAdapter().getView(i, null, players).findViewById(marks[2 - i]).performClick();
        // Player 0 moves to two stars, leaving two two-star players and no three-star player, so
        // continue is disabled.
        players.getAdapter().getView(0, null, players).findViewById(R.id.star2).performClick();
        assertFalse(stars.findViewById(R.id.btnContinue).isEnabled());
        // Player 1 takes three stars, giving p1 two, p2 three and p3 one, so continue is enabled;
        // the createTeam body below shows this mapping.
        players.getAdapter().getView(1, null, players).findViewById(R.id.star3).performClick();
        assertTrue(stars.findViewById(R.id.btnContinue).isEnabled());
        stars.findViewById(R.id.btnContinue).performClick();

        json("overfantasy/createTeam", "{\"success\":true,\"message\":\"saved\",\"data\":{\"teamid\":\"T9\"}}");
        json("overfantasy/joinContest", "{\"success\":true,\"message\":\"joined\"}");
        Dialog ask = dialogWith(R.id.btnOK);
        ask.findViewById(R.id.btnOK).performClick();
        // OK with no answer chosen keeps the dialog open and sends no createTeam.
        assertTrue(ask.isShowing());
        assertTrue(requests("overfantasy/createTeam").isEmpty());
        ViewGroup root = (ViewGroup) ask.findViewById(R.id.btnOK).getParent();
        // The third child of the OK button's parent is clicked before OK; the join body then
        // carries "7+" as the answer to q1.
        root.getChildAt(2).performClick();
        ask.findViewById(R.id.btnOK).performClick();
        // Form fields are sorted before comparing, so their order does not matter; the
        // comma-separated players list arrives URL-encoded as %2C.
        assertEquals("matchkey=M1&onestar=p3&overId=O3&players=p1%2Cp2%2Cp3&teamnumber=1&threestar=p2&twostar=p1",
                sorted(waitForRequest("overfantasy/createTeam").getString("body")));
        JSONObject body = new JSONObject(waitForRequest("overfantasy/joinContest").getString("body"));
        // The join request takes jointeamid T9 from the createTeam reply together with the over
        // and the chosen answer.
        assertEquals("{\"matchchallengeid\":\"C7\",\"jointeamid\":\"T9\",\"overId\":\"O3\",\"answers\":[{\"_id\":\"q1\",\"given_answer\":\"7+\"}]}", body.toString());
        waitFor(stars::isFinishing);
        assertTrue(team.isFinishing());
    }

    /**
     * Splits on "&", sorts the pairs lexicographically and joins them again; a body without "&"
     * comes back unchanged.
     */
    static String sorted(String form) {
        String[] parts = form.split("&");
        Arrays.sort(parts);
        return String.join("&", parts);
    }

    /**
     * Only lists that already have an adapter are collected, so empty placeholders do not count
     * toward the two tabs.
     */
    static void listViews(View v, List<ListView> out) {
        if (v instanceof ListView && ((ListView) v).getAdapter() != null) out.add((ListView) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) listViews(((ViewGroup) v).getChildAt(i), out);
    }

    ArrayList<Questions> questions() {
        // putParcelableArrayListExtra needs an ArrayList, so the parsed array is copied into one.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(QUESTIONS, Questions[].class)));
    }

    @Test
    public void liveOverScoresContestsAndLeaderboardPages() throws Exception {
        match("Live", "O1");
        json("overfantasy/getlivescores", "{\"data\":{\"Team1_Totalruns1\":\"120\",\"Team1_Totalwickets1\":\"3\",\"Team1_Totalovers1\":\"15.2\","
                + "\"Team2_Totalruns1\":\"0\",\"Team2_Totalwickets1\":\"0\",\"Team2_Totalovers1\":\"0\",\"Team1_Totalovers2\":\"0\",\"Team2_Totalovers2\":\"0\","
                + "\"overinformation\":{\"batsman1Name\":\"A\",\"strikebatsmen\":{\"runs\":\"40\",\"balls_faced\":\"30\"},\"batsman2Name\":\"B\","
                + "\"nonstrikebatsmen\":{\"runs\":\"12\",\"balls_faced\":\"9\"},\"bowlername\":\"C\",\"bowler\":{\"wickets\":\"1\",\"runs_conceded\":\"20\","
                + "\"overs\":\"3.2\"},\"overs\":[{\"ball\":\"1\",\"score\":\"4\",\"bat_run\":4,\"bye_run\":0,\"legbye_run\":0,\"noball_run\":0,\"wide_run\":0,"
                + "\"wicket\":false}]},\"Winning_Status\":\"IND batting\",\"Win_amount\":\"0\"}}");
        // The live list uses the lobby reply without its category header, so row 0 is the contest.
        json("overfantasy/myoverjoinedcontests", CONTESTS.replace("{\"type\":\"category\",\"catname\":\"Hot Contests\"},", ""));
        OverLiveChallengesActivity live = Robolectric.buildActivity(OverLiveChallengesActivity.class).setup().get();
        // The scores load after setup, so the test waits until team 1's score has text.
        waitFor(() -> ((TextView) live.findViewById(R.id.team1Score)).getText().length() > 0);
        // Team 1's score is runs/wickets(overs), here 120/3(15.2); the striker shows runs(balls)
        // and the bowler wickets/runs conceded(overs).
        assertEquals("120/3(15.2)", ((TextView) live.findViewById(R.id.team1Score)).getText().toString());
        assertEquals("40(30)", ((TextView) live.findViewById(R.id.bat1_score)).getText().toString());
        assertEquals("1/20(3.2)", ((TextView) live.findViewById(R.id.bowl_overs)).getText().toString());
        RecyclerView contests = list(live, "LiveOverChallengeListAdapter");
        assertEquals("matchkey=M1&overId=O1", requests("overfantasy/myoverjoinedcontests").get(0).getString("query"));
        assertTrue(shown(row(contests, 0)).contains("#3"));
        row(contests, 0).performClick();
        Intent toDetails = started(live, LiveChallengeOverDetailsActivity.class);

        StringBuilder page = new StringBuilder("{\"status\":true,\"total_joined_teams\":12,\"data\":{\"jointeams\":[");
        for (int i = 1; i <= 10; i++)
            page.append(i > 1 ? "," : "").append("{\"teamname\":\"T").append(i).append("\",\"teamnumber\":1,\"points\":\"").append(100 - i)
                    .append("\",\"getcurrentrank\":").append(i).append("}");
        // Ten rows T1 to T10 with points 99 down to 90, out of 12 joined teams.
        json("overfantasy/liverankleaderboard", page + "]}}");
        LiveChallengeOverDetailsActivity details = Robolectric.buildActivity(LiveChallengeOverDetailsActivity.class, toDetails).setup().get();
        RecyclerView board = list(details, "LeaderboardOversLiveAdapter");
        assertEquals(10, board.getAdapter().getItemCount());
        assertTrue(requests("overfantasy/liverankleaderboard").get(0).getString("query").contains("overId=O1&skip=0&limit=10"));
        // A row reads "<team name> - T<team number>", then the points, then the rank.
        assertEquals("T1 - T1\n99 Points\n#1\n", shown(row(board, 0)));
        json("overfantasy/liverankleaderboard", "{\"status\":true,\"total_joined_teams\":12,\"data\":{\"jointeams\":["
                + "{\"teamname\":\"T11\",\"teamnumber\":1,\"points\":\"5\",\"getcurrentrank\":11}]}}");
        // Scrolling to the end loads the next page with skip=10, which adds the single row T11.
        board.scrollBy(0, 10000);
        waitFor(() -> board.getAdapter().getItemCount() >= 11);
        assertTrue(requests("overfantasy/liverankleaderboard").get(1).getString("query").contains("skip=10"));
    }

    @Test
    public void expiredSessionOnOverContestsGoesToLogin() {
        match("upcoming", "O3");
        UserSessionManager session = new UserSessionManager(RuntimeEnvironment.getApplication());
        // Only the stored token changes; building the lobby is expected to start LoginActivity and
        // log the user out.
        session.setUserAuth("old-token");
        json("overfantasy/getAllOverContest", CONTESTS);
        OverChallengesActivity lobby = Robolectric.buildActivity(OverChallengesActivity.class).setup().get();
        started(lobby, LoginActivity.class);
        assertFalse(session.isLoggedIn());
    }
}
