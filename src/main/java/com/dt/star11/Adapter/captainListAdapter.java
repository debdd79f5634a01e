/*
 * Builds the captain and vice-captain picker rows and keeps the host screen's Continue button in
 * step with the choice. Each getView inflates a new row and fills player details and team colours
 * from list and the GlobalVariables application object. It then marks the C or VC button from the
 * matching pickedTeam entry and wires the avatar and both buttons. A button click rewrites the
 * flags across pickedTeam and asks CaptainActivity.adapter to redraw, so every row is rebound and
 * Continue is worked out again.
 */
package com.dt.star11.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.dt.star11.Activity.CaptainActivity;
import com.dt.star11.Activity.PLayerDetailsActivity;
import com.dt.star11.Pojo.PlayersGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.GlobalVariables;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Rows for picking captain and vice-captain. list holds the players shown. pickedTeam is the picked
 * team, and its captain and vice-captain flags are the source of truth; the buttons change them in
 * place and every row shares them.
 */
public class captainListAdapter extends BaseAdapter {

    Context context;
    ArrayList<PlayersGetSet> list, pickedTeam;
    String category, homeTeamName;
    Button btnContinue;
    /**
     * The application object, cast from the context in the constructor; the cast throws unless the
     * application class is GlobalVariables. Every row reads both team names and colours from it.
     */
    GlobalVariables gv;

    public captainListAdapter(Context context, ArrayList<PlayersGetSet> list, ArrayList<PlayersGetSet> pickedTeam, String category, String homeTeamName) {
        this.context = context;
        this.list = list;
        this.pickedTeam = pickedTeam;
        this.category = category;
        this.homeTeamName=homeTeamName;
        gv = (GlobalVariables)context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row starts from the layout's default button look, and only the pickedTeam loop
        // below marks C or VC on it.
        View view = inflater.inflate(R.layout.captain_list, null);

        TextView captainButton = view.findViewById(R.id.captain);
        TextView viceCaptainButton = view.findViewById(R.id.vicecaptain);

        CircleImageView playerImage = view.findViewById(R.id.playerImage);
        TextView playerName = view.findViewById(R.id.playerName);
        TextView teamName = view.findViewById(R.id.teamName);
        TextView points = view.findViewById(R.id.points);
        TextView lastMatch = view.findViewById(R.id.lastMatch);

        TextView captainPercentage = view.findViewById(R.id.captainPercentage);
        TextView viceCaptainPercentage = view.findViewById(R.id.vicecaptainPercentage);

        // The context must be an Activity that contains btnContinue. Every row bind recomputes
        // that button's state from pickedTeam.
        btnContinue = ((Activity) context).findViewById(R.id.btnContinue);

        // An empty string means no captain or vice-captain was found; the Continue check below
        // relies on that.
        final String[] captainId = {""};
        final String[] viceCaptainId = {""};

        // The avatar tap sends the player id, the category given to the constructor and the
        // playing status, which is read at tap time.
        playerImage.setOnClickListener(view12 -> {
            int playingStatus = list.get(position).getPlayingstatus();

            context.startActivity(new Intent(context, PLayerDetailsActivity.class)
                    .putExtra("playerId", list.get(position).getPlayerid())
                    .putExtra("categoryName", category)
                    .putExtra("playingStatus", playingStatus));
        });

        //Assign Data
        playerName.setText(list.get(position).getName());
        points.setText(list.get(position).getPosition_new() + " | " + list.get(position).getPoints() + " Points");
        // Only the exact value "team1" takes team 1's name and colour; any other value falls to
        // team 2.
        if (list.get(position).getTeam().equals("team1")) {
            teamName.setText(gv.getTeam1_name());
            // An empty colour skips tinting and keeps the layout colours; any other value must
            // parse with Color.parseColor, e.g. "#RRGGBB", or it throws IllegalArgumentException.
            if (!gv.getTeam1Color().equals("")) {
                teamName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam1Color())));
                playerImage.setBorderColor(Color.parseColor(gv.getTeam1Color()));
                // Luminance runs from 0 for black to 1 for white; below 0.5 the tint counts as
                // dark and gets white text. E.g. #000080 scores about 0.016, so its text is white.
                if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam1Color())) < 0.5) {
                    teamName.setTextColor(context.getResources().getColor(R.color.white));
                } else{
                    teamName.setTextColor(context.getResources().getColor(R.color.text_color));
                }

            }
        }else{
            teamName.setText(gv.getTeam2_name());
            if (!gv.getTeam2Color().equals("")) {
                teamName.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(gv.getTeam2Color())));
                playerImage.setBorderColor(Color.parseColor(gv.getTeam2Color()));
                if (ColorUtils.calculateLuminance(Color.parseColor(gv.getTeam2Color())) < 0.5) {
                    teamName.setTextColor(context.getResources().getColor(R.color.white));
                } else{
                    teamName.setTextColor(context.getResources().getColor(R.color.text_color));
                }

            }
        }

        captainPercentage.setText(list.get(position).getCaptain_selection_percentage() + "%");
        viceCaptainPercentage.setText(list.get(position).getVice_captain_selection_percentage() + "%");

        // Status 1 shows Announced in green, 0 shows unannounced in red, and any other value
        // leaves the label blank.
        if (list.get(position).getPlayingstatus() == 1) {
            lastMatch.setText("Announced");
            lastMatch.setTextColor(ContextCompat.getColor(context, R.color.green_color));
        } else if (list.get(position).getPlayingstatus() == 0) {
            lastMatch.setText("unannounced");
            lastMatch.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            lastMatch.setText("");
        }

        //image
        if (list.get(position).getImage() != null) {
            if (!list.get(position).getImage().equals("")) {
                Picasso.get().load(list.get(position).getImage()).into(playerImage);
            }
        }

        //selected player show
        for (int i = 0; i < pickedTeam.size(); i++) {
            if (list.get(position).getP_id() == pickedTeam.get(i).getP_id() && pickedTeam.get(i).isVicecaptain()) {
                viceCaptainButton.setText("VC");
                viceCaptainButton.setBackgroundResource(R.drawable.captain_selected);
                viceCaptainButton.setTextColor(context.getColor(R.color.white));
                captainButton.setBackgroundResource(R.drawable.captain_deselected);
                captainButton.setTextColor(context.getColor(R.color.blue_text_color));
            } else if (list.get(position).getP_id() == pickedTeam.get(i).getP_id() && pickedTeam.get(i).isCaptain()) {
                captainButton.setText("C");
                captainButton.setBackgroundResource(R.drawable.captain_selected);
                captainButton.setTextColor(context.getColor(R.color.white));
                viceCaptainButton.setBackgroundResource(R.drawable.captain_deselected);
                viceCaptainButton.setTextColor(context.getColor(R.color.blue_text_color));
            }
        }

        // Collects the chosen ids; if several entries were flagged, the last one in pickedTeam
        // wins, and because of the else a captain is never also read as vice-captain.
        for (PlayersGetSet player : pickedTeam) {
            if (player.isCaptain()) {
                captainId[0] = String.valueOf(player.getP_id());
            } else if (player.isVicecaptain()) {
                viceCaptainId[0] = String.valueOf(player.getP_id());
            }
        }

        // Makes this row's player the only captain: every other entry loses the flag, and the
        // match also drops vice-captain. If the player is not in pickedTeam, every captain flag is
        // cleared.
        captainButton.setOnClickListener(view1 -> {

            for (int i = 0; i < pickedTeam.size(); i++) {
                if (list.get(position).getP_id() != pickedTeam.get(i).getP_id()) {
                    pickedTeam.get(i).setCaptain(false);
                } else {
                    pickedTeam.get(i).setCaptain(true);
                    pickedTeam.get(i).setVicecaptain(false);
                }
            }

            // Redrawing through the static field rebinds all rows, which repaints the buttons and
            // reruns the Continue check; it relies on that field holding the adapter that shows
            // these rows.
            CaptainActivity.adapter.notifyDataSetChanged();
        });

        // Mirror of the captain click. Example: tapping VC on the current captain leaves no
        // captain, so Continue stays off until a new captain is picked.
        viceCaptainButton.setOnClickListener(view1 -> {

            for (int i = 0; i < pickedTeam.size(); i++) {
                if (list.get(position).getP_id() != pickedTeam.get(i).getP_id()) {
                    pickedTeam.get(i).setVicecaptain(false);
                } else {
                    pickedTeam.get(i).setVicecaptain(true);
                    pickedTeam.get(i).setCaptain(false);
                }
            }

            CaptainActivity.adapter.notifyDataSetChanged();
        });


        // Continue is enabled only when both ids are found and differ, e.g. captain 7 with
        // vice-captain 12. Clearing the tint then lets the button's own background show.
        if (!captainId[0].equals("") && !viceCaptainId[0].equals("")) {
            if (!captainId[0].equals(viceCaptainId[0])) {
                btnContinue.setBackgroundTintList(null);
                btnContinue.setEnabled(true);
                btnContinue.setTextColor(context.getColor(R.color.black));
            } else {
                btnContinue.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.colorAccent_disabled)));
                btnContinue.setEnabled(false);
                btnContinue.setTextColor(context.getColor(R.color.black));
            }
        } else {
            btnContinue.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.colorAccent_disabled)));
            btnContinue.setEnabled(false);
            btnContinue.setTextColor(context.getColor(R.color.black));
        }

        return view;
    }
}
