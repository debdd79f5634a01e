/*
 * Declares the Retrofit HTTP endpoints the app calls on its backend, one method per request, each
 * returning a Call that the caller must execute or enqueue itself to get the parsed response
 * object. Most methods take the caller's token as an Authorization header on every call, so the
 * interface itself keeps no session state. Endpoints come in two families: plain match routes and
 * their "overfantasy" per-over counterparts, which reuse the same response types and add an overId
 * where a single over is targeted. The match key travels either as a query parameter or as a path
 * segment, depending on the route.
 */
package com.dt.star11.API;

import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.Pojo.FAQGetSet;
import com.dt.star11.Pojo.JoinedMatches;
import com.dt.star11.Pojo.LeaderboardGetSet;
import com.dt.star11.Pojo.LiveLeaderboardGetSet;
import com.dt.star11.Pojo.MegaWinnersGetSet;
import com.dt.star11.Pojo.NotificationGetSet;
import com.dt.star11.Pojo.Overs.OversGetSet;
import com.dt.star11.Pojo.PlayerStatsGetSet;
import com.dt.star11.Pojo.PlayersGetSet;
import com.dt.star11.Pojo.ReferralsGetSet;
import com.dt.star11.Pojo.Scoreboard.ScoreboardGetSet;
import com.dt.star11.Pojo.TeamsGetSet;
import com.dt.star11.Pojo.TransactionGetSet;
import com.dt.star11.Pojo.UpcomingMatches;
import com.dt.star11.Pojo.bannersGetSet;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {
    /**
     * Takes no Authorization header, so it can be called before the user has a token; getFAQ below
     * is the same.
     */
    @GET("getmainbanner")
    Call<bannersGetSet> getmainbanner();

    /**
     * POST with no request body; only the header identifies the user.
     */
    @POST("getReferDetails")
    Call<ReferralsGetSet> getReferrals(@Header("Authorization") String auth);

    @GET("faq_question")
    Call<FAQGetSet> getFAQ();

    @GET("mytransactions")
    Call<TransactionGetSet> getTransaction(@Header("Authorization") String auth, @Query("type") String type);

    @GET("getnotification")
    Call<NotificationGetSet> getNotification(@Header("Authorization") String auth);

    /**
     * These three routes share the JoinedMatches response type; the route alone decides whether
     * upcoming, live or completed matches are returned.
     */
    @GET("newjoinedmatches")
    Call<JoinedMatches> JoinedMatches_upcoming(@Header("Authorization") String auth);

    @GET("livematches")
    Call<JoinedMatches> JoinedMatches_live(@Header("Authorization") String auth);

    @GET("all-completed-matches")
    Call<JoinedMatches> JoinedMatches_completed(@Header("Authorization") String auth);





    @GET("getmatchlist")
    Call<UpcomingMatches> getMatches(@Header("Authorization") String auth);

    @GET("megawinners")
    Call<MegaWinnersGetSet> getMegaWinners(@Header("Authorization") String auth, @Query("user") int user);

    @GET("getAllNewContests")
    Call<ChallengesGetSet> getContests(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    @GET("myjoinedcontests")
    Call<ChallengesGetSet> myjoinedcontests(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    @GET("matchlivescore")
    Call<ScoreboardGetSet> getScoreboard(@Header("Authorization") String auth, @Query("matchkey") String matchkey);

    /**
     * The key is substituted into the URL path and URL-encoded by Retrofit; a null key makes
     * Retrofit throw instead of sending the request.
     */
    @GET("getallplayers/{match_key}")
    Call<PlayersGetSet> getPlayers(@Header("Authorization") String auth, @Path("match_key") String matchkey);

    @GET("getMyTeams")
    Call<TeamsGetSet> getMyTeams(@Header("Authorization") String auth, @Query("matchkey") String match_key);

    /**
     * Same route as the overload above, with matchchallengeid added as a query, e.g.
     * getMyTeams?matchkey=K&matchchallengeid=C.
     */
    @GET("getMyTeams")
    Call<TeamsGetSet> getMyTeams(@Header("Authorization") String auth, @Query("matchkey") String match_key, @Query("matchchallengeid") String matchchallengeid);

    /**
     * skip and limit page the results: skip=20, limit=10 asks for entries 21 to 30.
     */
    @GET("myleaderboard")
    Call<LeaderboardGetSet> getLeaderboard_upcoming(@Header("Authorization") String auth, @Query("matchkey") String match_key, @Query("matchchallengeid") String matchchallengeid, @Query("skip") int skip, @Query("limit") int limit);

    /**
     * The live leaderboard parses into LiveLeaderboardGetSet, not LeaderboardGetSet, so callers
     * cannot share one handler with the upcoming version.
     */
    @GET("liveRanksLeaderboard")
    Call<LiveLeaderboardGetSet> getLeaderboard_live(@Header("Authorization") String auth, @Query("matchkey") String match_key, @Query("matchchallengeid") String match_challenge_id, @Query("skip") int skip, @Query("limit") int limit);

    @GET("getPlayerInfo")
    Call<PlayerStatsGetSet> PlayerStats(@Header("Authorization") String auth, @Query("playerid") String playerid, @Query("matchkey") String match_key);

    @GET("overfantasy/getMatchList")
    Call<UpcomingMatches> getMatches_quick(@Header("Authorization") String auth);

    @GET("overfantasy/newjoinedmatches")
    Call<JoinedMatches> JoinedMatches_upcoming_overs(@Header("Authorization") String auth);

    @GET("overfantasy/livematches")
    Call<JoinedMatches> JoinedMatches_live_overs(@Header("Authorization") String auth);

    @GET("overfantasy/allCompletedMatches")
    Call<JoinedMatches> JoinedMatches_completed_overs(@Header("Authorization") String auth);

    /**
     * Lists every over of a match, whereas getOvers_joined further down lists only those the user
     * joined; both parse into OversGetSet.
     */
    @GET("overfantasy/getMatchOverList/{matchkey}")
    Call<OversGetSet> getOvers(@Header("Authorization") String auth, @Path("matchkey") String matchkey);

    @GET("overfantasy/getallplayers/{matchkey}")
    Call<PlayersGetSet> getPlayers_overs(@Header("Authorization") String auth, @Path("matchkey") String matchkey);

    @GET("overfantasy/getAllOverContest")
    Call<ChallengesGetSet> getContests_overs(@Header("Authorization") String auth, @Query("matchkey") String matchkey, @Query("overId") String overId);

    @GET("overfantasy/myleaderboard")
    Call<LeaderboardGetSet> getLeaderboard_upcoming_overs(@Header("Authorization") String auth, @Query("matchkey") String matchkey, @Query("matchchallengeid") String matchchallengeid, @Query("skip") int skip, @Query("limit") int limit);

    /**
     * Unlike the upcoming overs leaderboard above, this one also needs overId to pick the over
     * being ranked.
     */
    @GET("overfantasy/liverankleaderboard")
    Call<LiveLeaderboardGetSet> getLeaderboard_live_overs(@Header("Authorization") String auth, @Query("matchkey") String matchkey, @Query("matchchallengeid") String matchchallengeid, @Query("overId") String overId, @Query("skip") int skip, @Query("limit") int limit);

    @GET("overfantasy/getJoinedMatchOvers/{matchkey}")
    Call<OversGetSet> getOvers_joined(@Header("Authorization") String auth, @Path("matchkey") String matchkey);

    @GET("overfantasy/myoverjoinedcontests")
    Call<ChallengesGetSet> myjoinedcontests_overs(@Header("Authorization") String auth, @Query("matchkey") String matchkey, @Query("overId") String overId);
}
