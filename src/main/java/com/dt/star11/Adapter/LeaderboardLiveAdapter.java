/*
 * Binds live classic-contest leaderboard entries to a RecyclerView. Each row shows the entry's
 * current rank, team name with team number, and points, formatted as text. The adapter holds the
 * caller's list and reads it on every bind.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Pojo.LiveLeaderboardGetSet;
import com.dt.star11.R;

import java.util.ArrayList;

/**
 * One row per team on a live classic leaderboard: rank, team name and number, points.
 */
public class LeaderboardLiveAdapter extends RecyclerView.Adapter<LeaderboardLiveAdapter.MyViewHolder> {

    Context context;
    ArrayList<LiveLeaderboardGetSet> list;

    public LeaderboardLiveAdapter(Context context, ArrayList<LiveLeaderboardGetSet> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, because RecyclerView attaches
        // item views itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_live_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The rank gets a hash prefix, so a current rank of 3 shows as "#3".
        holder.rank.setText("#" + list.get(position).getGetcurrentrank());
        // Name and number are joined with " - T". For example, team "Kings" number 2 shows as
        // "Kings - T2".
        holder.teamName.setText(list.get(position).getTeamname() + " - T" + list.get(position).getTeamnumber());
        // For example, 45.5 points shows as "45.5 Points".
        holder.points.setText(list.get(position).getPoints() + " Points");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three TextViews once per holder, so binding only sets their text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView rank, teamName, points;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            rank = itemView.findViewById(R.id.rank);
            teamName = itemView.findViewById(R.id.teamName);
            points = itemView.findViewById(R.id.points);
        }
    }
}
