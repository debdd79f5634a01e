/*
 * Shows the entries of a contest whose match has not started and limits what each row can do. A
 * row counts as the user's own when its team name equals the session's team name. Own rows show a
 * switch control and open the team through MyTeamsAdapter.ViewTeam; other rows only show an error.
 * SwitchTeam loads the user's teams for the current match and challenge from GlobalVariables and
 * starts ChooseTeamActivity in switch mode. A 401 logs the user out, and other failures offer a
 * retry.
 */
package com.dt.star11.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Activity.ChooseTeamActivity;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Pojo.LeaderboardGetSet;
import com.dt.star11.Pojo.TeamsGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Leaderboard rows of an upcoming contest. The user's own teams open in PreviewActivity and can be
 * switched for another team; other teams are refused until the match is live.
 */
public class LeaderboardUpcomingAdapter extends RecyclerView.Adapter<LeaderboardUpcomingAdapter.LeaderboardViewHolder> {

    String TAG = "LeaderboardUpcomingAdapter";
    ArrayList<LeaderboardGetSet> list;
    Context context;
    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    /**
     * The application object holds the current match key and challenge id. SwitchTeam reads both
     * from it at call time.
     */
    GlobalVariables gv;

    public LeaderboardUpcomingAdapter(Context context, ArrayList<LeaderboardGetSet> list) {
        this.context = context;
        this.list = list;
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        // One dialog serves every switch call made from this adapter.
        progressDialog = AppUtils.getProgressDialog(context);
        gv = (GlobalVariables) context.getApplicationContext();
    }

    @NonNull
    @Override
    public LeaderboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LeaderboardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderboardViewHolder holder, int position) {
        LeaderboardGetSet row = list.get(position);
        // An empty image string skips loading, so no request is made for it.
        if (!row.getImage().equals(""))
            Picasso.get().load(row.getImage()).into(holder.userImage);
        holder.teamName.setText(row.getTeam());
        holder.teamNumber.setText("T" + row.getTeamnumber());

        // Ownership is a plain name match. Every row whose team name equals the session's team
        // name is treated as the user's own.
        boolean own = row.getTeam().equals(session.getTeamName());
        holder.switchTeam.setVisibility(own ? View.VISIBLE : View.GONE);
        // Both listeners are set on every bind, so a recycled holder always acts on the row it now
        // shows.
        holder.switchTeam.setOnClickListener(v -> {
            // When offline, the retry dialog is offered instead. Its action calls SwitchTeam
            // without checking the connection again.
            if (cd.isConnectingToInternet())
                SwitchTeam(row.getJoinleaugeid());
            else
                AppUtils.showRetryOption(context, (d, i) -> SwitchTeam(row.getJoinleaugeid()));
        });

        holder.itemView.setOnClickListener(v -> {
            if (own) {
                if (cd.isConnectingToInternet())
                    MyTeamsAdapter.ViewTeam(context, row.getJointeamid(), row.getTeamnumber(), false);
                else
                    AppUtils.showRetryOption(context, (d, i) -> MyTeamsAdapter.ViewTeam(context, row.getJointeamid(), row.getTeamnumber(), false));
            } else {
                // Shown for every row that does not match the session's team name.
                AppUtils.showError(context, "You can view other user team only after the match is live");
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        CircleImageView userImage;
        TextView teamNumber, teamName;
        ImageView switchTeam;

        public LeaderboardViewHolder(@NonNull View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.userImage);
            teamNumber = itemView.findViewById(R.id.teamNumber);
            teamName = itemView.findViewById(R.id.teamName);
            switchTeam = itemView.findViewById(R.id.switchTeam);
        }
    }

    /**
     * Loads the user's teams for this contest and opens ChooseTeamActivity in switch mode, where
     * one team replaces the joined one (leagueID).
     */
    void SwitchTeam(String leagueID) {
        progressDialog.show();
        // The challenge id is read once and used for both the query and the intent extra, so the
        // two carry the same value.
        String challenge_id = gv.getChallenge_id();
        ApiClient.getClient().create(ApiInterface.class).getMyTeams(session.getUserAuth(), gv.getMatch_key(), challenge_id).enqueue(new Callback<TeamsGetSet>() {
            @Override
            public void onResponse(Call<TeamsGetSet> call, Response<TeamsGetSet> response) {
                progressDialog.dismiss();
                // Only HTTP 200 counts as success. The body's team list and sport data are then
                // passed on as extras.
                if (response.code() == 200) {
                    context.startActivity(new Intent(context, ChooseTeamActivity.class)
                            .putExtra("switchTeam", true)
                            .putExtra("leagueID", leagueID)
                            .putExtra("challenge_id", challenge_id)
                            .putParcelableArrayListExtra("teams", response.body().getData())
                            .putExtra("sportsData", response.body().getSport_category())
                            .putExtra("maxTeams", 1));
                } else if (response.code() == 401) {
                    AppUtils.customToast(context, "Session timeout...");
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    AppUtils.showRetryOption(context, (d, i) -> SwitchTeam(leagueID));
                }
            }

            @Override
            public void onFailure(Call<TeamsGetSet> call, Throwable t) {
                // onFailure covers cases with no HTTP response at all. Here the only choices are a
                // retry or closing the dialog.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(context, (d, i) -> SwitchTeam(leagueID));
            }
        });
    }
}
