/*
 * Shows the leaderboard of an over-based contest whose match has not gone live, and opens a
 * read-only preview of a team when its row is tapped. Binding fills each row with avatar, team
 * name and "T"-prefixed team number, and hides the switch icon. A tap shows the team only when the
 * row's team name equals the session's team name; otherwise it shows an error. ViewTeam sends an
 * authorised Volley GET, parses players, position rules and over questions from the JSON, and
 * passes them to PreviewActivity. One progress dialog and one request queue are shared by all
 * taps, and every failure path dismisses the dialog and offers a retry that calls ViewTeam again
 * with the same arguments.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Activity.PreviewActivity;
import com.dt.star11.Pojo.LeaderboardGetSet;
import com.dt.star11.Pojo.Overs.PreviewQuestionsGetSet;
import com.dt.star11.Pojo.PlayerPosition;
import com.dt.star11.Pojo.PlayersGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaderboardUpcomingOversAdapter extends RecyclerView.Adapter<LeaderboardUpcomingOversAdapter.LeaderboardViewHolder> {

    /**
     * Log tag passed to every AppUtils.showLog call in this adapter.
     */
    String TAG="LeaderboardUpcomingOversAdapter";
    ArrayList<LeaderboardGetSet> list;
    Context context;
    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    GlobalVariables gv;

    /**
     * The application context is cast to GlobalVariables, which supplies the match key for
     * requests. The 401 path later casts this context to Activity, so it must be an Activity.
     */
    public LeaderboardUpcomingOversAdapter(Context context, ArrayList<LeaderboardGetSet> list) {
        this.context = context;
        this.list = list;
        session=new UserSessionManager(context);
        cd=new ConnectionDetector(context);
        progressDialog= AppUtils.getProgressDialog(context);
        requestQueue= GlobalVariables.getRequestQueue(context);
        gv=(GlobalVariables) context.getApplicationContext();
    }

    @NonNull
    @Override
    public LeaderboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_single,parent,false);
        return new LeaderboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderboardViewHolder holder, int i) {
        // The index is read once at bind time and captured by the click listener and the retry
        // callback below.
        final int position=holder.getAdapterPosition();

        // An empty image string skips the Picasso load.
        if(!list.get(position).getImage().equals(""))
            Picasso.get().load(list.get(position).getImage()).into(holder.userImage);

        holder.teamName.setText(list.get(position).getTeam());
        // A team number of 2 is shown as "T2".
        holder.teamNumber.setText("T"+list.get(position).getTeamnumber());

        // The switch-team icon from the shared row layout is always hidden in this list.
        holder.switchTeam.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Before the match is live, a row opens only when its team name equals the
                // logged-in user's team name. Any other row only shows the error message.
                if(list.get(position).getTeam().equals(session.getTeamName()))
                {
                    // When offline, a retry dialog is shown, and its button calls ViewTeam without
                    // checking the connection again.
                    if(cd.isConnectingToInternet())
                        ViewTeam(list.get(position).getJointeamid(),list.get(position).getTeamnumber());
                    else
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ViewTeam(list.get(position).getJointeamid(),list.get(position).getTeamnumber());
                            }
                        });
                }
                else
                {
                    AppUtils.showError(context,"You can view other user team only after the match is live");
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four row views once per holder so that binding does not search the layout
     * again.
     */
    class LeaderboardViewHolder extends RecyclerView.ViewHolder{

        CircleImageView userImage;
        TextView teamNumber,teamName;
        ImageView switchTeam;

        public LeaderboardViewHolder(@NonNull View itemView) {
            super(itemView);

            userImage=itemView.findViewById(R.id.userImage);
            teamNumber=itemView.findViewById(R.id.teamNumber);
            teamName=itemView.findViewById(R.id.teamName);
            switchTeam=itemView.findViewById(R.id.switchTeam);
        }
    }

    /**
     * Fetches one joined team and opens it in PreviewActivity. Each outcome (success, parse
     * failure, network error) dismisses the dialog shown at the start.
     */
    void ViewTeam(final String teamID, final int teamNumber)
    {
        progressDialog.show();
        // The values are joined into the query string without encoding. Match key M1, team id 55
        // and number 2 give "...?matchkey=M1&jointeamid=55&teamnumber=2".
        final String url= Constant.base_url+Constant.viewteam_overs+"?matchkey="+gv.getMatch_key()+"&jointeamid="+teamID+"&teamnumber="+teamNumber;
        AppUtils.showLog(TAG,url);

        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try
                {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG,response);

                    // The response must hold a "data" array, a "sport_category" object with
                    // "player_positions", "max_players" and "max_credits", and a "questions"
                    // array. A missing key or wrong type throws and ends in the catch block's
                    // retry dialog.
                    JSONObject object=new JSONObject(response);
                    JSONArray playersArray=object.getJSONArray("data");
                    ArrayList<PlayersGetSet> players=new ArrayList<>();

                    for(int i=0;i<playersArray.length();i++)
                    {
                        JSONObject jsonObject=playersArray.getJSONObject(i);
                        PlayersGetSet player=new PlayersGetSet();

                        player.setTeam(jsonObject.getString("team"));
                        player.setPoints(jsonObject.getDouble("points"));
                        // The role string is stored in both position fields, and the id in both id
                        // fields.
                        player.setPosition_new(jsonObject.getString("role"));
                        player.setRole(jsonObject.getString("role"));
                        player.setCredit(jsonObject.getDouble("credit"));
                        player.setP_id(jsonObject.getString("id"));
                        player.setPlayerid(jsonObject.getString("id"));
                        player.setName(jsonObject.getString("name"));
                        player.setPlayingstatus(jsonObject.getInt("playingstatus"));
                        player.setImage(jsonObject.getString("image"));

                        // Only exactly 1 counts as starred. A value of 0 or 2 gives false, and the
                        // same applies to the other two stars.
                        if(jsonObject.getInt("onestar")==1)
                            player.setStar1(true);
                        else
                            player.setStar1(false);

                        if(jsonObject.getInt("twostar")==1)
                            player.setStar2(true);
                        else
                            player.setStar2(false);

                        if(jsonObject.getInt("threestar")==1)
                            player.setStar3(true);
                        else
                            player.setStar3(false);

                        player.setPoints(jsonObject.getDouble("points"));

                        players.add(player);
                    }


                    // Position limits per role come from the sport category, for the preview to
                    // read.
                    JSONObject sportCategory=object.getJSONObject("sport_category");
                    JSONArray positionsArray=sportCategory.getJSONArray("player_positions");
                    ArrayList<PlayerPosition> playerPosition=new ArrayList<>();

                    for(int i=0;i<positionsArray.length();i++)
                    {
                        PlayerPosition position=new PlayerPosition();
                        JSONObject jsonObject=positionsArray.getJSONObject(i);

                        position.setCode(jsonObject.getString("code"));
                        position.setId(jsonObject.getInt("id"));
                        position.setSport_category_id(jsonObject.getInt("sport_category_id"));
                        position.setName(jsonObject.getString("name"));
                        position.setFull_name(jsonObject.getString("full_name"));
                        position.setMin_players_per_team(jsonObject.getInt("min_players_per_team"));
                        position.setMax_players_per_team(jsonObject.getInt("max_players_per_team"));

                        playerPosition.add(position);
                    }

                    // Each question carries the user's given answer next to the correct one and
                    // the points earned.
                    JSONArray questionsArray=object.getJSONArray("questions");
                    ArrayList<PreviewQuestionsGetSet> questionsList=new ArrayList<>();
                    for(int i=0;i<questionsArray.length();i++)
                    {
                    PreviewQuestionsGetSet question=new PreviewQuestionsGetSet();

                    JSONObject jsonObject=questionsArray.getJSONObject(i);

                    question.set_id(jsonObject.getString("_id"));
                    question.setActual_point(jsonObject.getDouble("actual_point"));
                    question.setGiven_answer(jsonObject.getString("given_answer"));
                    question.setCorrect_answer(jsonObject.getString("correct_answer"));
                    question.setQuestion(jsonObject.getString("question"));

                    questionsList.add(question);

                    }

                    // teamNumber is sent as 0, not the number passed to this method. The "overs"
                    // flag is always true from this adapter.
                    context.startActivity(new Intent(context,PreviewActivity.class).putParcelableArrayListExtra("selectedPlayers",players)
                            .putParcelableArrayListExtra("player_position",playerPosition)
                            .putExtra("teamNumber",0)
                            .putExtra("totalPlayers",sportCategory.getInt("max_players"))
                            .putExtra("maxCredit",sportCategory.getInt("max_credits"))
                            .putExtra("overs",true)
                    .putParcelableArrayListExtra("questionsList",questionsList)
                    );

                }
                catch (Exception e)
                {
                    // Any parse or key error lands here, and the retry repeats the full request
                    // with the same team id and number.
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG,e.getMessage());
                    AppUtils.showLog(TAG,e.toString());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            ViewTeam(teamID,teamNumber);
                        }
                    });
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();
                AppUtils.showLog(TAG,error.getMessage());
                AppUtils.showLog(TAG,error.toString());

                // A 401 status clears the session, opens login and closes every activity in this
                // task through finishAffinity. Errors without a network response, such as
                // timeouts, fall through to the retry branch.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {

                    AppUtils.customToast(context, "Session timeout...");
                    session.LogOut();
                    context.startActivity(new Intent(context, LoginActivity.class));
                    ((Activity) context).finishAffinity();
                } else {

                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                                ViewTeam(teamID,teamNumber);
                        }
                    });
                }

            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The session's auth value is sent as the Authorization header. Only the header
                // names are logged.
                Map<String,String> map=new HashMap<>();
                map.put("Authorization",session.getUserAuth());
                AppUtils.showLog(TAG,map.keySet()+"");
                return map;
            }
        };

        // Caching is off, so every tap fetches the team again.
        stringRequest.setShouldCache(false);
        // The arguments are a 0 ms initial timeout, Volley's default retry count and a backoff
        // multiplier of 2500. Volley adds timeout × multiplier on each retry, so a 0 timeout stays
        // 0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,2500));
        requestQueue.add(stringRequest);

    }


}
