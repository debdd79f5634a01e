/*
 * Shows one player's stats for the current match. onCreate reads the player id and announced
 * status from the intent. It calls getDetails when a connection exists; otherwise it shows a
 * flashbar whose action calls getDetails. getDetails calls PlayerStats with the session token, the
 * player id and gv's match key. On success it fills name, team, role, credits, points and image. A
 * 401 logs the user out, and any other outcome offers a retry.
 */
package com.dt.star11.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.andrognito.flashbar.Flashbar;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Pojo.PlayerStatsGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Details of one player of the match held in gv (getPlayerInfo).
 */
public class PLayerDetailsActivity extends AppCompatActivity {
    /**
     * The id is read once from the "playerId" extra, so every retry requests the same player.
     */
    String playerId;
    Dialog progressDialog;
    UserSessionManager session;
    GlobalVariables gv;
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_details);
        // GlobalVariables supplies the match key sent with the stats request.
        gv = (GlobalVariables) getApplicationContext();
        session = new UserSessionManager(getApplicationContext());
        progressDialog = AppUtils.getProgressDialog(this);

        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.title)).setText("Player Details");
        playerId = getIntent().getStringExtra("playerId");

        TextView playingStatus = findViewById(R.id.playingStatus);
        // The status defaults to 0, so a missing extra shows "unannounced". Values other than 0
        // and 1 leave the text from the layout.
        int status = getIntent().getIntExtra("playingStatus", 0);
        if (status == 1) {
            playingStatus.setText("Announced");
            playingStatus.setTextColor(ContextCompat.getColor(this, R.color.green_color));
        } else if (status == 0) {
            playingStatus.setText("unannounced");
            playingStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
        }

        // Connectivity is checked only here. The flashbar action and the retry dialogs call
        // getDetails without checking again.
        if (new ConnectionDetector(getApplicationContext()).isConnectingToInternet())
            getDetails();
        else {
            AppUtils.showError_withAction(this, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getDetails();
                }
            });
        }
    }

    void getDetails() {
        progressDialog.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The PlayerStatsGetSet response wraps its payload in getData(), which returns the same
        // type.
        Call<PlayerStatsGetSet> call = apiInterface.PlayerStats(session.getUserAuth(), playerId, gv.getMatch_key());
        call.enqueue(new Callback<PlayerStatsGetSet>() {
            @Override
            public void onResponse(Call<PlayerStatsGetSet> call, Response<PlayerStatsGetSet> response) {
                progressDialog.dismiss();
                // Only an exact 200 fills the views. Any other code except 401, including other
                // 2xx codes, goes to the retry branch.
                if (response.code() == 200) {
                    try {
                        // A null body or null data throws inside this try and leads to the retry
                        // dialog.
                        PlayerStatsGetSet data = response.body().getData();
                        ((TextView) findViewById(R.id.playerName)).setText(data.getName());
                        ((TextView) findViewById(R.id.teamName)).setText(data.getTeam());
                        ((TextView) findViewById(R.id.role)).setText("Role: " + data.getRole());
                        ((TextView) findViewById(R.id.credit)).setText("Credits: " + data.getCredit());
                        ((TextView) findViewById(R.id.points)).setText("Total points: " + data.getPoints());
                        // Picasso rejects an empty path, hence this check. Without a URL the
                        // ImageView keeps the image from its layout.
                        if (data.getImage() != null && !data.getImage().equals("")) {
                            Picasso.get().load(data.getImage()).into((ImageView) findViewById(R.id.playerImage));
                        }
                    } catch (Exception e) {
                        AppUtils.showLog(TAG, e.getMessage());
                        AppUtils.showRetryOption(PLayerDetailsActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getDetails();
                            }
                        });
                    }
                } else if (response.code() == 401) {
                    // A 401 clears the session, opens login and finishes this activity together
                    // with those below it in the task.
                    AppUtils.customToast(PLayerDetailsActivity.this, "Session timeout...");
                    session.LogOut();
                    startActivity(new Intent(PLayerDetailsActivity.this, LoginActivity.class));
                    finishAffinity();
                } else {
                    AppUtils.showRetryOption(PLayerDetailsActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getDetails();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<PlayerStatsGetSet> call, Throwable t) {
                // Retrofit calls onFailure for network errors and failed conversion. Both offer
                // the same retry as a bad status.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showRetryOption(PLayerDetailsActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getDetails();
                    }
                });
            }
        });
    }
}
