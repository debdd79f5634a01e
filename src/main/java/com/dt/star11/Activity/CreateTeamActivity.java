/*
 * Builds a new team, or edits an existing one, for the match whose key is held in GlobalVariables.
 * getPlayers fetches the players and the sport's rules, puts players with playing status 1 first
 * when any exist, and in edit mode marks the saved players, captain and vice-captain. It then
 * splits the players into one bucket per position and shows each bucket in its own PlayersFragment
 * tab through SectionPagerAdapter. Continue and Preview gather the players whose selected flag is
 * set and forward them with the sport's limits to CaptainActivity or PreviewActivity. Those
 * handlers rely on list, sport_category and player_position, which are assigned only by a
 * successful load.
 */
package com.dt.star11.Activity;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.RequestQueue;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Fragment.PlayersFragment;
import com.dt.star11.Pojo.MyTeamsPlayersGetSet;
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
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateTeamActivity extends AppCompatActivity {
    /**
     * The public static views and the instance field are assigned in onCreate, so they always
     * point at the most recently created activity.
     */
    public static Button btnPreview;
    int teamNumber;
    TextView maxPlayers;
    public static TextView leftPlayers;
    public static Activity instance;
    public static TextView leftAmount;
    ArrayList<PlayerPosition> player_position;
    public static Button btnContinue;
    public static TabLayout tab_layout;
    ViewPager viewPager;
    RequestQueue requestQueue;
    public static String sortBy = "selectionPercentage_desc";
    SportsData sport_category;
    public static LinearLayout counterll;
    Dialog progressDialog;
    public static TextView count1team;
    public static TextView count2team;
    TextView timeLeft;
    TextView team1, team2;
    ImageView team1Logo, team2Logo;
    String TAG = getClass().getSimpleName();
    /**
     * Rebuilt by getPlayers on every successful load, with one bucket per entry of
     * player_position.
     */
    ArrayList<ArrayList<PlayersGetSet>> listSinglePlayers = new ArrayList<>();
    ConnectionDetector cd;
    UserSessionManager session;
    ArrayList<PlayersGetSet> list, selected;
    GlobalVariables gv;
    String challenge_id = "";
    /**
     * Becomes 1 when any loaded player has playing status 1. It is never reset to 0, so a later
     * load still sorts once a status 1 player has been seen.
     */
    int checkStatus = 0;
    /**
     * True only when the caller passes "Edit" as true. It enables the preselection step in
     * getPlayers.
     */
    boolean edit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        instance = CreateTeamActivity.this;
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
        // The team number is used only in the title and forwarded to CaptainActivity.
        teamNumber = getIntent().getExtras().getInt("teamNumber");
        if(getIntent().hasExtra("Edit")) {
            edit = getIntent().getExtras().getBoolean("Edit");
        }
        ((TextView) findViewById(R.id.title)).setText("Create Team - " + teamNumber);
        timeLeft = findViewById(R.id.timeLeft);
        maxPlayers = findViewById(R.id.maxPlayers);
        team1 = findViewById(R.id.team1);
        team2 = findViewById(R.id.team2);


        team1Logo = findViewById(R.id.team1Logo);
        team2Logo = findViewById(R.id.team2Logo);

        team1.setText(gv.getTeam1_name());
        team2.setText(gv.getTeam2_name());
        // Starts a countdown to the match time held in GlobalVariables, shown in timeLeft.
        AppUtils.setCountDownTimer(this, gv.getMatch_time(), timeLeft);
        Picasso.get().load(gv.getTeam1_logo()).into(team1Logo);
        Picasso.get().load(gv.getTeam2_logo()).into(team2Logo);

        tab_layout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        counterll = findViewById(R.id.counterll);

        leftPlayers = findViewById(R.id.selectedPlayers);
        leftAmount = findViewById(R.id.credits);

        btnContinue = findViewById(R.id.btnContinue);
        btnPreview = findViewById(R.id.btnPreview);
        count1team = findViewById(R.id.count1team);
        count2team = findViewById(R.id.count2team);

        // When the caller passes no challenge id, it stays an empty string, and that empty string
        // is what gets forwarded to CaptainActivity.
        if(getIntent().hasExtra("challenge_id")) {
            challenge_id = getIntent().getExtras().getString("challenge_id");
        }

        // When offline, the error bar's action calls getPlayers without checking the connection. A
        // failed request then ends in onFailure's retry dialog.
        if (cd.isConnectingToInternet())
            getPlayers();
        else {
            AppUtils.showError_withAction(CreateTeamActivity.this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getPlayers();
                }
            });
        }


        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is rebuilt from scratch on every tap from the selected flags on
                // list, so deselected players never linger from an earlier tap.
                selected = new ArrayList<>();
                for (PlayersGetSet playersGetSet : list) {
                    if (playersGetSet.isSelected())
                        selected.add(playersGetSet);
                }
                // A missing category defaults to "cricket" on the shared sport_category object
                // before it is forwarded, so later taps see that value too.
                if (sport_category.getCategory() == null) {
                    sport_category.setCategory("cricket");
                }
                Intent intent = new Intent(CreateTeamActivity.this, CaptainActivity.class);
                intent.putParcelableArrayListExtra("selectedPlayers", selected);
                intent.putParcelableArrayListExtra("player_position", player_position);
                intent.putExtra("maxCredit", sport_category.getMax_credits()).putExtra("totalPlayers", sport_category.getMax_players()).putExtra("category", sport_category.getCategory()).putExtra("teamNumber", teamNumber).putExtra("challenge_id", challenge_id);
                startActivity(intent);
            }
        });

        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = new ArrayList<>();
                for (PlayersGetSet playersGetSet : list) {
                    if (playersGetSet.isSelected())
                        selected.add(playersGetSet);
                }
                // Each selected player gets the name of the position whose code equals its role. A
                // player whose role matches no code keeps its current position value.
                for (PlayerPosition positions : player_position) {
                    for (int j = 0; j < selected.size(); j++) {
                        if (positions.getCode().equals(selected.get(j).getRole()))
                            selected.get(j).setPosition_new(positions.getName());
                    }
                }
                if (sport_category.getCategory() == null) {
                    sport_category.setCategory("cricket");
                }
                // Preview always receives team number 0, whereas Continue forwards the real team
                // number.
                startActivity(new Intent(CreateTeamActivity.this, PreviewActivity.class).putParcelableArrayListExtra("selectedPlayers", selected).putParcelableArrayListExtra("player_position", player_position).putExtra("teamNumber", 0).putExtra("totalPlayers", sport_category.getMax_players()).putExtra("maxCredit", sport_category.getMax_credits()).putExtra("category", sport_category.getCategory()));
            }
        });
    }

    /**
     * Shows the progress dialog and sends the players request asynchronously with the user's auth
     * and the match key. Each callback branch dismisses the dialog before acting.
     */
    void getPlayers() {
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<PlayersGetSet> call = apiInterface.getPlayers(session.getUserAuth(), gv.getMatch_key());
        call.enqueue(new Callback<PlayersGetSet>() {
            @Override
            public void onResponse(Call<PlayersGetSet> call, final Response<PlayersGetSet> response) {
                progressDialog.dismiss();
                // The whole success path is inside the try, so any exception while reading the
                // body or building tabs ends in the retry dialog rather than a half-built screen.
                if (response.code() == 200) {
                    try {
                        list = response.body().getData();
                        for (PlayersGetSet playersGetSet : list) {
                            if (playersGetSet.getPlayingstatus() == 1)
                                checkStatus = 1;
                        }

                        if (checkStatus == 1) {
                            // Players in the announced lineup come first
                            Collections.sort(list, new Comparator<PlayersGetSet>() {
                                @Override
                                public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                                    // Sorts by playing status in descending order, so statuses [0,
                                    // 1, 0] become [1, 0, 0]. Collections.sort is stable, so
                                    // players with the same status keep their server order.
                                    return (o1.getPlayingstatus() > o2.getPlayingstatus() ? -1 : (o1.getPlayingstatus() < o2.getPlayingstatus() ? 1 : 0));
                                }
                            });
                        }
                        // The sport's limits and position list come from the same response body as
                        // the players.
                        sport_category = response.body().getSport_category();
                        player_position = sport_category.getPlayer_positions();

                        // A maximum of 11 shows as " /11" next to the selected count.
                        maxPlayers.setText(" /" + sport_category.getMax_players());

                        // In edit mode, each saved player's id is compared with every loaded
                        // player's id. A match is marked selected, and is also flagged captain or
                        // vice-captain when its id equals the captain or vice-captain id passed by
                        // the caller.
                        if(edit) {
                            ArrayList<MyTeamsPlayersGetSet> savedPlayers = getIntent().getParcelableArrayListExtra("PlayersFromTeam");
                            String captain_id = getIntent().getExtras().getString("captain_id");
                            String vicecaptain_id = getIntent().getExtras().getString("vicecaptain_id");


                            for (MyTeamsPlayersGetSet p : savedPlayers) {
                                for(int i = 0; i < list.size(); i++) {
                                    if(p.getId().equals(list.get(i).getPlayerid())) {
                                        list.get(i).setSelected(true);

                                        if(list.get(i).getPlayerid().equals(captain_id)) {
                                            list.get(i).setCaptain(true);
                                        }

                                        if(list.get(i).getPlayerid().equals(vicecaptain_id)) {
                                            list.get(i).setVicecaptain(true);
                                        }
                                    }
                                }
                            }
                        }

                        // Adds one bucket per position. Bucket i lines up with player_position i
                        // and feeds tab i. They are refilled from empty on every load, retries included.
                        listSinglePlayers.clear();
                        for (PlayerPosition playerPosition : player_position) {
                            listSinglePlayers.add(new ArrayList<PlayersGetSet>());
                        }
                        // Player i goes to a bucket when its role equals that position's code. A
                        // player whose role matches no code appears in no tab.
                        for (int i = 0; i < player_position.size(); i++) {
                            for (PlayersGetSet player : list) {
                                if (player.getRole().equals(player_position.get(i).getCode()))
                                    listSinglePlayers.get(i).add(player);
                            }
                        }

                        // Keeps up to four pages on each side of the current one alive, so
                        // switching tabs does not recreate their fragments.
                        viewPager.setOffscreenPageLimit(4);
                        // The TabLayout takes the pager before the adapter is set, and it fills
                        // its tabs from the adapter's page titles once the adapter arrives.
                        tab_layout.setupWithViewPager(viewPager);
                        viewPager.setAdapter(new SectionPagerAdapter(getSupportFragmentManager()));
                        // Tab i gets id i. This requires one tab per position, which holds because
                        // getCount returns the number of positions.
                        for (int i = 0; i < player_position.size(); i++) {
                            tab_layout.getTabAt(i).setId(i);
                        }
                    } catch (Exception e) {
                        AppUtils.showLog(TAG, e.getMessage());
                        AppUtils.showRetryOption(CreateTeamActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPlayers();
                            }
                        });
                    }
                } else if (response.code() == 401) {
                    AppUtils.customToast(CreateTeamActivity.this, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(CreateTeamActivity.this, LoginActivity.class));
                    CreateTeamActivity.this.finishAffinity();
                } else {
                    // Any other status code offers a retry, which runs the whole load again.
                    AppUtils.showRetryOption(CreateTeamActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getPlayers();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<PlayersGetSet> call, Throwable t) {
                // Network or parsing failures also dismiss the dialog and offer the same retry.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showRetryOption(CreateTeamActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPlayers();
                    }
                });
            }
        });
    }

    /**
     * Provides one page per position, with titles taken from the position names. It reads the
     * activity's fields, so it must be created only after getPlayers has filled them.
     */
    public class SectionPagerAdapter extends FragmentStatePagerAdapter {

        public SectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return player_position.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return player_position.get(position).getName();
        }

        /**
         * Each page receives the full player list, its own position bucket, and the sport's
         * limits. For a position with minimum 1 and maximum 4, the hint text is "Pick 1-4 "
         * followed by that position's full name.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment f = new PlayersFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList("list", list);
            args.putParcelableArrayList("list1", listSinglePlayers.get(position));
            args.putString("text", "Pick " + player_position.get(position).getMin_players_per_team() + "-" + player_position.get(position).getMax_players_per_team() + " " + player_position.get(position).getFull_name());
            args.putInt("Max_Players", sport_category.getMax_players());
            args.putInt("MaxCredits", sport_category.getMax_credits());
            args.putString("playerCode", player_position.get(position).getCode());
            args.putParcelable("SportCategory", sport_category);
            args.putParcelableArrayList("player_position",player_position);
            f.setArguments(args);
            return f;
        }
    }
}
