/*
 * Second step of building an over team. onCreate reads the picked players, position list,
 * questions and team settings from the intent, labels each player with its position name and shows
 * them in StarsAdapter. Tapping a mark there moves it between players and calls checkStars to
 * enable Continue. Continue opens askQuestions, whose OK collects one answer per question into a
 * JSON array and passes it to createTeam. createTeam posts the players and star holders with
 * Volley; on success it closes CreateOversTeamActivity and joins the contest through
 * CommonFunctions.
 */
package com.dt.star11.Activity.OverFantasy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Activity.PreviewActivity;
import com.dt.star11.Pojo.Overs.Questions;
import com.dt.star11.Pojo.PlayerPosition;
import com.dt.star11.Pojo.PlayersGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.CommonFunctions;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.dt.star11.databinding.ActivityStarsBinding;
import com.dt.star11.databinding.AnswerSingleBinding;
import com.dt.star11.databinding.AskQuestionsDialogBinding;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Over team, second step: the user gives one player each of the 1-, 2- and 3-star marks, answers
 * the over's questions, then the team is saved (overfantasy/createTeam) and joins the contest.
 */
public class StarsActivity extends AppCompatActivity {

    String TAG = getClass().getSimpleName();
    ActivityStarsBinding binding;
    /**
     * Players picked on the previous screen. The adapter changes their star flags in place, and
     * checkStars, the preview intent and createTeam all read those same objects.
     */
    ArrayList<PlayersGetSet> list;
    /**
     * Role codes with their display names. They label the rows here and are passed on to the
     * preview, which groups players by them.
     */
    ArrayList<PlayerPosition> player_position;
    /**
     * This is null when the intent carries no "questions" extra; askQuestions then swaps in an
     * empty list.
     */
    ArrayList<Questions> questions_list;
    String category, challenge_id;
    /**
     * maxCredit and totalPlayers default to 0 and are only forwarded to the preview. teamNumber
     * defaults to 1 and is sent as "teamnumber".
     */
    int maxCredit, totalPlayers, teamNumber;
    GlobalVariables gv;
    UserSessionManager session;
    RequestQueue requestQueue;
    Dialog progressDialog;
    StarsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStarsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The application object is cast to GlobalVariables, which supplies the match and over
        // keys used in createTeam.
        gv = (GlobalVariables) getApplicationContext();
        session = new UserSessionManager(this);
        requestQueue = GlobalVariables.getRequestQueue(this);
        progressDialog = AppUtils.getProgressDialog(this);

        // The loop below dereferences both lists, so the caller must supply the "selectedPlayers"
        // and "player_position" extras.
        list = getIntent().getParcelableArrayListExtra("selectedPlayers");
        player_position = getIntent().getParcelableArrayListExtra("player_position");
        questions_list = getIntent().getParcelableArrayListExtra("questions");
        maxCredit = getIntent().getIntExtra("maxCredit", 0);
        totalPlayers = getIntent().getIntExtra("totalPlayers", 0);
        teamNumber = getIntent().getIntExtra("teamNumber", 1);
        category = getIntent().getStringExtra("category");
        challenge_id = getIntent().getStringExtra("challenge_id");

        binding.title.setText("Choose Stars");
        binding.back.setOnClickListener(v -> onBackPressed());
        // Each player gets the display name of the position whose code equals its role. A player
        // whose role matches no code keeps whatever position_new it already had, and that value is
        // what its row shows before the points.
        for (PlayersGetSet player : list) {
            for (PlayerPosition position : player_position) {
                if (position.getCode().equals(player.getRole()))
                    player.setPosition_new(position.getName());
            }
        }
        adapter = new StarsAdapter();
        binding.playerList.setAdapter(adapter);
        // Runs once at start so Continue reflects any star flags the players already carry from
        // the intent.
        checkStars();

        // The preview gets the same lists, so it shows the current star marks. The "overs" extra
        // is not set, so PreviewActivity shows no questions.
        binding.btnPreview.setOnClickListener(v -> startActivity(new Intent(this, PreviewActivity.class)
                .putParcelableArrayListExtra("selectedPlayers", list)
                .putParcelableArrayListExtra("player_position", player_position)
                .putExtra("teamNumber", 0)
                .putExtra("totalPlayers", totalPlayers)
                .putExtra("maxCredit", maxCredit)
                .putExtra("category", category)));

        binding.btnContinue.setOnClickListener(v -> askQuestions());
    }

    /**
     * Continue is enabled once each of the three marks is on a player.
     */
    void checkStars() {
        // Example: stars on player A (one star) and player B (three stars) leave s2 false, so
        // Continue stays disabled until someone gets the two-star mark.
        boolean s1 = false, s2 = false, s3 = false;
        for (PlayersGetSet player : list) {
            s1 |= player.isStar1();
            s2 |= player.isStar2();
            s3 |= player.isStar3();
        }
        binding.btnContinue.setEnabled(s1 && s2 && s3);
    }

    /**
     * One question after another in the dialog, each option an answer row; OK needs an answer
     * to every question.
     */
    void askQuestions() {
        // With no questions the dialog holds only its OK button and given is empty. OK then goes
        // straight to createTeam with an empty array.
        if (questions_list == null)
            questions_list = new ArrayList<>();
        Dialog dialog = new Dialog(this);
        AskQuestionsDialogBinding dialogBinding = AskQuestionsDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        // given[q] holds the option text picked for question q. It stays null until a row of that
        // question is tapped.
        final String[] given = new String[questions_list.size()];
        for (int q = 0; q < questions_list.size(); q++) {
            final int index = q;
            TextView question = new TextView(this);
            question.setText(questions_list.get(q).getQuestion());
            question.setTextColor(getColor(R.color.text_color));
            // Each view goes in at childCount - 1, just before the root's last child. Questions
            // and options therefore keep their order, and that last child stays at the bottom.
            dialogBinding.getRoot().addView(question, dialogBinding.getRoot().getChildCount() - 1);
            // rows holds only this question's option views. The highlight loop therefore clears
            // the other options of the same question and leaves other questions alone.
            final ArrayList<TextView> rows = new ArrayList<>();
            for (String option : questions_list.get(q).getOptions()) {
                // The row is inflated with attachToRoot false so it can be added at a chosen
                // index. Attaching would append it after the last child.
                AnswerSingleBinding answer = AnswerSingleBinding.inflate(getLayoutInflater(), dialogBinding.getRoot(), false);
                answer.answer.setText(option);
                rows.add(answer.answer);
                // Tapping another option overwrites given[index]. The tapped row turns accent and
                // the others of this question turn transparent.
                answer.getRoot().setOnClickListener(v -> {
                    given[index] = option;
                    for (TextView row : rows)
                        row.setBackgroundColor(getColor(row == answer.answer ? R.color.colorAccent : R.color.transparent));
                });
                dialogBinding.getRoot().addView(answer.getRoot(), dialogBinding.getRoot().getChildCount() - 1);
            }
        }
        // Answers are checked in question order. The first unanswered one shows an error and
        // returns, which leaves the dialog open with its choices intact.
        dialogBinding.btnOK.setOnClickListener(v -> {
            JSONArray answers = new JSONArray();
            try {
                for (int q = 0; q < given.length; q++) {
                    if (given[q] == null) {
                        AppUtils.showError(this, "Please answer all the questions");
                        return;
                    }
                    answers.put(new JSONObject().put("_id", questions_list.get(q).get_id()).put("given_answer", given[q]));
                }
            } catch (Exception e) {
                // If building an entry throws, the error is only logged. The dialog then closes
                // and createTeam runs with the entries built so far.
                AppUtils.showLog(TAG, e.getMessage());
            }
            // Retries inside createTeam reuse this same answers array and do not reopen the
            // dialog.
            dialog.dismiss();
            createTeam(answers);
        });
        dialog.show();
    }

    /**
     * Saves the team, then joins the contest with it and the answers.
     */
    void createTeam(final JSONArray answers) {
        progressDialog.show();
        // Builds a comma-separated id list and records the holder of each star. Example: players
        // 5, 8 and 9, with star1 on 8, star2 on 9 and star3 on 5, give players "5,8,9", onestar
        // "8", twostar "9" and threestar "5". If two players held one flag, the later one in the
        // list would win.
        StringBuilder players = new StringBuilder();
        String onestar = "", twostar = "", threestar = "";
        for (PlayersGetSet player : list) {
            // The separator is added only once the builder is non-empty, so there is no leading
            // comma.
            players.append(players.length() > 0 ? "," : "").append(player.getPlayerid());
            if (player.isStar1()) onestar = player.getPlayerid();
            if (player.isStar2()) twostar = player.getPlayerid();
            if (player.isStar3()) threestar = player.getPlayerid();
        }
        final Map<String, String> params = new HashMap<>();
        params.put("matchkey", gv.getMatch_key());
        params.put("overId", gv.getOver_key());
        params.put("teamnumber", String.valueOf(teamNumber));
        params.put("players", players.toString());
        params.put("onestar", onestar);
        params.put("twostar", twostar);
        params.put("threestar", threestar);
        AppUtils.showLog(TAG, params.toString());

        // This is a POST to base_url + CreateTeamOvers. getParams supplies the form body and
        // getHeaders supplies the Authorization token.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.base_url + Constant.CreateTeamOvers, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, response);
                try {
                    // Only 2xx bodies arrive here. A false "success" shows the server's message
                    // and offers no retry.
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        // The teamid from "data" is the id the join call uses.
                        String teamId = object.getJSONObject("data").getString("teamid");
                        // The first team-building step is closed through its static instance
                        // before the contest is joined.
                        CreateOversTeamActivity.instance.finish();
                        // Joining sends the new team id, the challenge from the intent, the
                        // current over key and the question answers.
                        CommonFunctions.JoinContest_Overs(StarsActivity.this, teamId, challenge_id, gv.getOver_key(), answers, TAG);
                    } else {
                        AppUtils.showError(StarsActivity.this, object.getString("message"));
                    }
                } catch (Exception e) {
                    // JSON that cannot be parsed or lacks a key lands here. The retry posts the
                    // whole team again.
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(StarsActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            createTeam(answers);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, error.toString());
                // Volley reports non-2xx statuses here. networkResponse is null for timeouts and
                // connection errors, so only a real 401 logs the user out.
                if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                    AppUtils.customToast(StarsActivity.this, "Session timeout...");
                    // The session is cleared and login opened. finishAffinity closes this activity
                    // and those below it in the task.
                    session.LogOut();
                    startActivity(new Intent(StarsActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    // Every other error, including those without a response, offers a retry of the
                    // same request.
                    AppUtils.showRetryOption(StarsActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            createTeam(answers);
                        }
                    });
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body. It is the map built above, so a
                // retry resends the same values.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The headers are built whenever Volley asks for them, using the token the session
                // holds at that moment.
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", session.getUserAuth());
                return headers;
            }
        };
        // Caching is off, so this POST is never answered from Volley's cache.
        stringRequest.setShouldCache(false);
        // The arguments are the initial timeout, the maximum number of retries and the backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));
        requestQueue.add(stringRequest);
    }

    /**
     * Player rows with three mark buttons. A mark moves to the tapped player and replaces
     * whatever mark that player had.
     */
    class StarsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable across changes to the
            // list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView. Each row's
            // listeners therefore capture the player now at that position.
            View view = LayoutInflater.from(StarsActivity.this).inflate(R.layout.stars_player_single, parent, false);
            PlayersGetSet player = list.get(position);
            ((TextView) view.findViewById(R.id.playerName)).setText(player.getName());
            ((TextView) view.findViewById(R.id.points)).setText(player.getPosition_new() + " | " + player.getPoints());
            // Index 0, 1 and 2 of both arrays pair with star1, star2 and star3.
            TextView[] marks = {view.findViewById(R.id.star1), view.findViewById(R.id.star2), view.findViewById(R.id.star3)};
            boolean[] set = {player.isStar1(), player.isStar2(), player.isStar3()};
            for (int s = 0; s < 3; s++) {
                final int star = s;
                // A held mark gets the captain_selected background and white text; an unheld one
                // gets the deselected look.
                marks[s].setBackgroundResource(set[s] ? R.drawable.captain_selected : R.drawable.captain_deselected);
                marks[s].setTextColor(getColor(set[s] ? R.color.white : R.color.text_color));
                // Tapping a mark the player already holds keeps it, so nothing toggles off.
                // Example: if A holds star 2 and B holds star 1, tapping star 2 on B leaves A with
                // no stars and B with only star 2.
                marks[s].setOnClickListener(v -> {
                    for (PlayersGetSet other : list) {
                        if (other == player) {
                            other.setStar1(star == 0);
                            other.setStar2(star == 1);
                            other.setStar3(star == 2);
                        } else if (star == 0) other.setStar1(false);
                        else if (star == 1) other.setStar2(false);
                        else other.setStar3(false);
                    }
                    // Other players' flags may have changed, so every row is redrawn. checkStars
                    // then updates Continue.
                    notifyDataSetChanged();
                    checkStars();
                });
            }
            return view;
        }
    }
}
