/*
 * Shows upcoming matches as RecyclerView cards with the series, both teams' short and full names,
 * Picasso-loaded logos, the mega prize, a playing-eleven marker and the start date and time.
 * Tapping a card writes the match into the shared GlobalVariables application object, sets the
 * status to "upcoming" and sets fixed team colours. It then opens a screen chosen by the type
 * passed to the constructor: ChallengesActivity for "classic" and OversActivity for any other
 * value. All gv writes happen before the activity starts.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Activity.ChallengesActivity;
import com.dt.star11.Activity.OverFantasy.OversActivity;
import com.dt.star11.Pojo.MyUpcomingMatches;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.GlobalVariables;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.MatchesViewHolder> {

    Context context;
    ArrayList<MyUpcomingMatches> list;
    GlobalVariables gv;
    String type;

    /**
     * Type is compared with equals only when a card is tapped, so a null type fails at tap time
     * rather than here. The application context must be a GlobalVariables, or the cast throws
     * ClassCastException.
     */
    public MatchesAdapter(Context context, ArrayList<MyUpcomingMatches> list,String type) {
        this.context = context;
        this.list = list;
        this.type = type;
        gv = (GlobalVariables) context.getApplicationContext();
    }

    @NonNull
    @Override
    public MatchesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MatchesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.match_list_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MatchesViewHolder holder, int position) {

        holder.seriesName.setText(list.get(position).getSeriesname());

        holder.team1Name.setText(list.get(position).getTeam1name());
        holder.team2Name.setText(list.get(position).getTeam2name());
        holder.team1FullName.setText(list.get(position).getTeamfullname1());
        holder.team2FullName.setText(list.get(position).getTeamfullname2());

        // Picasso loads logos asynchronously. A new load into a recycled ImageView replaces the
        // earlier request for that view, so a late image from a previous match does not land on
        // it.
        Picasso.get().load(list.get(position).getTeam1logo()).into(holder.team1Logo);
        Picasso.get().load(list.get(position).getTeam2logo()).into(holder.team2Logo);

        // Mega is compared as text: exactly "0" hides the whole prize row, and any other value is
        // shown formatted by StringifyNumber.
        if (list.get(position).getMega().equals("0")) {
            holder.megaPrizeLL.setVisibility(View.GONE);
        } else {
            holder.megaPrize.setText("" + AppUtils.StringifyNumber(list.get(position).getMega()));
            holder.megaPrizeLL.setVisibility(View.VISIBLE);
        }

        // Only a status of exactly 1 shows the playing-eleven marker; every other value hides it.
        if (list.get(position).getPlaying11_status()==1) {
            holder.playing11.setVisibility(View.VISIBLE);
        } else {
            holder.playing11.setVisibility(View.GONE);
        }

        // The date and the time both come from the same time_start value, formatted separately by
        // the AppUtils helpers.
        AppUtils.setDate_text(list.get(position).getTime_start(), holder.matchDate);
        AppUtils.setTime_text(list.get(position).getTime_start(), holder.matchTime);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // One call stores the id, short names, logos, series and start time, in the order
                // of setMatchData's parameters. Each tap overwrites whatever an earlier tap
                // stored.
                gv.setMatchData(list.get(position).getId(), list.get(position).getTeam1name(), list.get(position).getTeam2name(), list.get(position).getTeam1logo(), list.get(position).getTeam2logo(), list.get(position).getSeries(),list.get(position).getTime_start());
                gv.setMatchStatus("upcoming");
                // The colours are fixed ARGB values, opaque white for team 1 and opaque black for
                // team 2, and are the same for every match.
                gv.setTeam1Color("#FFFFFFFF");
                gv.setTeam2Color("#FF000000");
                // Only the exact string "classic" leads to ChallengesActivity. Every other type
                // opens OversActivity with the extra "from" set to "upcoming".
                if (type.equals("classic")) {
                    context.startActivity(new Intent(context, ChallengesActivity.class));
                }else {
                    context.startActivity(new Intent(context, OversActivity.class).putExtra("from","upcoming"));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds all of the card's views once at inflation so that each bind only sets their content.
     */
    class MatchesViewHolder extends RecyclerView.ViewHolder {

        TextView seriesName, megaPrize, team1Name, playing11, matchDate, matchTime, team1FullName, team2Name, team2FullName;
        ImageView team1Logo, team2Logo;
        LinearLayout megaPrizeLL;

        public MatchesViewHolder(@NonNull View itemView) {
            super(itemView);

            seriesName = itemView.findViewById(R.id.seriesName);
            megaPrize = itemView.findViewById(R.id.megaPrize);
            team1Name = itemView.findViewById(R.id.team1Name);
            matchDate = itemView.findViewById(R.id.matchDate);
            matchTime = itemView.findViewById(R.id.matchTime);
            team2Name = itemView.findViewById(R.id.team2Name);
            team1FullName = itemView.findViewById(R.id.team1FullName);
            team2FullName = itemView.findViewById(R.id.team2FullName);
            megaPrizeLL = itemView.findViewById(R.id.megaPrizeLL);
            team1Logo = itemView.findViewById(R.id.team1Logo);
            team2Logo = itemView.findViewById(R.id.team2Logo);
            playing11 = itemView.findViewById(R.id.playing11);
        }
    }
}
