/*
 * Renders one position tab of the create-team player picker and enforces the team rules when a row
 * is tapped. Selection lives on the PlayersGetSet objects themselves. A tap flips isSelected on
 * the row's player, and every count is then recomputed from the full list, so a tabList row counts
 * only if it is the same object held in list. refusal and countIn read that shared state before a
 * pick. updateTeam then writes the counts, remaining credits, progress cells, tab titles and
 * button states into CreateTeamActivity's static views, which must exist before the adapter is
 * built.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dt.star11.Activity.CreateTeamActivity;
import com.dt.star11.Pojo.PlayerPosition;
import com.dt.star11.Pojo.PlayersGetSet;
import com.dt.star11.Pojo.SportsData;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.GlobalVariables;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Players of one position tab. list is the whole match list (its isSelected flags are the team),
 * tabList the rows shown. A tap picks or drops a player under the team's rules and refreshes
 * CreateTeamActivity's counters.
 */
public class PlayerListAdapter extends BaseAdapter {

    Context context;
    /**
     * tabList holds the rows of this tab only. list is the whole squad and is scanned for every
     * count and credit total.
     */
    ArrayList<PlayersGetSet> list, tabList;
    /**
     * Holds one entry per position, in the same order as the tabs, since updateTeam titles tab i
     * from entry i.
     */
    ArrayList<PlayerPosition> player_position;
    /**
     * maxPlayers caps the team size and sets the number of counter cells. maxCredits caps the
     * summed credits of the selected players.
     */
    int maxPlayers, maxCredits;
    SportsData sportsData;
    GlobalVariables gv;

    public PlayerListAdapter(Context context, ArrayList<PlayersGetSet> list, ArrayList<PlayersGetSet> tabList, int maxPlayers, ArrayList<PlayerPosition> player_position, int maxCredits, SportsData sportsData) {
        this.context = context;
        this.list = list;
        this.tabList = tabList;
        this.maxPlayers = maxPlayers;
        this.player_position = player_position;
        this.maxCredits = maxCredits;
        this.sportsData = sportsData;
        gv = (GlobalVariables) context.getApplicationContext();
        // Posted, so that the tabs exist when a page is built while the pager is being filled.
        CreateTeamActivity.tab_layout.post(this::updateTeam);
    }

    @Override
    public int getCount() {
        return tabList.size();
    }

    @Override
    public Object getItem(int position) {
        return tabList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so each row is built from the player's current
        // state.
        View view = LayoutInflater.from(context).inflate(R.layout.player_list_single, parent, false);
        PlayersGetSet player = tabList.get(position);

        ImageView playerImage = view.findViewById(R.id.playerImage);
        TextView playingStatus = view.findViewById(R.id.playingStatus);
        TextView addRemove = view.findViewById(R.id.addRemove);
        ((TextView) view.findViewById(R.id.playerName)).setText(player.getName());
        ((TextView) view.findViewById(R.id.teamName)).setText(player.getTeam().equals("team1") ? gv.getTeam1_name() : gv.getTeam2_name());
        ((TextView) view.findViewById(R.id.selectedBy)).setText("Sel by " + player.getPlayer_selection_percentage() + "%");
        ((TextView) view.findViewById(R.id.points)).setText("" + player.getPoints());
        ((TextView) view.findViewById(R.id.credit)).setText("" + player.getCredit());

        // Only 1 and 0 are handled. Any other playing status leaves the layout's default text and
        // icon.
        if (player.getPlayingstatus() == 1) {
            playingStatus.setText("Announced");
            playingStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.green_light), null, null, null);
        } else if (player.getPlayingstatus() == 0) {
            playingStatus.setText("Unannounced");
            playingStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getDrawable(R.drawable.red_light), null, null, null);
        }

        // A null or empty image path skips Picasso and leaves the ImageView as inflated.
        if (player.getImage() != null && !player.getImage().equals("")) {
            Picasso.get().load(player.getImage()).into(playerImage);
        }

        if (player.isSelected()) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.light_bg));
            addRemove.setText("-");
            addRemove.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        } else {
            addRemove.setText("+");
            addRemove.setBackgroundColor(ContextCompat.getColor(context, R.color.green_color));
        }

        // Dropping a player is always allowed; only a pick goes through refusal. A refused pick
        // shows the reason and returns with nothing changed.
        view.setOnClickListener(v -> {
            if (player.isSelected()) {
                player.setSelected(false);
            } else {
                String refusal = refusal(player);
                if (refusal != null) {
                    AppUtils.showError(parent.getContext(), refusal);
                    return;
                }
                player.setSelected(true);
            }
            // updateTeam refreshes the counters first. notifyDataSetChanged then redraws the rows,
            // so the +/- button and the highlight follow the new flags.
            updateTeam();
            notifyDataSetChanged();
        });
        return view;
    }

    /**
     * Why the player cannot join the team, or null when he can: the team is full, the credits run
     * out, his position is full, or the slots left are needed for other positions' minimums.
     */
    String refusal(PlayersGetSet player) {
        // Counts and credits come from the whole list, not just this tab.
        int count = 0;
        double credits = 0;
        for (PlayersGetSet p : list) {
            if (p.isSelected()) {
                count++;
                credits += p.getCredit();
            }
        }
        // The checks run in order: team size, credits, the player's own position maximum, then the
        // other positions' minimums. The first one that fails is the reason returned.
        if (count >= maxPlayers) {
            return "You can select only " + maxPlayers + " players";
        }
        // Only a strictly greater total fails. With 92.5 of 100 used, a 7.5-credit player fits
        // exactly and an 8-credit player is refused.
        if (credits + player.getCredit() > maxCredits) {
            return "Not enough credits left to pick " + player.getName();
        }
        int needed = 0;
        PlayerPosition missing = null;
        // needed sums the shortfall of every other position below its minimum. The player's own
        // position adds nothing, because he would fill it.
        for (PlayerPosition position : player_position) {
            int inPosition = countIn(position);
            if (position.getCode().equals(player.getRole())) {
                if (inPosition >= position.getMax_players_per_team()) {
                    return "You can select only " + position.getMax_players_per_team() + " " + position.getFull_name();
                }
            } else if (inPosition < position.getMin_players_per_team()) {
                needed += position.getMin_players_per_team() - inPosition;
                missing = position;
            }
        }
        // Example with 11 players: 8 chosen, wicket-keepers at 0 of a minimum 1 and bowlers at 1
        // of a minimum 3 give needed = 3. Then 8 + 1 + 3 = 12 refuses a batsman. missing is the
        // last short position in list order. It is non-null here: count is below maxPlayers, so
        // the sum can only pass maxPlayers when needed is positive.
        if (count + 1 + needed > maxPlayers) {
            return "Pick at least " + missing.getMin_players_per_team() + " " + missing.getFull_name();
        }
        return null;
    }

    /**
     * Counts the selected players in the whole list whose role equals the position's code.
     */
    int countIn(PlayerPosition position) {
        int count = 0;
        for (PlayersGetSet p : list) {
            if (p.isSelected() && position.getCode().equals(p.getRole()))
                count++;
        }
        return count;
    }

    /**
     * Recomputes the team summary from list and writes it into CreateTeamActivity's static views.
     * It runs once after construction and again after every pick or drop.
     */
    void updateTeam() {
        int count = 0, team1 = 0;
        double credits = 0;
        for (PlayersGetSet p : list) {
            if (p.isSelected()) {
                count++;
                credits += p.getCredit();
                if (p.getTeam().equals("team1"))
                    team1++;
            }
        }
        CreateTeamActivity.leftPlayers.setText("" + count);
        // Remaining credits are kept as a double, so 100 minus 92.5 shows 7.5.
        CreateTeamActivity.leftAmount.setText("" + (maxCredits - credits));
        CreateTeamActivity.count1team.setText("" + team1);
        // Team 2's count is the rest of the selection.
        CreateTeamActivity.count2team.setText("" + (count - team1));

        // The counter is rebuilt each time as maxPlayers equal-weight cells, with the first count
        // green and the rest grey. With 7 of 11 picked, that is 7 green and 4 grey.
        CreateTeamActivity.counterll.removeAllViews();
        for (int i = 0; i < maxPlayers; i++) {
            View cell = new View(context);
            cell.setBackgroundColor(ContextCompat.getColor(context, i < count ? R.color.green_color : R.color.grey));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 0, 1, 0);
            CreateTeamActivity.counterll.addView(cell, params);
        }

        // The team is valid only with exactly maxPlayers chosen and every position at or above its
        // minimum. Both buttons follow this flag.
        boolean valid = count == maxPlayers;
        for (int i = 0; i < player_position.size(); i++) {
            int inPosition = countIn(player_position.get(i));
            if (inPosition < player_position.get(i).getMin_players_per_team())
                valid = false;
            // getTabAt(i) needs a tab for every position index. The constructor's posted first
            // call waits until the tabs have been added.
            CreateTeamActivity.tab_layout.getTabAt(i).setText(player_position.get(i).getName() + " (" + inPosition + ")");
        }
        CreateTeamActivity.btnContinue.setEnabled(valid);
        CreateTeamActivity.btnPreview.setEnabled(valid);
    }
}
