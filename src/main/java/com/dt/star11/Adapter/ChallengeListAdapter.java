/*
 * Renders a match's contests as RecyclerView cards and drives the join flow from each card's
 * entry-fee button. onBindViewHolder fills prize, spots, winners and fee text from each
 * ChallengesGetSet, and wires three click targets: the fee button, the joined-teams header and the
 * whole card. For a contest not yet selected, the fee button calls MyTeams. MyTeams fetches the
 * user's teams for that contest and then opens team creation, runs a direct balance check, or
 * opens team choice, depending on how many teams are still free. GlobalVariables supplies the
 * current match key and team names, and receives the chosen challenge id.
 */
package com.dt.star11.Adapter;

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
import com.dt.star11.Activity.ChallengeDetailsActivity;
import com.dt.star11.Activity.ChooseTeamActivity;
import com.dt.star11.Activity.CreateTeamActivity;
import com.dt.star11.Activity.LoginActivity;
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

public class ChallengeListAdapter extends RecyclerView.Adapter<ChallengeListAdapter.challengesViewHolder>{
    Context context;
    ArrayList<ChallengesGetSet> list;
    /**
     * Obtained by casting the application context, so the app's Application class must be
     * GlobalVariables; it supplies the match key used in MyTeams and the team names used in the
     * invite text.
     */
    GlobalVariables gv;
    UserSessionManager session;
    ConnectionDetector cd;
    /**
     * One dialog per adapter. MyTeams shows it when it starts, and both Retrofit callbacks dismiss
     * it before doing anything else.
     */
    ProgressDialog progressDialog;
    RequestQueue requestQueue;

    public ChallengeListAdapter(Context context, ArrayList<ChallengesGetSet> list) {
        this.context = context;
        this.list = list;

        gv = (GlobalVariables)context.getApplicationContext();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);
        // The app's Volley queue. It is handed to CommonFunctions.CheckBalance when exactly one
        // team is available to join.
        requestQueue = GlobalVariables.getRequestQueue(context);
    }

    @Override
    public challengesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new challengesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_single,parent,false));
    }

    @Override
    public void onBindViewHolder(challengesViewHolder holder, final int position) {
        // The bonus label shows only when is_bonus is exactly 1; any other value hides it, so a
        // recycled row never keeps an old bonus label.
        if (list.get(position).getIs_bonus() == 1){
            holder.bonus.setText(list.get(position).getBonus_percentage() +"% Bonus");
            holder.bonus.setVisibility(View.VISIBLE);
        } else {
            holder.bonus.setVisibility(View.GONE);
        }
        // multi_entry 0 means one team per user; otherwise team_limit is shown, e.g. "5 Entries".
        if (list.get(position).getMulti_entry() == 0){
            holder.entries.setText("Single Entry");
        } else {
            holder.entries.setText(list.get(position).getTeam_limit() + " Entries");
        }
        // First prize comes from the first price card when the list is non-empty, otherwise it
        // falls back to the total win amount.
        if (list.get(position).getMatchpricecards().size() > 0){
            holder.firstprize.setText("₹"+ AppUtils.StringifyNumber(list.get(position).getMatchpricecards().get(0).getPrice()));
        } else {
            holder.firstprize.setText("₹"+ AppUtils.StringifyNumber(list.get(position).getWin_amount()));
        }
        // "Amount" contests have a fixed number of spots: the bar fills toward maximum_user and
        // spots left is maximum minus joined, e.g. 100 spots with 37 joined gives "63 Spots left".
        if (list.get(position).getContest_type().equals("Amount")) {
            holder.teamEnteredPB.setMax(list.get(position).getMaximum_user());
            holder.teamEnteredPB.setProgress(list.get(position).getJoinedusers());
            holder.teamsLeft.setText((list.get(position).getMaximum_user()-list.get(position).getJoinedusers()) +" Spots left");
            holder.totalTeams.setText("Total " + list.get(position).getMaximum_user() + " Spots");
            // Winner share as a percent of total spots; 10 winners out of 100 spots gives
            // 10*100/100 and shows "10.0% Winners".
            double per = list.get(position).getTotalwinners()*100 / list.get(position).getMaximum_user();
            holder.percentageWinner.setText(per+"% Winners");
        } else {
            // Any other contest type has no cap, so max and progress both equal the joined count
            // and the bar shows full; the winner share comes from the server's winning_percentage
            // instead.
            holder.teamEnteredPB.setMax(list.get(position).getJoinedusers());
            holder.teamEnteredPB.setProgress(list.get(position).getJoinedusers());
            holder.teamsLeft.setText(list.get(position).getJoinedusers()+" Spots joined");
            holder.totalTeams.setText("Unlimited Spots");
            holder.percentageWinner.setText(list.get(position).getWinning_percentage()+"% Winners");
        }


        // isIsselected marks a contest the user is already in; its fee button becomes an invite
        // action, handled in the click listener below.
        if (list.get(position).isIsselected()){
            holder.entryFee.setText("Invite");
        }else {
            holder.entryFee.setText("₹"+AppUtils.StringifyNumber(list.get(position).getEntryfee()));
        }

        // win_amount is compared as a string, so only the exact text "0" shows the practice label.
        if (list.get(position).getWin_amount().equals("0")){
            holder.prizeAmount.setText("Net Practice");
        } else {
            holder.prizeAmount.setText("₹"+AppUtils.StringifyNumber(list.get(position).getWin_amount()));
        }

        holder.entryFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the invite text by filling each placeholder in
                // Constant.contestShareMessage, with the contest's refer code as the invite code,
                // then hands it to the system share chooser.
                if (list.get(position).isIsselected()){
                    String shareBody = Constant.contestShareMessage;
                    shareBody = shareBody.replace("%TeamName%",session.getTeamName());
                    shareBody = shareBody.replace("%Team1%",gv.getTeam1_name());
                    shareBody = shareBody.replace("%Team2%",gv.getTeam2_name());
                    shareBody = shareBody.replace("%AppName%",context.getString(R.string.app_name));
                    shareBody = shareBody.replace("%inviteCode%", list.get(position).getRefercode());
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                } else {
                    // When offline, a Flashbar is shown whose action calls MyTeams directly;
                    // team_limit is parsed to an int here and becomes the max_teams argument.
                    if (cd.isConnectingToInternet()){
                        MyTeams(list.get(position).getMatchchallengeid(), Integer.parseInt(list.get(position).getTeam_limit()));
                    } else {
                        AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                            @Override
                            public void onActionTapped(Flashbar flashbar) {
                                MyTeams(list.get(position).getMatchchallengeid(), Integer.parseInt(list.get(position).getTeam_limit()));
                            }
                        });
                    }
                }
            }
        });

        // The joined-teams header appears only when the contest carries a non-empty team list; a
        // new nested adapter is attached on each bind.
        if (list.get(position).getUserTeams()!=null&&list.get(position).getUserTeams().size()>0){
            holder.teamCountLL.setVisibility(View.VISIBLE);
            holder.teamCountRV.setLayoutManager(new LinearLayoutManager(context));
            // The joined-team list always starts collapsed on each bind, with its arrow down.
            holder.teamCountRV.setVisibility(View.GONE);
            holder.showRV.setImageDrawable(context.getDrawable(R.drawable.ic_down));
            holder.teamCountRV.setAdapter(new joinedTeamContestAdapter(context,list.get(position).getUserTeams()));
            // One team gives "Joined with 1 Team"; two gives "Joined with 2 Teams".
            if (list.get(position).getUserTeams().size()==1){
                holder.teamCount.setText("Joined with "+list.get(position).getUserTeams().size()+" Team");
            } else {
                holder.teamCount.setText("Joined with "+list.get(position).getUserTeams().size()+" Teams");
            }
            // A one-element array lets the anonymous listener flip the flag; it is created fresh
            // on each bind, matching the collapsed state set above.
            boolean[] shown = {false};
            holder.teamCountLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shown[0]){
                        holder.showRV.setImageDrawable(context.getDrawable(R.drawable.ic_down));
                        shown[0] = false;
                        holder.teamCountRV.setVisibility(View.GONE);
                    } else {
                        holder.showRV.setImageDrawable(context.getDrawable(R.drawable.ic_up));
                        shown[0] = true;
                        holder.teamCountRV.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            holder.teamCountLL.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the challenge id globally before opening the detail screen, which also
                // receives the whole item as the "datum" extra.
                gv.setChallenge_id(list.get(position).getMatchchallengeid());
                context.startActivity(new Intent(context, ChallengeDetailsActivity.class)
                        .putExtra("datum", list.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each card view once from challenge_single so binding only sets values.
     */
    public class challengesViewHolder extends RecyclerView.ViewHolder{
        TextView prizeAmount,bonus,entryFee,teamsLeft,totalTeams,firstprize,percentageWinner,confirmed,entries,teamCount;
        ProgressBar teamEnteredPB;
        LinearLayout teamCountLL;
        RecyclerView teamCountRV;
        ImageView showRV;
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
     * Fetches the user's teams for the current match and the given challenge, then picks the next
     * join step. max_teams is the contest's per-user team limit; every retry passes it on
     * unchanged, so a retry repeats the same request.
     */
    void MyTeams(String challenge_id, int max_teams){
        progressDialog.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        api.getMyTeams(session.getUserAuth(), gv.getMatch_key(), challenge_id).enqueue(new Callback<TeamsGetSet>() {
            @Override
            public void onResponse(Call<TeamsGetSet> call, Response<TeamsGetSet> response) {
                progressDialog.dismiss();
                try {
                    // Only a 200 response is parsed; a null body inside the try falls through to
                    // the catch, which logs the error and offers a retry.
                    if (response.code()==200){
                        ArrayList<TeamsGetSet> data = response.body().getData();
                        SportsData sport_category =  response.body().getSport_category();
                        int freeTeams = 0, maxTeams = max_teams, joinedTeams = 0;
                        String teamID = "";
                        // Unselected teams are still free to join this challenge and are counted
                        // in freeTeams. Selected ones are counted in joinedTeams.
                        for (TeamsGetSet teamsGetSet : data) {
                            if (!teamsGetSet.isSelected()) {
                                freeTeams++;
                                teamID = teamsGetSet.getJointeamid();
                            } else {
                                joinedTeams++;
                            }
                        }

                        // The number of entries the user can still add: with a limit of 5 and 2
                        // teams already joined, ChooseTeamActivity gets maxTeams 3.
                        maxTeams = maxTeams - joinedTeams;

                        // With no free team, team creation opens with a number one past the
                        // existing teams, e.g. 3 existing teams gives teamNumber 4.
                        if (freeTeams == 0) {
                            context.startActivity(new Intent(context, CreateTeamActivity.class)
                                    .putExtra("teamNumber", data.size() + 1)
                                    .putExtra("challenge_id", challenge_id));
                        } else if (freeTeams == 1) {
                            // With exactly one free team, teamID holds that team, because the loop
                            // writes it only for unselected teams, so the join goes straight to
                            // the balance check with no choice screen.
                            CommonFunctions.CheckBalance(context, challenge_id, teamID, requestQueue, session,
                                    "ChallengeAdapter", false);
                        } else {
                            // With two or more free teams, the full list (already joined ones
                            // included) goes to the chooser with the sport data and the remaining
                            // entry count.
                            context.startActivity(new Intent(context, ChooseTeamActivity.class)
                                    .putExtra("challenge_id", challenge_id)
                                    .putParcelableArrayListExtra("teams", data)
                                    .putExtra("sportsData",sport_category)
                                    .putExtra("maxTeams", maxTeams));
                        }
                    } else if (response.code()==401){
                        // On 401 the session is cleared and login opens. finishAffinity then
                        // closes the task's activities, which requires context to be an Activity.
                        AppUtils.customToast(context,"Session timeout...");
                        session.LogOut();
                        context.startActivity(new Intent(context, LoginActivity.class));
                        ((Activity)context).finishAffinity();
                    } else {
                        // Any other status shows a retry dialog that reruns MyTeams with the same
                        // arguments.
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                MyTeams(challenge_id, max_teams);
                            }
                        });
                    }
                } catch (Exception e) {
                    AppUtils.showLog("ChallengeAdapter",e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int i) {
                            MyTeams(challenge_id, max_teams);
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<TeamsGetSet> call, Throwable t) {
                // On network failure the dialog is dismissed, the error is logged both as its
                // message and as its full string, and the same retry is offered.
                progressDialog.dismiss();
                AppUtils.showLog("ChallengeAdapter",t.getMessage());
                AppUtils.showLog("ChallengeAdapter",t.toString());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        MyTeams(challenge_id, max_teams);
                    }
                });
            }
        });
    }
}
