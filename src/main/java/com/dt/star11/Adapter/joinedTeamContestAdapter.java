/*
 * Shows each of the user's teams joined to a contest as a RecyclerView row holding only its
 * captain and vice-captain names. Each holder finds its two text views once, and every bind
 * overwrites both from the UserTeams at that position.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Pojo.UserTeams;
import com.dt.star11.R;

import java.util.ArrayList;

public class joinedTeamContestAdapter extends RecyclerView.Adapter<joinedTeamContestAdapter.MyViewHolder> {

    Context context;
    ArrayList<UserTeams> list;

    public joinedTeamContestAdapter(Context context, ArrayList<UserTeams> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_team_contest_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The names are shown as returned; a null leaves the TextView empty, since setText treats
        // null as empty text.
        holder.captainName.setText(list.get(position).getCaptain());
        holder.viceCaptainName.setText(list.get(position).getVicecaptain());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView captainName, viceCaptainName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            captainName = itemView.findViewById(R.id.captainName);
            viceCaptainName = itemView.findViewById(R.id.viceCaptainName);
        }
    }
}
