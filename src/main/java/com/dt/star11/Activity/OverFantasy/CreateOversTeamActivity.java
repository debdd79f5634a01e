/*
 * Builds a team for an over contest. On create it requests players for the current match key,
 * groups them into one bucket per position code, and shows a PlayersOversFragment tab for each
 * position. Continue and Preview both gather the players whose selected flag is set. Continue
 * sends them to StarsActivity together with positions, questions, credit and player limits, the
 * team number and the challenge id. Preview first tags each player with its position name, then
 * opens PreviewActivity. Both buttons depend on getPlayers having filled list, player_position and
 * sport_category. Several views and the activity itself sit in static fields, which point at the
 * most recent instance.
 */
package com.dt.star11.Activity.OverFantasy;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.RequestQueue;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Activity.PreviewActivity;
import com.dt.star11.Fragment.OverFantasy.PlayersOversFragment;
import com.dt.star11.Pojo.Overs.Questions;
import com.dt.star11.Pojo.PlayerPosition;
import com.dt.star11.Pojo.PlayersGetSet;
import com.dt.star11.Pojo.SportsData;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateOversTeamActivity extends AppCompatActivity {
    public static LinearLayout counterll;
    public static TextView leftPlayers, leftAmount;
    public static TabLayout tab_layout;
    ViewPager viewPager;
    ArrayList<PlayersGetSet> list;
    /**
     * Index i holds the players whose role equals the code of player_position[i], so it lines up
     * with pager page i.
     */
    ArrayList<ArrayList<PlayersGetSet>> listSinglePlayers = new ArrayList<>();
    ArrayList<PlayerPosition> player_position;
    ArrayList<Questions> questions_list;
    /**
     * Copied from the app state in onCreate and forwarded to StarsActivity.
     */
    String challenge_id="";
    String TAG = getClass().getSimpleName();
    public static Button btnContinue, btnPreview;
    ConnectionDetector cd;
    GlobalVariables gv;
    RequestQueue requestQueue;
    UserSessionManager session;
    SportsData sport_category;
    Dialog progressDialog;
    ArrayList<PlayersGetSet> selected;
    TextView timeLeft,maxPlayers,team1,team2;
    ImageView team1Logo,team2Logo;
    /**
     * Fixed at 1 here. It appears in the title and goes to StarsActivity, while Preview is sent 0
     * instead.
     */
    int teamNumber = 1;

    /**
     * Set in onCreate to the newest instance.
     */
    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        instance = this;
        cd = new ConnectionDetector(getApplicationContext());
        gv = (GlobalVariables) getApplicationContext();
        requestQueue = GlobalVariables.getRequestQueue(getApplicationContext());
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Not read here. It is only forwarded to StarsActivity on Continue.
        questions_list=getIntent().getParcelableArrayListExtra("questions");
        ((TextView) findViewById(R.id.title)).setText("Create Team - " + teamNumber);
        timeLeft = findViewById(R.id.timeLeft);
        maxPlayers = findViewById(R.id.maxPlayers);
        team1 = findViewById(R.id.team1);
        team2 = findViewById(R.id.team2);
        team1Logo = findViewById(R.id.team1Logo);
        team2Logo = findViewById(R.id.team2Logo);
        team1.setText(gv.getTeam1_name());
        team2.setText(gv.getTeam2_name());

        AppUtils.setCountDownTimer_overs(this, gv.getMatch_time(), timeLeft);

        // Loads the team logos asynchronously into the header images from URLs held in the app
        // state.
        Picasso.get().load(gv.getTeam1_logo()).into(team1Logo);
        Picasso.get().load(gv.getTeam2_logo()).into(team2Logo);
        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        counterll = findViewById(R.id.counterll);
        leftPlayers = findViewById(R.id.selectedPlayers);
        leftAmount = findViewById(R.id.credits);
        btnContinue = findViewById(R.id.btnContinue);
        btnPreview = findViewById(R.id.btnPreview);

        challenge_id=gv.getChallenge_id();
        // When offline, the error's action calls getPlayers directly without checking connectivity
        // again.
        if (cd.isConnectingToInternet()) {
            getPlayers();
        } else {
            AppUtils.showError_withAction(this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getPlayers();
                }
            });
        }

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // The selection is rebuilt from the selected flags on every tap, so it reflects the
            // flags at that moment.
            selected = new ArrayList<>();
            for (PlayersGetSet data : list) {
                if (data.isSelected())
                    selected.add(data);
            }
                // A missing category defaults to "cricket". This changes sport_category itself, so
                // the default persists for later taps.
                if(sport_category.getCategory()==null)
                {
                    sport_category.setCategory("cricket");

                }

                // Carries the selection, the position rules, the questions and the limits from
                // sport_category.
                Intent intent=new Intent(CreateOversTeamActivity.this, StarsActivity.class)
                        .putParcelableArrayListExtra("selectedPlayers",selected)
                        .putParcelableArrayListExtra("player_position",player_position)
                        .putParcelableArrayListExtra("questions",questions_list)
                        .putExtra("maxCredit",sport_category.getMax_credits())
                        .putExtra("totalPlayers",sport_category.getMax_players())
                        .putExtra("category",sport_category.getCategory())
                        .putExtra("teamNumber",teamNumber)
                        .putExtra("challenge_id",challenge_id);
                startActivity(intent);


            }
        });
        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected = new ArrayList<>();
                for (PlayersGetSet data : list) {
                    if (data.isSelected())
                        selected.add(data);
                }
                // Each selected player whose role matches a position code gets that position's
                // name. This is every position checked against every selected player.
                for (PlayerPosition position: player_position) {
                    for (int j = 0; j <selected.size() ; j++) {
                        if(position.getCode().equals(selected.get(j).getRole()))
                        {
                            selected.get(j).setPosition_new(position.getName());
                        }
                    }

                }

                if(sport_category.getCategory()==null)
                {
                    sport_category.setCategory("cricket");

                }
                // Preview is given team number 0 rather than teamNumber.
                startActivity(new Intent(CreateOversTeamActivity.this, PreviewActivity.class)
                        .putParcelableArrayListExtra("selectedPlayers", selected)
                        .putParcelableArrayListExtra("player_position", player_position)
                        .putExtra("teamNumber", 0)
                        .putExtra("totalPlayers",sport_category.getMax_players())
                        .putExtra("maxCredit",sport_category.getMax_credits())
                        .putExtra("category",sport_category.getCategory()));

            }
        });

    }

    /**
     * Shows the progress dialog and enqueues a Retrofit call with the user's auth and the match
     * key. The callback dismisses the dialog and branches on the HTTP code: 200 builds the tabs,
     * 401 logs out, and anything else, like a network failure, offers a retry that calls this
     * method again.
     */
    void getPlayers() {
        progressDialog.show();

        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        Call<PlayersGetSet> call = api.getPlayers_overs(session.getUserAuth(), gv.getMatch_key());
        call.enqueue(new Callback<PlayersGetSet>() {
            @Override
            public void onResponse(Call<PlayersGetSet> call, Response<PlayersGetSet> response) {
                progressDialog.dismiss();

                if (response.code() == 200) {
                    try {
                          // Any exception inside this block, including a missing body or field, is
                          // logged and turned into a retry dialog.
                          list = response.body().getData();
                        sport_category = response.body().getSport_category();
                        player_position = sport_category.getPlayer_positions();
                        // With 11 max players this shows " /11" next to the live count.
                        maxPlayers.setText(" /" + sport_category.getMax_players());

                        // Buckets are refilled from empty on every load, so index i lines up with
                        // position i after a retry too.
                        listSinglePlayers.clear();
                        for (PlayerPosition pp : player_position) {
                            listSinglePlayers.add(new ArrayList<PlayersGetSet>());
                        }
                        // With position codes [A, B], a player whose role is B lands in bucket 1.
                        // A player whose role matches no code stays in list but joins no bucket.
                        for (int i = 0; i < player_position.size(); i++) {
                            for (PlayersGetSet player : list) {
                                if (player.getRole().equals(player_position.get(i).getCode())) {

                                    listSinglePlayers.get(i).add(player);

                                }
                            }
                        }

                        SectionPagerAdapter adapter = new SectionPagerAdapter(getSupportFragmentManager());
                        // Keeps up to four pages on each side of the current one alive instead of
                        // recreating them.
                        viewPager.setOffscreenPageLimit(4);
                        // setupWithViewPager listens for adapter changes, so the tabs are built
                        // once the adapter is set on the next line.
                        tab_layout.setupWithViewPager(viewPager);
                        viewPager.setAdapter(adapter);


                        // Gives each tab its index as id. This assumes one tab per position, which
                        // the adapter's count ensures.
                        for (int i = 0; i < player_position.size(); i++) {
                            tab_layout.getTabAt(i).setId(i);
                        }


                    } catch (Exception e) {
                        AppUtils.showLog(TAG, e.getMessage());
                        AppUtils.showRetryOption(CreateOversTeamActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPlayers();
                            }
                        });
                    }
                } else if (response.code() == 401) {
                    //Session timeout
                    AppUtils.customToast(CreateOversTeamActivity.this, "Session timeout...");
                    session.LogOut();

                    startActivity(new Intent(CreateOversTeamActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    AppUtils.showRetryOption(CreateOversTeamActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getPlayers();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<PlayersGetSet> call, Throwable t) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showRetryOption(CreateOversTeamActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPlayers();
                    }
                });
            }
        });
    }


    /**
     * One page per position, built from the data loaded by getPlayers.
     */
    public class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            PlayersOversFragment fragment = new PlayersOversFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("list", list);
            // The page gets the full player list as "list" and only its own position's bucket as
            // "list1".
            bundle.putParcelableArrayList("list1", listSinglePlayers.get(position));
             // Position rules with min 1, max 4 and full name X give the header "Pick 1-4 X".
             bundle.putString("text", "Pick " + player_position.get(position).getMin_players_per_team() + "-" + player_position.get(position).getMax_players_per_team() + " " + player_position.get(position).getFull_name());
            bundle.putInt("Max_Players", sport_category.getMax_players());
            bundle.putInt("MaxCredits", sport_category.getMax_credits());
            bundle.putString("playerCode", player_position.get(position).getCode());
            bundle.putParcelable("SportCategory", sport_category);
            bundle.putParcelableArrayList("player_position", player_position);

            fragment.setArguments(bundle);


            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the positions returned by the server.
            return player_position.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return player_position.get(position).getName();
        }
    }


}
