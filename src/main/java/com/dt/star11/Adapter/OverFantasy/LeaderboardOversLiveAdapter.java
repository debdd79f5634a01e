package com.dt.star11.Adapter.OverFantasy;

import android.content.Context;

import com.dt.star11.Adapter.LeaderboardLiveAdapter;
import com.dt.star11.Pojo.LiveLeaderboardGetSet;

import java.util.ArrayList;

/**
 * Live over leaderboard rows: the same rows as the classic live leaderboard.
 */
public class LeaderboardOversLiveAdapter extends LeaderboardLiveAdapter {

    public LeaderboardOversLiveAdapter(Context context, ArrayList<LiveLeaderboardGetSet> list) {
        super(context, list);
    }
}
