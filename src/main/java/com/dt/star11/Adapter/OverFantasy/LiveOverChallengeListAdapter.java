/*
 * Binds the logged-in user's joined contests for a live over match into cards showing the bonus,
 * entry type, first prize, entry fee and prize pool, plus that user's team, points, rank and win
 * status. A tap stores the contest's challenge id in the app-wide GlobalVariables and then opens
 * LiveChallengeOverDetailsActivity with the whole item as the "datum" extra. Views are recycled,
 * so each branch sets visibility both ways.
 */
package com.dt.star11.Adapter.OverFantasy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.dt.star11.Activity.OverFantasy.LiveChallengeOverDetailsActivity;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

public class LiveOverChallengeListAdapter extends RecyclerView.Adapter<LiveOverChallengeListAdapter.challengesViewHolder> {

    Context context;
    ArrayList<ChallengesGetSet> list;
    GlobalVariables gv;
    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;

    public LiveOverChallengeListAdapter(Context context, ArrayList<ChallengesGetSet> list) {
        this.context = context;
        this.list = list;
        gv=(GlobalVariables) context.getApplicationContext();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog= AppUtils.getProgressDialog(context);
        requestQueue= GlobalVariables.getRequestQueue(context);
    }

    @NonNull
    @Override
    public challengesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.live_challenge_single,viewGroup,false);
        return new challengesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull challengesViewHolder holder, final int position) {

        // The bonus label shows only when is_bonus is exactly 1. A percentage of 10 gives "10%
        // Bonus".
        if(list.get(position).getIs_bonus()==1)
        {
            holder.bonus.setText(list.get(position).getBonus_percentage()+"% Bonus");
            holder.bonus.setVisibility(View.VISIBLE);
        }
        else
            holder.bonus.setVisibility(View.GONE);

        // A multi_entry of 0 means one team per user. Otherwise the team limit is shown, e.g. 5
        // gives "5 Entries".
        if(list.get(position).getMulti_entry()==0)
        {
            holder.entries.setText("Single Entry");
        }
        else
            holder.entries.setText(list.get(position).getTeam_limit()+" Entries");

        // The first prize comes from the first price card. With no cards it falls back to the
        // whole win amount.
        if(list.get(position).getMatchpricecards().size()>0)
        {
            holder.firstprize.setText("₹" + AppUtils.StringifyNumber(list.get(position).getMatchpricecards().get(0).getPrice()));
        }
        else
        {
            holder.firstprize.setText("₹" + AppUtils.StringifyNumber(list.get(position).getWin_amount()));
        }

        holder.entryFee.setText("₹" + AppUtils.StringifyNumber(list.get(position).getEntryfee()));

        // Only the exact string "0" marks a practice contest with no prize pool.
        if (list.get(position).getWin_amount().equals("0")) {
            holder.prizeAmount.setText("Net Practice");
        } else {
            holder.prizeAmount.setText("₹" + AppUtils.StringifyNumber(list.get(position).getWin_amount()));
        }



        // The team name comes from the session, not the item. Name "Kings" and team 3 give "Kings
        // - T3".
        holder.teamName.setText(session.getTeamName() + " - T" + list.get(position).getUserteamnumber());
        holder.points.setText(list.get(position).getUserpoints() + " Points");
        holder.rank.setText("#" + list.get(position).getUserrank());

        // Actual winnings take priority. Otherwise rank 4 with 10 winners shows "In Winning Zone",
        // and rank 11 hides the label.
        if (list.get(position).getTotalwinning() != 0) {
            holder.winAmount.setVisibility(View.VISIBLE);
            holder.winAmount.setText("Won ₹" + list.get(position).getTotalwinning());
        } else if (list.get(position).getUserrank() <= list.get(position).getTotalwinners()) {
            holder.winAmount.setVisibility(View.VISIBLE);
            holder.winAmount.setText("In Winning Zone");
        } else {
            holder.winAmount.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The id is stored globally before the activity starts. The item must be
                // Parcelable or Serializable to go into the "datum" extra.
                gv.setChallenge_id(list.get(position).getMatchchallengeid());
                context.startActivity(new Intent(context, LiveChallengeOverDetailsActivity.class)
                        .putExtra("datum",list.get(position)));

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds every card view looked up once at creation.
     */
    public class challengesViewHolder extends RecyclerView.ViewHolder{

        TextView prizeAmount,bonus,entryFee,firstprize,percentageWinner,confirmed,entries,teamName,winAmount,points,rank;

        public challengesViewHolder(@NonNull View itemView) {
            super(itemView);

            prizeAmount=itemView.findViewById(R.id.prizeAmount);
            bonus=itemView.findViewById(R.id.bonus);
            entryFee=itemView.findViewById(R.id.entryFee);
            firstprize=itemView.findViewById(R.id.firstprize);
            percentageWinner=itemView.findViewById(R.id.percentageWinner);
            confirmed=itemView.findViewById(R.id.confirmed);
            entries=itemView.findViewById(R.id.entries);

            teamName=itemView.findViewById(R.id.teamName);
            winAmount=itemView.findViewById(R.id.winAmount);
            points=itemView.findViewById(R.id.points);
            rank=itemView.findViewById(R.id.rank);

        }
    }
}
