/*
 * Renders each over-fantasy contest as a card and drives joining from it. onBindViewHolder fills
 * the card from a ChallengesGetSet. Its entry-fee button either shares an invite code or, for a
 * contest not yet joined, calls MyTeams. MyTeams asks the server for the user's teams for this
 * match and challenge, then opens team creation, a balance check for a single free team, or team
 * selection. Tapping the card records the challenge id in the shared GlobalVariables and opens the
 * details screen; the match key and team names are read from that same shared object.
 */
package com.dt.star11.Adapter.OverFantasy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.RequestQueue;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Activity.ChooseTeamActivity;
import com.dt.star11.Activity.CreateTeamActivity;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Activity.OverFantasy.ChallengeOversDetailsActivity;
import com.dt.star11.Adapter.joinedTeamContestAdapter;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.Pojo.SportsData;
import com.dt.star11.Pojo.TeamsGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.CommonFunctions;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverChallengeListAdapter extends RecyclerView.Adapter<OverChallengeListAdapter.challengesViewHolder> {
    Context context;
    ArrayList<ChallengesGetSet> list;
    GlobalVariables gv;
    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    public OverChallengeListAdapter(Context context, ArrayList<ChallengesGetSet> list) {
        this.context = context;
        this.list = list;
        // The application object must be a GlobalVariables, since it is cast here; it carries the
        // match key, team names and challenge id shared between screens.
        gv = (GlobalVariables) context.getApplicationContext();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        // Created once per adapter and dismissed in both MyTeams callbacks.
        progressDialog = AppUtils.getProgressDialog(context);
        // Queue handed on to CommonFunctions.CheckBalance when exactly one free team is found.
        requestQueue = GlobalVariables.getRequestQueue(context);
    }

    @NonNull
    @Override
    public challengesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row inflates challenge_single without attaching it, because the RecyclerView
        // attaches rows itself.
        return new challengesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_single,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull challengesViewHolder holder, int position) {
        // The bonus badge shows only when is_bonus is exactly 1, e.g. a percentage of 10 becomes
        // "10% Bonus"; it is hidden otherwise so a recycled row does not keep an old badge.
        if (list.get(position).getIs_bonus() == 1){
            holder.bonus.setText(list.get(position).getBonus_percentage()+"% Bonus");
            holder.bonus.setVisibility(View.VISIBLE);
        }else{
            holder.bonus.setVisibility(View.GONE);
        }
        // multi_entry 0 means one team per user; otherwise team_limit is the count shown, e.g. "5
        // Entries".
        if (list.get(position).getMulti_entry() == 0){
            holder.entries.setText("Single Entry");
        }else {
            holder.entries.setText(list.get(position).getTeam_limit()+" Entries");
        }
        // First prize is the top price card's amount when any cards exist, falling back to the
        // whole win amount.
        if (list.get(position).getMatchpricecards().size() > 0)
            holder.firstprize.setText("\u20B9" + AppUtils.StringifyNumber(list.get(position).getMatchpricecards().get(0).getPrice()));
        else
            holder.firstprize.setText("\u20B9" + AppUtils.StringifyNumber(list.get(position).getWin_amount()));

        // Amount contests have a fixed spot count: with 100 maximum users and 40 joined, the bar
        // shows 40 of 100 and the label reads "60 Spots left".
        if (list.get(position).getContest_type().equals("Amount")) {
            holder.teamEnteredPB.setMax(list.get(position).getMaximum_user());
            holder.teamEnteredPB.setProgress(list.get(position).getJoinedusers());
            holder.teamsLeft.setText((list.get(position).getMaximum_user() - list.get(position).getJoinedusers())+" Spots left");
            holder.totalTeams.setText("Total " + list.get(position).getMaximum_user() + " Spots");
        } else {
            // Other contest types have no cap, so the bar's maximum equals the joined count and
            // any non-zero count draws it full; 40 joined gives "40 Spots joined".
            holder.teamEnteredPB.setMax(list.get(position).getJoinedusers());
            holder.teamEnteredPB.setProgress(list.get(position).getJoinedusers());
            holder.teamsLeft.setText(list.get(position).getJoinedusers()+" Spots joined");
            holder.totalTeams.setText("Unlimited Spots");
        }
        // isIsselected marks a contest the user has already joined, whose button becomes an invite
        // action instead of showing the fee.
        if (list.get(position).isIsselected()){
            holder.entryFee.setText("Invite");
        }else{
            holder.entryFee.setText("\u20B9"+ AppUtils.StringifyNumber(list.get(position).getEntryfee()));
        }
        // A win amount of exactly the string "0" labels a practice contest; any other value is
        // formatted as rupees.
        if (list.get(position).getWin_amount().equals("0")){
            holder.prizeAmount.setText("Net Practice");
        }else {
            holder.prizeAmount.setText("\u20B9"+AppUtils.StringifyNumber(list.get(position).getWin_amount()));
        }
        holder.entryFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same flag decides the click: joined contests share an invite, others start
                // the join flow.
                if (list.get(position).isIsselected()){
                    // Placeholders in the shared template are filled from the session's team name,
                    // the two match team names in gv, the app name and this contest's refer code.
                    String shareMessage = Constant.contestShareMessage.replace("%TeamName%",session.getTeamName())
                            .replace("%Team1%",gv.getTeam1_name())
                            .replace("%Team2%",gv.getTeam2_name())
                            .replace("%AppName%",context.getString(R.string.app_name))
                            .replace("%inviteCode%",list.get(position).getRefercode());
                    // A plain-text ACTION_SEND wrapped in a chooser lets the user pick any sharing
                    // app.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }else{
                    if (cd.isConnectingToInternet()){
                        // team_limit is a string here and must parse as an int, or parseInt throws
                        // NumberFormatException before any request is made.
                        MyTeams(list.get(position).getMatchchallengeid(),Integer.parseInt(list.get(position).getTeam_limit()));
                    }else {
                        // Without connectivity an error bar is shown whose action calls MyTeams
                        // with the same arguments.
                        AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                            @Override
                            public void onActionTapped(@NonNull Flashbar flashbar) {
                                MyTeams(list.get(position).getMatchchallengeid(),Integer.parseInt(list.get(position).getTeam_limit()));
                            }
                        });
                    }
                }
            }
        });
        // The joined-teams section appears only when the model carries a non-empty team list; null
        // and empty both hide it.
        if (list.get(position).getUserTeams() != null && list.get(position).getUserTeams().size() > 0){
            holder.teamCountLL.setVisibility(View.VISIBLE);
            // Every bind resets the nested list to collapsed with the down arrow, so a recycled
            // holder never starts expanded.
            holder.teamCountRV.setLayoutManager(new LinearLayoutManager(context));
            holder.teamCountRV.setVisibility(View.GONE);
            holder.showRV.setImageDrawable(context.getDrawable(R.drawable.ic_down));
            holder.teamCountRV.setAdapter(new joinedTeamContestAdapter(context,list.get(position).getUserTeams()));
            holder.teamCount.setText("Joined with "+list.get(position).getUserTeams().size()+" Teams");
            // A one-element array gives the click listener a mutable flag it can capture; it
            // starts false to match the collapsed state set above.
            final boolean[] show = {false};
            holder.teamCountLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (show[0]){
                        holder.showRV.setImageDrawable(context.getDrawable(R.drawable.ic_down));
                        show[0] = false;
                        holder.teamCountRV.setVisibility(View.GONE);
                    }else {
                        holder.showRV.setImageDrawable(context.getDrawable(R.drawable.ic_up));
                        show[0] = true;
                        holder.teamCountRV.setVisibility(View.VISIBLE);
                    }
                }
            });
        }else {
            holder.teamCountLL.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The challenge id is stored globally before the details screen opens, and the
                // whole model travels as the "datum" extra.
                gv.setChallenge_id(list.get(position).getMatchchallengeid());
                context.startActivity(new Intent(context, ChallengeOversDetailsActivity.class).putExtra("datum",list.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each card view once so binds don't repeat findViewById.
     */
    public class challengesViewHolder extends RecyclerView.ViewHolder {
        TextView prizeAmount,bonus,entryFee,teamsLeft,totalTeams,firstprize,percentageWinner,confirmed,entries;
        ProgressBar teamEnteredPB;
        LinearLayout teamCountLL;
        ImageView showRV;
        TextView teamCount;
        RecyclerView teamCountRV;
        public challengesViewHolder(@NonNull View itemView) {
            super(itemView);
            prizeAmount = itemView.findViewById(R.id.prizeAmount);
            bonus = itemView.findViewById(R.id.bonus);
            entryFee = itemView.findViewById(R.id.entryFee);
            teamsLeft = itemView.findViewById(R.id.teamsLeft);
            totalTeams = itemView.findViewById(R.id.totalTeams);
            firstprize = itemView.findViewById(R.id.firstprize);
            percentageWinner = itemView.findViewById(R.id.percentageWinner);
            teamEnteredPB = itemView.findViewById(R.id.teamEnteredPB);
            confirmed = itemView.findViewById(R.id.confirmed);
            entries = itemView.findViewById(R.id.entries);
            teamCountLL = itemView.findViewById(R.id.teamCountLL);
            showRV = itemView.findViewById(R.id.showRV);
            teamCount = itemView.findViewById(R.id.teamCount);
            teamCountRV = itemView.findViewById(R.id.teamCountRV);
        }
    }

    /**
     * Loads the user's teams for the current match (gv's match key) and the given challenge, then
     * routes by how many are still free to join. max_teams is the contest's team limit, used to
     * tell team selection how many more teams may join. Each error path offers a retry that
     * repeats the call with the same arguments.
     */
    void MyTeams(String challenge_id,int max_teams) {

        ApiInterface anInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TeamsGetSet> call = anInterface.getMyTeams(session.getUserAuth(), gv.getMatch_key(), challenge_id);
        call.enqueue(new Callback<TeamsGetSet>() {
            @Override
            public void onResponse(Call<TeamsGetSet> call, Response<TeamsGetSet> response) {
                progressDialog.dismiss();
                try {
                    if (response.code() == 200) {
                        ArrayList<TeamsGetSet> data = response.body().getData();
                        SportsData sportsData = response.body().getSport_category();
                        int joinedTeams = 0;
                        int freeTeams = 0;
                        String joinTeamID = "";
                        // A selected team has already joined this challenge; the rest are free.
                        // joinTeamID ends as the id of the last free team in server order, which
                        // matters only when exactly one is free.
                        for (TeamsGetSet team : data){
                            if (team.isSelected()){
                                joinedTeams++;
                            }else {
                                freeTeams++;
                                joinTeamID = team.getJointeamid();
                            }
                        }
                        // Remaining entries: a limit of 5 with 2 teams already joined leaves 3,
                        // and this value is used only by the selection screen.
                        int maxTeams = max_teams - joinedTeams;
                        // With no free team the user must create one, numbered after the existing
                        // teams: 2 existing teams give teamNumber 3.
                        if (freeTeams == 0)
                            context.startActivity(new Intent(context, CreateTeamActivity.class).putExtra("teamNumber", data.size() + 1)
                                    .putExtra("challenge_id", challenge_id));
                        else if (freeTeams == 1) {
                            // Exactly one free team skips selection and goes straight to the
                            // balance check with that team's id.
                            CommonFunctions.CheckBalance(context,challenge_id,joinTeamID,requestQueue,session,"ChallengeAdapter", false);
                        }
                        else {
                            // Two or more free teams open the chooser with the full list,
                            // including joined teams, plus sport data and remaining entries.
                            context.startActivity(new Intent(context, ChooseTeamActivity.class)
                                    .putExtra("challenge_id",challenge_id)
                                    .putParcelableArrayListExtra("teams", data)
                                    .putExtra("sportsData", sportsData)
                                    .putExtra("maxTeams", maxTeams));
                        }
                    } else if (response.code() == 401) {
                        // A 401 means the auth token was rejected: the session is cleared and
                        // login opens; the cast requires context to be an Activity so
                        // finishAffinity can close its stack.
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Any other status code offers a retry of the same request.
                                MyTeams(challenge_id,max_teams);
                            }
                        });
                } catch (Exception e) {
                    // Exceptions while reading the body, such as a null data list on a 200, land
                    // here and get the same retry.
                    AppUtils.showLog("ChallengeAdapter", e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MyTeams(challenge_id,max_teams);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<TeamsGetSet> call, Throwable t) {
                // Failures with no response at all are logged and also offered a retry.
                progressDialog.dismiss();
                AppUtils.showLog("ChallengeAdapter", t.getMessage());
                AppUtils.showLog("ChallengeAdapter", t.toString());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyTeams(challenge_id,max_teams);
                    }
                });
            }
        });
    }
}
