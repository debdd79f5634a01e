/*
 * Robolectric tests for the My Matches tabs and the live match screens: joined match lists, the
 * live contest list, live contest details with a paged leaderboard, and the scorecard. Before each
 * test a live match m2 (ENG vs NZ) is put into the GlobalVariables application and the team name
 * "Kings" is stored, because screens built without an intent take their match key, title and team
 * labels from there. The builders match(), contest() and leaderboard() return server JSON in which
 * only the fields under test change. The helpers find fragments by class and by their "type"
 * argument and wait for RecyclerView rows before reading them.
 */
package com.dt.star11;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dt.star11.Activity.ChallengesActivity;
import com.dt.star11.Activity.LiveChallengeDetailsActivity;
import com.dt.star11.Activity.LiveChallengesActivity;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Activity.MyMatchesActivity;
import com.dt.star11.Fragment.LeaderboardLiveFragment;
import com.dt.star11.Fragment.MyContestJoinedFragment;
import com.dt.star11.Fragment.ScoreboardFragment;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyMatchesTest extends AppTest {

    /**
     * The screens write the chosen match key, status and challenge id into this object, and the
     * tests read those values back.
     */
    GlobalVariables gv;

    @Before
    public void setUpMatch() {
        gv = (GlobalVariables) RuntimeEnvironment.getApplication();
        // This match is what LiveChallengesActivity shows when it is built without an intent: its
        // key m2 appears as "matchkey=m2" in later queries, and its teams make the title "ENG vs
        // NZ".
        gv.setMatchData("m2", "ENG", "NZ", null, null, "s1", "2020-01-01 10:00:00");
        gv.setMatchStatus("Live");
        // Contest rows label teams as "<team name> - T<number>", so this value yields "Kings -
        // T1".
        new UserSessionManager(gv).setTeamName("Kings");
    }

    /**
     * Only the match key, team1 short name and final_status change; joinedcontest 2 and
     * total_teams 3 are expected as "2 Contests" and "3 Teams", and the start date lies in the
     * future.
     */
    static String match(String key, String team1, String status) {
        return "{\"matchkey\":\"" + key + "\",\"series_id\":\"s1\",\"series_name\":\"Test Series\",\"team1ShortName\":\"" + team1
                + "\",\"team2ShortName\":\"NZ\",\"team1fullname\":\"One\",\"team2fullname\":\"New Zealand\","
                + "\"start_date\":\"2030-01-01 10:00:00\",\"joinedcontest\":\"2\",\"total_teams\":\"3\",\"playing11_status\":1,\"final_status\":\"" + status + "\"}";
    }

    /**
     * The fixed fields drive the expected labels: team_limit 6 gives "6 Entries" and
     * bonus_percentage 10 gives "10% Bonus". For an Amount contest the winner share is expected
     * from totalwinners / maximum_user = 3 / 7 ≈ 42.86, shown as "42% Winners"; for a Percentage
     * contest winning_percentage "50" is shown. The cards text goes raw into the array, so ""
     * gives an empty price list.
     */
    static String contest(String id, String type, String win, int rank, double won, String cards) {
        return "{\"matchchallengeid\":\"" + id + "\",\"contest_type\":\"" + type + "\",\"win_amount\":\"" + win + "\",\"entryfee\":\"50\","
                + "\"maximum_user\":7,\"totalwinners\":3,\"winning_percentage\":\"50\",\"is_bonus\":1,\"bonus_percentage\":\"10\","
                + "\"multi_entry\":1,\"team_limit\":\"6\",\"matchpricecards\":[" + cards + "],\"userteamnumber\":\"1\","
                + "\"userpoints\":\"120.5\",\"userrank\":" + rank + ",\"totalwinning\":" + won + "}";
    }

    /**
     * A null type matches any fragment of the class. requireArguments throws if a fragment of that
     * class has no arguments. Returning null rather than throwing lets page() poll.
     */
    static View find(FragmentManager fm, Class<?> cls, String type) {
        for (Fragment f : fm.getFragments())
            if (cls.isInstance(f) && (type == null || type.equals(f.requireArguments().getString("type")))) return f.getView();
        return null;
    }

    View page(FragmentManager fm, Class<?> cls, String type) {
        waitFor(() -> find(fm, cls, type) != null);
        return find(fm, cls, type);
    }

    /**
     * The upcoming, live and completed lists are children of the "classic" tab's fragment, so this
     * returns that fragment's child manager. getArguments() must be non-null for each top-level
     * fragment checked before the match, or the call throws.
     */
    FragmentManager classic(MyMatchesActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if ("classic".equals(f.getArguments().getString("type"))) return f.getChildFragmentManager();
        throw new AssertionError("no classic tab");
    }

    View row(View parent, int id, int position) {
        RecyclerView rv = parent.findViewById(id);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * An expandable list has child views only for rows on screen, and only group header rows
     * contain team_name_score. The callers therefore use contains, not positions, to check the
     * visible headers.
     */
    static List<String> headers(ExpandableListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.team_name_score) != null) texts.add(text(list.getChildAt(i), R.id.team_name_score));
        return texts;
    }

    @Test
    public void myMatchesShowsJoinedMatchesAndOpensLobbyOrLive() {
        json("newjoinedmatches", "{\"data\":[" + match("m1", "IND", "") + "]}");
        json("livematches", "{\"data\":[" + match("m2", "ENG", "pending") + "]}");
        json("all-completed-matches", "{\"data\":[" + match("m3", "SA", "isReviewed") + "," + match("m4", "WI", "completed") + "]}");
        MyMatchesActivity a = Robolectric.buildActivity(MyMatchesActivity.class).setup().get();
        // The activity also loads the over-fantasy list; the test waits for that request before
        // looking up the classic tab's fragments.
        waitForRequest("overfantasy/newjoinedmatches");
        FragmentManager fm = classic(a);

        // Fragment.class matches any fragment, so the tabs are told apart only by their "type"
        // argument.
        View upcoming = row(page(fm, Fragment.class, "upcoming"), R.id.matches, 0);
        assertEquals("IND", text(upcoming, R.id.team1Name));
        assertEquals("2 Contests", text(upcoming, R.id.countContests));
        assertEquals("3 Teams", text(upcoming, R.id.countTeams));
        assertEquals(View.GONE, upcoming.findViewById(R.id.megaPrizeLL).getVisibility());
        upcoming.performClick();
        assertEquals(ChallengesActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Opening a match overwrites the m2 and "Live" values set in setUpMatch with m1 and
        // "upcoming".
        assertEquals("m1", gv.getMatch_key());
        assertEquals("upcoming", gv.getMatchStatus());

        View live = row(page(fm, Fragment.class, "live"), R.id.matches, 0);
        // A live match shows "Live" where an upcoming one shows its date.
        assertEquals("Live", text(live, R.id.matchDate));
        live.performClick();
        assertEquals(LiveChallengesActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("m2", gv.getMatch_key());
        assertEquals("Live", gv.getMatchStatus());

        ((ViewPager) page(a.getSupportFragmentManager(), Fragment.class, "classic").findViewById(R.id.viewPager)).setCurrentItem(2);
        View completed = page(fm, Fragment.class, "completed");
        // final_status "isReviewed" is expected as "Review" and "completed" as "Completed".
        assertEquals("Review", text(row(completed, R.id.matches, 0), R.id.matchDate));
        assertEquals("Completed", text(row(completed, R.id.matches, 1), R.id.matchDate));
    }

    @Test
    public void emptyListsShowNoContest() {
        json("newjoinedmatches", "{\"data\":[]}");
        json("myjoinedcontests", "{\"data\":[]}");
        MyMatchesActivity a = Robolectric.buildActivity(MyMatchesActivity.class).setup().get();
        waitForRequest("newjoinedmatches");
        View upcoming = page(classic(a), Fragment.class, "upcoming");
        waitFor(() -> upcoming.findViewById(R.id.noContestLL).getVisibility() == View.VISIBLE);

        // Built without an intent, this screen uses the m2 match from setUpMatch, and the empty
        // myjoinedcontests reply must show the no-contest view.
        LiveChallengesActivity live = Robolectric.buildActivity(LiveChallengesActivity.class).setup().get();
        View contests = page(live.getSupportFragmentManager(), MyContestJoinedFragment.class, null);
        waitFor(() -> contests.findViewById(R.id.noContestLL).getVisibility() == View.VISIBLE);
    }

    @Test
    public void sessionTimeoutLogsOut() throws Exception {
        UserSessionManager session = new UserSessionManager(gv);
        session.setUserAuth("stale-token");
        // With only the stored token changed and no reply stubbed, opening My Matches is expected
        // to start LoginActivity and log the user out, after sending the stale token.
        MyMatchesActivity a = Robolectric.buildActivity(MyMatchesActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
        assertEquals("stale-token", waitForRequest("newjoinedmatches").getString("authorization"));
        assertFalse(session.isLoggedIn());
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void liveContestsShowRankPointsAndWinnings() throws Exception {
        // c1 is rank 1 with 500.0 won and one 500 price card; c2 is rank 3 with nothing won; c3 is
        // a Percentage contest with no prize and rank 4, below the 3 winners.
        json("myjoinedcontests", "{\"data\":[" + contest("c1", "Amount", "1000", 1, 500.0, "{\"price\":\"500\"}") + ","
                + contest("c2", "Amount", "1000", 3, 0, "") + "," + contest("c3", "Percentage", "0", 4, 0, "") + "]}");
        json("getMyTeams", "{\"data\":[{\"jointeamid\":\"t1\",\"teamnumber\":1,\"captain\":\"A\",\"vicecaptain\":\"B\"}]}");
        LiveChallengesActivity a = Robolectric.buildActivity(LiveChallengesActivity.class).setup().get();
        assertEquals("ENG vs NZ", text(a.getWindow().getDecorView(), R.id.title));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // The tab label changes after getMyTeams answers with one team, hence the wait for "My
        // Teams (1)".
        waitFor(() -> "My Teams (1)".contentEquals(tabs.getTabAt(1).getText()));
        assertEquals("Scorecard", tabs.getTabAt(2).getText().toString());
        assertEquals("matchkey=m2", waitForRequest("myjoinedcontests").getString("query"));
        View contests = page(a.getSupportFragmentManager(), MyContestJoinedFragment.class, null);

        View won = row(contests, R.id.challenges, 0);
        assertEquals("Kings - T1", text(won, R.id.teamName));
        assertEquals("120.5 Points", text(won, R.id.points));
        assertEquals("#1", text(won, R.id.rank));
        // The double 500.0 from totalwinning is shown unrounded, so the label keeps ".0".
        assertEquals("Won ₹500.0", text(won, R.id.winAmount));
        assertEquals("42% Winners", text(won, R.id.percentageWinner));
        assertEquals("₹500", text(won, R.id.firstprize));
        assertEquals("10% Bonus", text(won, R.id.bonus));
        assertEquals("6 Entries", text(won, R.id.entries));

        // Rank 3 with nothing won is expected as "In Winning Zone"; rank 4 hides the win amount,
        // and the zero prize shows "Net Practice".
        assertEquals("In Winning Zone", text(row(contests, R.id.challenges, 1), R.id.winAmount));
        View out = row(contests, R.id.challenges, 2);
        assertEquals(View.GONE, out.findViewById(R.id.winAmount).getVisibility());
        assertEquals("Net Practice", text(out, R.id.prizeAmount));
        assertEquals("50% Winners", text(out, R.id.percentageWinner));

        // The click passes the contest as the "datum" Parcelable and also stores its id in
        // GlobalVariables.
        won.performClick();
        Intent next = nextStarted(a);
        assertEquals(LiveChallengeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", ((ChallengesGetSet) next.getParcelableExtra("datum")).getMatchchallengeid());
        assertEquals("c1", gv.getChallenge_id());
    }

    /**
     * Spends eleven polls of waitFor with no real condition, giving queued work time to run; the
     * counter sits in an array so the lambda can change it.
     */
    void idle() {
        int[] steps = {0};
        waitFor(() -> ++steps[0] > 10);
    }

    /**
     * Rows run from "from" to from + count - 1, with team "Team<i>", points 100 - i and rank i, so
     * leaderboard(1, 10) starts with Team1 at 99 points; count 0 gives an empty list. The total is
     * fixed at 13 teams.
     */
    static String leaderboard(int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + count; i++)
            rows.append(i == from ? "" : ",").append("{\"teamname\":\"Team").append(i).append("\",\"teamnumber\":1,\"points\":\"")
                    .append(100 - i).append("\",\"getcurrentrank\":").append(i).append("}");
        return "{\"status\":true,\"total_joined_teams\":13,\"data\":{\"jointeams\":[" + rows + "]}}";
    }

    @Test
    public void liveContestDetailsPagesTheLeaderboard() throws Exception {
        json("liveRanksLeaderboard", leaderboard(1, 10));
        // The same contest JSON that fills the list is parsed into the Parcelable extra, so the
        // header shows rank "#1" and "Won ₹500.0" as in the list.
        ChallengesGetSet datum = new Gson().fromJson(contest("c1", "Amount", "1000", 1, 500.0, "{\"price\":\"500\"}"), ChallengesGetSet.class);
        LiveChallengeDetailsActivity a = Robolectric.buildActivity(LiveChallengeDetailsActivity.class,
                new Intent(gv, LiveChallengeDetailsActivity.class).putExtra("datum", datum)).setup().get();
        View top = a.getWindow().getDecorView();
        assertEquals("#1", text(top, R.id.rank));
        assertEquals("Won ₹500.0", text(top, R.id.winAmount));

        View board = page(a.getSupportFragmentManager(), LeaderboardLiveFragment.class, null);
        RecyclerView rv = board.findViewById(R.id.leaderboardRV);
        assertEquals("#1", text(row(board, R.id.leaderboardRV, 0), R.id.rank));
        assertEquals("Team1 - T1", text(row(board, R.id.leaderboardRV, 0), R.id.teamName));
        assertEquals("99 Points", text(row(board, R.id.leaderboardRV, 0), R.id.points));
        assertEquals("All Teams - 13", text(board, R.id.teamsCount));
        assertEquals(10, rv.getAdapter().getItemCount());

        // Scrolling to the end loads the next page: skip 10 returns 3 rows, so the list grows to
        // 13.
        json("liveRanksLeaderboard", leaderboard(11, 3));
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        // The third page is empty; the query uses skip=20, so the offset grows by the page size of
        // 10, not by the 13 rows held.
        json("liveRanksLeaderboard", leaderboard(14, 0));
        rv.scrollBy(0, 100000);
        waitFor(() -> requests("liveRanksLeaderboard").size() == 3);
        idle();
        // Scrolling away and back after the empty page must not start a fourth request, and the
        // list must keep its 13 rows.
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        idle();
        List<JSONObject> sent = requests("liveRanksLeaderboard");
        assertEquals(3, sent.size());
        assertEquals("matchkey=m2&matchchallengeid=c1&skip=0&limit=10", sent.get(0).getString("query"));
        assertTrue(sent.get(1).getString("query").contains("skip=10"));
        assertTrue(sent.get(2).getString("query").contains("skip=20"));
        assertEquals(13, rv.getAdapter().getItemCount());
    }

    @Test
    public void scorecardShowsInningsBatsmenBowlersAndExtras() throws Exception {
        String bat = "\"batsmen\":[{\"name\":\"Root\",\"out_str\":\"c Smith b Lee\",\"runs\":45,\"balls\":30,\"fours\":5,\"sixes\":1,\"strike_rate\":\"150.00\"}]";
        String bowl = "\"bowlers\":[{\"name\":\"Lee\",\"overs\":\"4\",\"maidens\":0,\"runs\":30,\"wickets\":2,\"economy\":\"7.50\"}]";
        json("matchlivescore", "{\"data\":["
                + "{\"short_name\":\"ENG\",\"scores\":\"180/5 (20)\",\"didNotBat\":\"Stokes, Archer\",\"equations\":{\"runs\":180,\"wickets\":5,\"overs\":\"20\"},"
                + "\"extraRuns\":{\"total\":6,\"wides\":3,\"noballs\":1,\"byes\":0,\"legbyes\":2,\"penalty\":0}," + bat + "," + bowl + "},"
                + "{\"short_name\":\"NZ\",\"scores\":\"90/2 (10)\",\"didNotBat\":\"\",\"equations\":{\"runs\":90,\"wickets\":2,\"overs\":\"10\"},"
                + "\"extraRuns\":{\"total\":1,\"wides\":1,\"noballs\":0,\"byes\":0,\"legbyes\":0,\"penalty\":0}," + bat + "," + bowl + "}]}");
        LiveChallengesActivity a = Robolectric.buildActivity(LiveChallengesActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("matchkey=m2", waitForRequest("matchlivescore").getString("query"));
        ExpandableListView list = page(a.getSupportFragmentManager(), ScoreboardFragment.class, null).findViewById(R.id.listScorecard);
        waitFor(() -> list.findViewById(R.id.totalRuns) != null);

        // The last innings, NZ at index 1, is expected to be open at first.
        assertTrue(list.isGroupExpanded(1));
        assertTrue(headers(list).contains("NZ - 90/2 (10)"));
        assertEquals("90", text(list, R.id.totalRuns));
        assertEquals("(2 Wickets, 10 Overs)", text(list, R.id.wicket_over));
        // An empty didNotBat is shown as "-".
        assertEquals("-", text(list, R.id.notBatted));

        // Opening the first innings is expected to close the second, so one innings is open at a
        // time.
        list.expandGroup(0);
        // The wait checks the text as well, since the old child showing 90 can still be found
        // until the list is laid out again.
        waitFor(() -> list.findViewById(R.id.totalRuns) != null && text(list, R.id.totalRuns).equals("180"));
        assertFalse(list.isGroupExpanded(1));
        assertTrue(headers(list).contains("ENG - 180/5 (20)"));
        assertEquals("6", text(list, R.id.totalExtras));
        // Extras list wides, no-balls, byes, leg byes and penalties in that order after the total
        // of 6.
        assertEquals("(Wd 3, NB 1, B 0, LB 2, Pen 0)", text(list, R.id.extras));
        assertEquals("Stokes, Archer", text(list, R.id.notBatted));
        // findViewById returns the first matching row, which here is the single batsman of the
        // open innings.
        View batsman = list.findViewById(R.id.batsman);
        assertEquals("Root", text(batsman, R.id.name));
        assertEquals("c Smith b Lee", text(batsman, R.id.outStatus));
        assertEquals("45", text(batsman, R.id.runs));
        assertEquals("150.00", text(batsman, R.id.strikeRate));
        View bowler = list.findViewById(R.id.bowler);
        assertEquals("Lee", text(bowler, R.id.name));
        assertEquals("2", text(bowler, R.id.wickets));
        assertEquals("7.50", text(bowler, R.id.economy));
    }
}
