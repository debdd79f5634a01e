/*
 * Binds each contest the user has joined in a live match to one card in a RecyclerView list. Each
 * card shows the prize, entry fee, entry limit, winner share, the user's team, points, rank and
 * winnings. The holder looks up the card's TextViews once at inflation, and onBindViewHolder reads
 * the ChallengesGetSet at the bound position and fills them. Tapping a card stores the contest id
 * in the shared GlobalVariables application object and opens LiveChallengeDetailsActivity with the
 * whole item as the "datum" extra. The list is kept by reference rather than copied, so the
 * caller's changes appear once the adapter is notified.
 */
package com.dt.star11.Adapter;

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
import com.dt.star11.Activity.LiveChallengeDetailsActivity;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

public class LiveChallengeListAdapter extends RecyclerView.Adapter<LiveChallengeListAdapter.challengesViewHolder> {
    Context context;
    ArrayList<ChallengesGetSet> list;
    GlobalVariables gv;
    UserSessionManager session;

    ConnectionDetector cd;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;

    /**
     * The application context must be a GlobalVariables, or the cast throws ClassCastException.
     * Requests go through the app's one Volley queue.
     */
    public LiveChallengeListAdapter(Context context, ArrayList<ChallengesGetSet> list) {
        this.context = context;
        this.list = list;
        this.gv = (GlobalVariables) context.getApplicationContext();
        this.session = new UserSessionManager(context);


        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);
        requestQueue = GlobalVariables.getRequestQueue(context);
    }

    @NonNull
    @Override
    public challengesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new challengesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_challenge_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull challengesViewHolder holder, int position) {

        // The bonus label shows only when is_bonus is exactly 1; any other value hides it. Because
        // holders are recycled, each branch must set the visibility explicitly.
        if (list.get(position).getIs_bonus() == 1) {
            holder.bonus.setText(list.get(position).getBonus_percentage() + "% Bonus");
            holder.bonus.setVisibility(View.VISIBLE);
        } else {
            holder.bonus.setVisibility(View.GONE);
        }

        // A multi_entry of 0 means a single team may join; any other value shows team_limit
        // instead, so a limit of 11 gives "11 Entries".
        if (list.get(position).getMulti_entry() == 0) {
            holder.entries.setText("Single Entry");
        } else {
            holder.entries.setText(list.get(position).getTeam_limit() + " Entries");
        }

        // "Amount" contests work out the share from totals using integer division, which
        // truncates: 3 winners of 7 users gives 300 / 7 = 42. Other contest types show the
        // server's winning_percentage as it is.
        if (list.get(position).getContest_type().equals("Amount")) {
            // share of the maximum users that end up winning
            int winnersPercentage = ((list.get(position).getTotalwinners() * 100) / list.get(position).getMaximum_user());
            holder.percentageWinner.setText(winnersPercentage + "% Winners");
        } else {
            holder.percentageWinner.setText(list.get(position).getWinning_percentage() + "% Winners");
        }

        // The first prize is the price on the first price card. With no cards, the whole
        // win_amount is shown instead.
        if (list.get(position).getMatchpricecards().size() > 0) {
            holder.firstprize.setText("₹" + AppUtils.StringifyNumber(list.get(position).getMatchpricecards().get(0).getPrice()));
        } else {
            holder.firstprize.setText("₹" + AppUtils.StringifyNumber(list.get(position).getWin_amount()));
        }

        holder.entryFee.setText("₹" + AppUtils.StringifyNumber(list.get(position).getEntryfee()));


        // The comparison is exact text, so only the string "0" turns the prize label into the
        // practice label.
        if (list.get(position).getWin_amount().equals("0")) {
            holder.prizeAmount.setText("Net Practice");
        } else {
            holder.prizeAmount.setText("₹" + AppUtils.StringifyNumber(list.get(position).getWin_amount()));
        }


        // Joins the session's team name with the team number, so a team name of "Kings" and team
        // number 2 gives "Kings - T2".
        holder.teamName.setText(session.getTeamName()+" - T"+list.get(position).getUserteamnumber());
        holder.points.setText(list.get(position).getUserpoints()+ " Points");
        holder.rank.setText("#" + list.get(position).getUserrank());

        // Earned winnings take priority. Without them, a rank at or below totalwinners shows the
        // winning-zone label: rank 5 with 10 winners qualifies, and rank 11 hides the label.
        if (list.get(position).getTotalwinning()!=0.0) {
            holder.winAmount.setVisibility(View.VISIBLE);
            holder.winAmount.setText("Won ₹" + list.get(position).getTotalwinning());
        } else {
            if (list.get(position).getUserrank() <= list.get(position).getTotalwinners()) {
                holder.winAmount.setVisibility(View.VISIBLE);
                holder.winAmount.setText("In Winning Zone");
            }else {
                holder.winAmount.setVisibility(View.GONE);
            }
        }


        // The listener reads list.get(position) when tapped, using the position captured at bind
        // time. putExtra accepts the item only because ChallengesGetSet is Serializable or
        // Parcelable.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is written before startActivity, so it is already stored when the new
                // screen is created.
                gv.setChallenge_id(list.get(position).getMatchchallengeid());
                context.startActivity(new Intent(context, LiveChallengeDetailsActivity.class).putExtra("datum",list.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up every view once per inflated card, so later rebinds reuse these references instead
     * of searching the layout again.
     */
    public class challengesViewHolder extends RecyclerView.ViewHolder {


        TextView prizeAmount,bonus,entryFee,firstprize,percentageWinner,confirmed,entries,teamName;
        TextView points,rank,winAmount;

        public challengesViewHolder(@NonNull View itemView) {
            super(itemView);

            prizeAmount = itemView.findViewById(R.id.prizeAmount);
            bonus = itemView.findViewById(R.id.bonus);
            entryFee = itemView.findViewById(R.id.entryFee);
            firstprize = itemView.findViewById(R.id.firstprize);
            percentageWinner = itemView.findViewById(R.id.percentageWinner);
            confirmed = itemView.findViewById(R.id.confirmed);
            entries = itemView.findViewById(R.id.entries);
            teamName = itemView.findViewById(R.id.teamName);
            winAmount = itemView.findViewById(R.id.winAmount);
            points = itemView.findViewById(R.id.points);
            rank = itemView.findViewById(R.id.rank);


        }

    }
}
