/*
 * Lists a user's teams for the current match in one of two modes. In "select" mode each row has
 * only a checkbox, which writes its state into the team's picked flag. Teams already marked
 * selected stay checked and disabled. In any other mode the rows show preview and, when the source
 * is "upcoming", edit. Both buttons go through the static ViewTeam, which fetches one team's
 * players and opens CreateTeamActivity in edit mode or else PreviewActivity. ViewTeam is also
 * called from other adapters with only a context, so it builds its own session, dialog and
 * request.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.star11.Activity.CreateTeamActivity;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Activity.PreviewActivity;
import com.dt.star11.Pojo.MyTeamsPlayersGetSet;
import com.dt.star11.Pojo.PlayerPosition;
import com.dt.star11.Pojo.PlayersGetSet;
import com.dt.star11.Pojo.SportsData;
import com.dt.star11.Pojo.TeamsGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's teams of a match. "select" mode lets teams be picked (ChooseTeamActivity); "view"
 * mode offers preview and, for an upcoming match, edit.
 */
public class MyTeamsAdapter extends RecyclerView.Adapter<MyTeamsAdapter.TeamViewHolder> {

    Context context;
    ArrayList<TeamsGetSet> list;
    SportsData sportsData;
    /**
     * Any mode other than "select" gets the view-mode layout. In that mode from must be non-null,
     * because it is compared with "upcoming".
     */
    String mode, from;

    public MyTeamsAdapter(Context context, ArrayList<TeamsGetSet> list, SportsData sportsData, String mode, String from) {
        this.context = context;
        this.list = list;
        this.sportsData = sportsData;
        this.mode = mode;
        this.from = from;
    }

    @NonNull
    @Override
    public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TeamViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_teams_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TeamViewHolder holder, int position) {
        TeamsGetSet team = list.get(position);
        holder.teamName.setText("Team " + team.getTeamnumber());
        holder.captainName.setText("C: " + team.getCaptain());
        holder.viceCaptainName.setText("VC: " + team.getVicecaptain());

        if (mode.equals("select")) {
            holder.btnEdit.setVisibility(View.GONE);
            holder.btnPreview.setVisibility(View.GONE);
            holder.pickTeam.setVisibility(View.VISIBLE);
            // The old listener is cleared before setEnabled and setChecked. Otherwise a recycled
            // holder would write this row's state into the team it showed before.
            holder.pickTeam.setOnCheckedChangeListener(null);
            // A team already in this contest can't be picked again.
            holder.pickTeam.setEnabled(!team.isSelected());
            // The box is checked when the team is already in the contest or was picked earlier.
            // Both flags live on TeamsGetSet, so the state survives scrolling.
            holder.pickTeam.setChecked(team.isSelected() || team.isPicked());
            // Each tick or untick updates the model right away. The chooser can then read the
            // picks straight from the list.
            holder.pickTeam.setOnCheckedChangeListener((buttonView, isChecked) -> team.setPicked(isChecked));
        } else {
            holder.pickTeam.setVisibility(View.GONE);
            // Editing is offered only when from equals "upcoming". Otherwise only preview is
            // visible.
            holder.btnEdit.setVisibility(from.equals("upcoming") ? View.VISIBLE : View.GONE);
            // Edit and preview both call ViewTeam with the same team and number; only the edit
            // flag differs.
            holder.btnEdit.setOnClickListener(v -> ViewTeam(context, team.getJointeamid(), team.getTeamnumber(), true));
            holder.btnPreview.setOnClickListener(v -> ViewTeam(context, team.getJointeamid(), team.getTeamnumber(), false));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TeamViewHolder extends RecyclerView.ViewHolder {
        TextView teamName, captainName, viceCaptainName;
        CheckBox pickTeam;
        Button btnEdit, btnPreview;

        public TeamViewHolder(@NonNull View itemView) {
            super(itemView);
            teamName = itemView.findViewById(R.id.teamName);
            captainName = itemView.findViewById(R.id.captainName);
            viceCaptainName = itemView.findViewById(R.id.viceCaptainName);
            pickTeam = itemView.findViewById(R.id.pickTeam);
            btnEdit = itemView.findViewById(R.id.btnEdit);
            btnPreview = itemView.findViewById(R.id.btnPreview);
        }
    }

    /**
     * Fetches one team's players (Constant.viewteam, same player shape as getallplayers, with the
     * captain and vicecaptain flags) and opens them in CreateTeamActivity's edit mode, or else in
     * PreviewActivity.
     */
    public static void ViewTeam(Context context, String teamID, int teamNumber, boolean edit) {
        // Every call creates its own session, dialog and request. The context must be an Activity,
        // because of the cast on 401.
        String TAG = "MyTeamsAdapter";
        UserSessionManager session = new UserSessionManager(context);
        GlobalVariables gv = (GlobalVariables) context.getApplicationContext();
        ProgressDialog progressDialog = AppUtils.getProgressDialog(context);
        progressDialog.show();
        // The query values are joined by plain concatenation. For example, match key M1, team id
        // 55 and team number 2 give "?matchkey=M1&jointeamid=55&teamnumber=2".
        String url = Constant.base_url + Constant.viewteam + "?matchkey=" + gv.getMatch_key() + "&jointeamid=" + teamID + "&teamnumber=" + teamNumber;
        AppUtils.showLog(TAG, url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    // The whole body maps onto PlayersGetSet. Its data list holds the players, and
                    // sport_category holds the positions and limits.
                    PlayersGetSet team = new Gson().fromJson(response, PlayersGetSet.class);
                    ArrayList<PlayersGetSet> players = team.getData();
                    SportsData sport = team.getSport_category();
                    if (edit) {
                        // Edit mode passes only player ids plus the captain and vice-captain ids.
                        // If no player has a flag, that id stays an empty string. If several
                        // players have the same flag, the last one in the list wins.
                        ArrayList<MyTeamsPlayersGetSet> ids = new ArrayList<>();
                        String captain_id = "", vicecaptain_id = "";
                        for (PlayersGetSet p : players) {
                            MyTeamsPlayersGetSet m = new MyTeamsPlayersGetSet();
                            m.setId(p.getPlayerid());
                            ids.add(m);
                            if (p.isCaptain()) captain_id = p.getPlayerid();
                            if (p.isVicecaptain()) vicecaptain_id = p.getPlayerid();
                        }
                        context.startActivity(new Intent(context, CreateTeamActivity.class)
                                .putExtra("teamNumber", teamNumber)
                                .putExtra("Edit", true)
                                .putParcelableArrayListExtra("PlayersFromTeam", ids)
                                .putExtra("captain_id", captain_id)
                                .putExtra("vicecaptain_id", vicecaptain_id));
                        // Returning here keeps the preview position mapping and launch from
                        // running in edit mode.
                        return;
                    }
                    // Each player whose role equals a position's code gets that position's name.
                    // For example, with codes A and B, a player with role B gets B's name. A
                    // player matching no code keeps its earlier position_new.
                    for (PlayerPosition positions : sport.getPlayer_positions()) {
                        for (PlayersGetSet p : players) {
                            if (positions.getCode().equals(p.getRole()))
                                p.setPosition_new(positions.getName());
                        }
                    }
                    context.startActivity(new Intent(context, PreviewActivity.class)
                            .putParcelableArrayListExtra("selectedPlayers", players)
                            .putParcelableArrayListExtra("player_position", sport.getPlayer_positions())
                            .putExtra("teamNumber", teamNumber)
                            .putExtra("totalPlayers", sport.getMax_players())
                            .putExtra("maxCredit", sport.getMax_credits())
                            .putExtra("category", sport.getCategory()));
                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.toString());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ViewTeam(context, teamID, teamNumber, edit);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.toString());
                // As elsewhere, only a 401 ends the session. Every other error, or no response,
                // offers a retry of the same call.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    AppUtils.customToast(context, "Session timeout...");
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ViewTeam(context, teamID, teamNumber, edit);
                        }
                    });
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("Authorization", session.getUserAuth());
                return map;
            }
        };
        stringRequest.setShouldCache(false);
        // Caching is off, and the policy has a 0 ms initial timeout, one retry and a backoff
        // multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        // The request goes on the shared queue returned by the static
        // GlobalVariables.getRequestQueue.
        GlobalVariables.getRequestQueue(context).add(stringRequest);
    }
}
