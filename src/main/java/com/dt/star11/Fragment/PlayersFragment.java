/*
 * Shows one tab of selectable players and lets the user reorder it by points, credits or selection
 * percentage, keeping every players tab in the same order. The host passes the lists and limits as
 * arguments, which onCreate reads. onCreateView first applies the order saved in the static
 * CreateTeamActivity.sortBy, then moves players with playing status 1 ahead, then attaches a
 * PlayerListAdapter. A header tap flips that column's direction, sorts tabList, stores the key in
 * CreateTeamActivity.sortBy and broadcasts it under the "SortBy" action. Each registered tab, this
 * one included, then re-sorts its own tabList in mMessageReceiver and rebuilds its adapter.
 */
package com.dt.star11.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dt.star11.Activity.CreateTeamActivity;
import com.dt.star11.Adapter.PlayerListAdapter;
import com.dt.star11.Pojo.PlayerPosition;
import com.dt.star11.Pojo.PlayersGetSet;
import com.dt.star11.Pojo.SportsData;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PlayersFragment extends Fragment {

    /**
     * Set from getActivity() in onCreateView and used for every adapter and every
     * LocalBroadcastManager lookup, so registering and unregistering the receiver reach the same
     * manager.
     */
    Context context;

    /**
     * Sorting here only ever reorders tabList. list is passed to the adapter unchanged.
     */
    ArrayList<PlayersGetSet> list;
    ArrayList<PlayersGetSet> list1;
    /**
     * Read from the same "list1" argument as list1. This is the list that every sort reorders and
     * that the adapter shows in order.
     */
    ArrayList<PlayersGetSet> tabList;
    /**
     * Passed through unchanged to every PlayerListAdapter built here, along with Max_Players,
     * MaxCredits and SportCategory.
     */
    ArrayList<PlayerPosition> player_position;
    String TAG = "PlayersFragment";

    String title_text;
    TextView selectionText;

    int Max_Players;
    int MaxCredits;
    /**
     * Becomes 1 once any player in tabList has playing status 1 and is never set back to 0 in this
     * class, so it stays 1 for the life of the instance.
     */
    int checkStatus = 0;

    SportsData SportCategory;
    ListView playersList;
    LinearLayout players, points, credits;
    TextView playerIcon, pointsIcon, creditsIcon;
    /**
     * Each holds that column's current direction, and the next tap on the column sorts the other
     * way. "asc" or "desc" is used for credits and points; "a" (ascending) or "z" (descending) is
     * used for selection percentage under the players header.
     */
    String sortByCredit = "asc", sortByPoint = "asc", sortByName = "z";


    /**
     * Reads the host's arguments. With no arguments every field stays null, and onCreateView then
     * fails on tabList and title_text.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            list = getArguments().getParcelableArrayList("list");
            list1 = getArguments().getParcelableArrayList("list1");
            tabList = getArguments().getParcelableArrayList("list1");
            title_text = getArguments().getString("text");
            Max_Players = getArguments().getInt("Max_Players");
            MaxCredits = getArguments().getInt("MaxCredits");
            SportCategory = getArguments().getParcelable("SportCategory");
            player_position = getArguments().getParcelableArrayList("player_position");
            // Both sizes are logged, so when arguments exist, "list" and "list1" must both be
            // present or these lines throw.
            AppUtils.showLog(TAG, "list size : " + list.size());
            AppUtils.showLog(TAG, "list1 size : " + list1.size());
        }
    }

    // Applies a sort order chosen in another players tab to this list
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without a "sortBy" extra are ignored. A value matching no branch leaves
            // tabList as it is but still rebuilds the adapter. Only the chosen key is applied
            // here, so the line-up-first ordering done in onCreateView is not repeated.
            if (intent.hasExtra("sortBy")){
                String sortBy=intent.getStringExtra("sortBy");
                if(sortBy.equals("selectionPercentage_desc")) {
                    Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                            // Descending. For percentages 40, 75, 10 the order becomes 75, 40, 10.
                            // Ties return 0, and Collections.sort is stable, so tied players keep
                            // their earlier order.
                            return o1.getPlayer_selection_percentage() > o2.getPlayer_selection_percentage() ? -1 : (o1.getPlayer_selection_percentage() < o2.getPlayer_selection_percentage()) ? 1 : 0;
                        }
                    });
                    pointsIcon.setText("");
                    creditsIcon.setText("");
                    sortByName = "z";
                    // Html.fromHtml turns the entity into an arrow character. Throughout, an up
                    // arrow marks descending and a down arrow marks ascending.
                    playerIcon.setText(Html.fromHtml("&#x2191;"));

                }else if(sortBy.equals("selectionPercentage_asc")) {
                    Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                            // The operands are swapped compared with the descending case, which
                            // makes this ascending: 40, 75, 10 becomes 10, 40, 75.
                            return o2.getPlayer_selection_percentage() > o1.getPlayer_selection_percentage() ? -1 : (o2.getPlayer_selection_percentage() < o1.getPlayer_selection_percentage()) ? 1 : 0;
                        }
                    });
                    pointsIcon.setText("");
                    creditsIcon.setText("");
                    // Recording "a" means the next tap on the players header sorts descending.
                    sortByName = "a";
                    playerIcon.setText(Html.fromHtml("&#x2193;"));

                }else if(sortBy.equals("credit_asc")){
                    Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                            // Ascending by credit. For credits 9, 7, 8 the order becomes 7, 8, 9.
                            return o1.getCredit() < o2.getCredit() ? -1 : (o1.getCredit() > o2.getCredit()) ? 1 : 0;
                        }
                    });
                    pointsIcon.setText("");
                    playerIcon.setText("");
                    // Recording "asc" means the next tap on the credits header sorts descending.
                    sortByCredit = "asc";
                    creditsIcon.setText(Html.fromHtml("&#x2193;"));

                }else if (sortBy.equals("credit_desc")){
                    Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                            return o1.getCredit() > o2.getCredit() ? -1 : (o1.getCredit() < o2.getCredit()) ? 1 : 0;
                        }
                    });
                    pointsIcon.setText("");
                    playerIcon.setText("");
                    sortByCredit = "desc";
                    creditsIcon.setText(Html.fromHtml("&#x2191;"));

                }else if (sortBy.equals("points_asc")){
                    Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                            // Ascending by points. For points 30, 5, 12 the order becomes 5, 12,
                            // 30.
                            return o1.getPoints() < o2.getPoints() ? -1 : (o1.getPoints() > o2.getPoints()) ? 1 : 0;
                        }
                    });
                    playerIcon.setText("");
                    creditsIcon.setText("");
                    sortByPoint = "asc";
                    pointsIcon.setText(Html.fromHtml("&#x2193;"));

                }else if (sortBy.equals("points_desc")){
                    Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                            return o1.getPoints() > o2.getPoints() ? -1 : (o1.getPoints() < o2.getPoints()) ? 1 : 0;
                        }
                    });
                    playerIcon.setText("");
                    creditsIcon.setText("");
                    sortByPoint = "desc";
                    pointsIcon.setText(Html.fromHtml("&#x2191;"));
                }
                // A new adapter is built so the list shows tabList in its new order.
                playersList.setAdapter(new PlayerListAdapter(context, list, tabList, Max_Players, player_position, MaxCredits, SportCategory));
            }
        }
    };

     /**
      * The views must be looked up before sorting, because each sort branch writes to the icon
      * TextViews. The stored sort goes first and the playing-status sort second, so the line-up
      * split sits on top of the chosen order.
      */
     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_players, container, false);
        // Needs to be set before registerReceiver and before any adapter is built, since both use
        // it.
        context = getActivity();

        playersList = view.findViewById(R.id.playersList);
        players = view.findViewById(R.id.players);
        points = view.findViewById(R.id.points);
        credits = view.findViewById(R.id.credits);
        playerIcon = view.findViewById(R.id.playerIcon);
        pointsIcon = view.findViewById(R.id.pointsIcon);
        creditsIcon = view.findViewById(R.id.creditsIcon);
        selectionText = view.findViewById(R.id.selectionText);
        selectionText.setText(title_text);
        // Registers on every onCreateView under the "SortBy" action, the same action the header
        // taps send; onDestroyView unregisters it.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver,
                new IntentFilter("SortBy"));

        // Restores the order last chosen in any tab, so a tab whose view is created later matches
        // the others. CreateTeamActivity.sortBy must not be null here. If it matches no branch,
        // tabList keeps its argument order.
        if(CreateTeamActivity.sortBy.equals("selectionPercentage_desc")) {
            Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                    return o1.getPlayer_selection_percentage() > o2.getPlayer_selection_percentage() ? -1 : (o1.getPlayer_selection_percentage() < o2.getPlayer_selection_percentage()) ? 1 : 0;
                }
            });
            pointsIcon.setText("");
            creditsIcon.setText("");
            sortByName = "z";
            playerIcon.setText(Html.fromHtml("&#x2191;"));

        }else if(CreateTeamActivity.sortBy.equals("selectionPercentage_asc")) {
            Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                    return o2.getPlayer_selection_percentage() > o1.getPlayer_selection_percentage() ? -1 : (o2.getPlayer_selection_percentage() < o1.getPlayer_selection_percentage()) ? 1 : 0;
                }
            });
            pointsIcon.setText("");
            creditsIcon.setText("");
            sortByName = "a";
            playerIcon.setText(Html.fromHtml("&#x2193;"));

        }else if(CreateTeamActivity.sortBy.equals("credit_asc")){
            Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                    return o1.getCredit() < o2.getCredit() ? -1 : (o1.getCredit() > o2.getCredit()) ? 1 : 0;
                }
            });
            pointsIcon.setText("");
            playerIcon.setText("");
            sortByCredit = "asc";
            creditsIcon.setText(Html.fromHtml("&#x2193;"));

        }else if (CreateTeamActivity.sortBy.equals("credit_desc")){
            Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                    return o1.getCredit() > o2.getCredit() ? -1 : (o1.getCredit() < o2.getCredit()) ? 1 : 0;
                }
            });
            pointsIcon.setText("");
            playerIcon.setText("");
            sortByCredit = "desc";
            creditsIcon.setText(Html.fromHtml("&#x2191;"));

        }else if (CreateTeamActivity.sortBy.equals("points_asc")){
            Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                    return o1.getPoints() < o2.getPoints() ? -1 : (o1.getPoints() > o2.getPoints()) ? 1 : 0;
                }
            });
            playerIcon.setText("");
            creditsIcon.setText("");
            sortByPoint = "asc";
            pointsIcon.setText(Html.fromHtml("&#x2193;"));

        }else if (CreateTeamActivity.sortBy.equals("points_desc")){
            Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                    return o1.getPoints() > o2.getPoints() ? -1 : (o1.getPoints() < o2.getPoints()) ? 1 : 0;
                }
            });
            playerIcon.setText("");
            creditsIcon.setText("");
            sortByPoint = "desc";
            pointsIcon.setText(Html.fromHtml("&#x2191;"));
        }

        // Players in the announced line-up go first
        for (final PlayersGetSet player:tabList){
            if (player.getPlayingstatus()==1){
                checkStatus=1;
            }
        }
        if (checkStatus==1){
            // Descending by playing status, and stable, so the order from the sort above is kept
            // inside each group. For example, points order A(0), B(1), C(0), D(1) becomes B, D, A,
            // C.
            Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                @Override
                public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                    return o1.getPlayingstatus() > o2.getPlayingstatus() ? -1 : (o1.getPlayingstatus() < o2.getPlayingstatus()) ? 1 : 0;
                }
            });
        }

        playersList.setAdapter(new PlayerListAdapter(context, list, tabList, Max_Players, player_position, MaxCredits, SportCategory));


        points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerIcon.setText("");
                creditsIcon.setText("");
                // "asc" is the current direction, so this tap sorts descending. For points 5, 12,
                // 30 the order becomes 30, 12, 5.
                if(sortByPoint.equals("asc")) {
                    Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                            return o1.getPoints() > o2.getPoints() ? -1 : (o1.getPoints() < o2.getPoints()) ? 1 : 0;
                        }
                    });
                    sortByPoint = "desc";
                    pointsIcon.setText(Html.fromHtml("&#x2191;"));
                    // Stored in the static field so tabs whose views are created later start with
                    // this key in onCreateView.
                    CreateTeamActivity.sortBy="points_desc";
                }else {
                    Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                            return o1.getPoints() < o2.getPoints() ? -1 : (o1.getPoints() > o2.getPoints()) ? 1 : 0;
                        }
                    });
                    sortByPoint = "asc";
                    pointsIcon.setText(Html.fromHtml("&#x2193;"));
                    CreateTeamActivity.sortBy="points_asc";
                }
                // Every registered tab, this one included, re-sorts its own tabList to the same key.
                Intent intent=new Intent("SortBy");
                intent.putExtra("sortBy",CreateTeamActivity.sortBy);
                // LocalBroadcastManager delivers on the main thread after this handler returns.
                // The adapter set on the next line is therefore replaced once more when this tab's
                // own receiver runs.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                playersList.setAdapter(new PlayerListAdapter(context, list, tabList, Max_Players, player_position, MaxCredits, SportCategory));
            }
        });

        // Same toggle as the points header, using credit. If the current direction is "asc",
        // credits 7, 8, 9 become 9, 8, 7.
        credits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerIcon.setText("");
                pointsIcon.setText("");
                if (sortByCredit.equals("asc")) {
                    Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                            return o1.getCredit() > o2.getCredit() ? -1 : (o1.getCredit() < o2.getCredit()) ? 1 : 0;
                        }
                    });
                    sortByCredit = "desc";
                    creditsIcon.setText(Html.fromHtml("&#x2191;"));
                    CreateTeamActivity.sortBy="credit_desc";
                } else {
                    Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                            return o1.getCredit() < o2.getCredit() ? -1 : (o1.getCredit() > o2.getCredit()) ? 1 : 0;
                        }
                    });
                    sortByCredit = "asc";
                    creditsIcon.setText(Html.fromHtml("&#x2193;"));
                    CreateTeamActivity.sortBy="credit_asc";
                }
                Intent intent=new Intent("SortBy");
                intent.putExtra("sortBy",CreateTeamActivity.sortBy);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                playersList.setAdapter(new PlayerListAdapter(context, list, tabList, Max_Players, player_position, MaxCredits, SportCategory));
            }
        });

        // Sorts by selection percentage, not by name, even though the header and field are named
        // for players. "a" flips to descending and any other value flips to ascending.
        players.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pointsIcon.setText("");
                creditsIcon.setText("");
                if (sortByName.equals("a")) {
                    Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                            return o1.getPlayer_selection_percentage() > o2.getPlayer_selection_percentage() ? -1 : (o1.getPlayer_selection_percentage() < o2.getPlayer_selection_percentage()) ? 1 : 0;
                        }
                    });
                    CreateTeamActivity.sortBy="selectionPercentage_desc";
                    sortByName = "z";
                    playerIcon.setText(Html.fromHtml("&#x2191;"));
                } else {
                    Collections.sort(tabList, new Comparator<PlayersGetSet>() {
                        @Override
                        public int compare(PlayersGetSet o1, PlayersGetSet o2) {
                            // Ascending: percentages 75, 40, 10 become 10, 40, 75.
                            return o1.getPlayer_selection_percentage() < o2.getPlayer_selection_percentage() ? -1 : (o1.getPlayer_selection_percentage() > o2.getPlayer_selection_percentage()) ? 1 : 0;
                        }
                    });
                    CreateTeamActivity.sortBy="selectionPercentage_asc";
                    sortByName = "a";
                    playerIcon.setText(Html.fromHtml("&#x2193;"));
                }
                Intent intent=new Intent("SortBy");
                intent.putExtra("sortBy",CreateTeamActivity.sortBy);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                playersList.setAdapter(new PlayerListAdapter(context, list, tabList, Max_Players, player_position, MaxCredits, SportCategory));
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters with the same context used at registration. This pairs with the registration
        // in each onCreateView call, so a recreated view does not leave a second receiver
        // registered.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
        super.onDestroyView();
    }
}
