/*
 * Binds the user's joined quick matches into match_list_single rows for a RecyclerView. The type
 * given at construction sets how every row reads. "upcoming" shows a running countdown and the
 * kick-off time; any other value shows a status label with a coloured light. A tap copies the
 * row's match into the app-wide GlobalVariables and then opens OversActivity with the extra
 * from=joined, so that state is written before the screen starts. The adapter only reads the list,
 * so the caller owns its contents and the item count.
 */
package com.dt.star11.Adapter.OverFantasy;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Activity.OverFantasy.OversActivity;
import com.dt.star11.Pojo.JoinedMatches;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.GlobalVariables;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Joined quick matches (upcoming, live or completed); a tap opens the match's joined overs.
 */
public class JoinedOverMatchesAdapter extends RecyclerView.Adapter<JoinedOverMatchesAdapter.MatchesViewHolder>{
    /**
     * Used for colours, drawables, the countdown helper and starting OversActivity.
     */
    Context context;
    ArrayList<JoinedMatches> list;
    /**
     * Only the exact value "upcoming" is tested. Every other value, live or completed alike, takes
     * the status branch in both binding and tapping.
     */
    String type;
    GlobalVariables gv;
    public JoinedOverMatchesAdapter(Context context, ArrayList<JoinedMatches> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
        // The application object must be a GlobalVariables, or this cast throws
        // ClassCastException. The tap handler writes the chosen match into it.
        gv = (GlobalVariables)context.getApplicationContext();
    }

    @Override
    public MatchesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatchesViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_list_single,parent,false));
    }

    @Override
    public void onBindViewHolder(MatchesViewHolder holder, final int position) {
        holder.seriesName.setText(list.get(position).getSeries_name());

        holder.team1Name.setText(list.get(position).getTeam1ShortName());
        holder.team2Name.setText(list.get(position).getTeam2ShortName());

        holder.team1FullName.setText(list.get(position).getTeam1fullname());
        holder.team2FullName.setText(list.get(position).getTeam2fullname());
        Picasso.get().load(list.get(position).getTeam1logo()).into(holder.team1Logo);
        Picasso.get().load(list.get(position).getTeam2logo()).into(holder.team2Logo);
        // Both blocks are set on every bind, so a recycled row never keeps the other state. These
        // rows show the user's own entry counts instead of the mega prize.
        holder.megaPrizeLL.setVisibility(View.GONE);
        holder.joinDetails.setVisibility(View.VISIBLE);

        // Counts are shown as received, with no singular form: 3 and 1 read "3 Contests" and "1
        // Teams".
        holder.countContests.setText(list.get(position).getJoinedcontest()+" Contests");
        holder.countTeams.setText(list.get(position).getTotal_teams()+" Teams");
        if (type.equals("upcoming")){
            // AppUtils drives matchDate as a countdown to start_date and writes the start time
            // into matchTime. The playing11 badge shows only when playing11_status is exactly 1.
            AppUtils.setCountDownTimer(context,list.get(position).getStart_date(),holder.matchDate);
            holder.matchDate.setTextColor(context.getColor(R.color.red));
            AppUtils.setTime_text(list.get(position).getStart_date(),holder.matchTime);
            if (list.get(position).getPlaying11_status() == 1) {
                holder.playing11.setVisibility(View.VISIBLE);
            } else {
                holder.playing11.setVisibility(View.GONE);
            }
        } else {
            holder.matchDate.setTextColor(context.getColor(R.color.colorAccent));
            holder.matchDate.setText(list.get(position).getFinal_status());
            // The label follows this mapping: "pending" reads Live, "isReviewed" reads Review, and
            // any other value, including "completed", reads Completed.
            if (list.get(position).getFinal_status().equals("pending")){
                holder.matchDate.setText("Live");
            } else if (list.get(position).getFinal_status().equals("isReviewed")){
                holder.matchDate.setText("Review");
            } else {
                holder.matchDate.setText("Completed");
            }
            // The light is green only for exactly "completed". Any other value, such as pending or
            // isReviewed, gets red, so an unrecognised status shows Completed beside a red light.
            if (list.get(position).getFinal_status().equals("completed")){
                holder.matchDate.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.green_light),
                        null,null,null);
            } else {
                holder.matchDate.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.red_light),
                        null,null,null);
            }

            // The kick-off time is hidden for started or finished matches, since matchDate now
            // carries the status.
            holder.matchTime.setVisibility(View.GONE);
        }
        // The listener captures the position bound here and reads that row from list when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gv.setMatchData(list.get(position).getMatchkey(),list.get(position).getTeam1ShortName(),
                        list.get(position).getTeam2ShortName(),list.get(position).getTeam1logo(),
                        list.get(position).getTeam2logo(),list.get(position).getSeries_id(),
                        list.get(position).getStart_date());
                // These team colours are fixed ARGB hex values: opaque white for team 1 and opaque
                // black for team 2.
                gv.setTeam1Color("#FFFFFFFF");
                gv.setTeam2Color("#FF000000");
                gv.setSeriesName(list.get(position).getSeries_name());
                gv.setTeam1FullName(list.get(position).getTeam1fullname());
                gv.setTeam2FullName(list.get(position).getTeam2fullname());
                // The stored status follows the same mapping as the label, except that upcoming
                // matches store the lowercase "upcoming".
                if (type.equals("upcoming")){
                    gv.setMatchStatus("upcoming");
                } else {
                    if (list.get(position).getFinal_status().equals("pending")){
                        gv.setMatchStatus("Live");
                    } else if (list.get(position).getFinal_status().equals("isReviewed")){
                        gv.setMatchStatus("Review");
                    } else {
                        gv.setMatchStatus("Completed");
                    }
                }
                // This runs only after every gv setter above, so the next screen reads this row's
                // match from gv and not an earlier one.
                context.startActivity(new Intent(context, OversActivity.class).putExtra("from", "joined"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each view is looked up once per holder, so binding only sets values.
     */
    class MatchesViewHolder extends RecyclerView.ViewHolder{

        TextView team1Name,team2Name,matchTime,seriesName,playing11,megaPrize,matchDate,team1FullName,team2FullName,
                countTeams,countContests;
        ImageView team1Logo,team2Logo;
        LinearLayout megaPrizeLL,joinDetails;

        public MatchesViewHolder(View itemView) {
            super(itemView);

            seriesName = itemView.findViewById(R.id.seriesName);
            megaPrize = itemView.findViewById(R.id.megaPrize);
            megaPrizeLL = itemView.findViewById(R.id.megaPrizeLL);

            team1Name = itemView.findViewById(R.id.team1Name);
            matchDate = itemView.findViewById(R.id.matchDate);
            matchTime = itemView.findViewById(R.id.matchTime);
            team2Name = itemView.findViewById(R.id.team2Name);
            playing11 = itemView.findViewById(R.id.playing11);

            team1FullName = itemView.findViewById(R.id.team1FullName);
            team2FullName = itemView.findViewById(R.id.team2FullName);

            team1Logo = itemView.findViewById(R.id.team1Logo);
            team2Logo = itemView.findViewById(R.id.team2Logo);

            joinDetails = itemView.findViewById(R.id.joinDetails);
            countTeams = itemView.findViewById(R.id.countTeams);
            countContests = itemView.findViewById(R.id.countContests);

        }
    }
}
