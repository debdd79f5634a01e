/*
 * Fills an expandable list with one group per Datum in list, and gives every group exactly one
 * child. The group row shows the team's short name and score, and its arrow, text colour and
 * background change with the expanded state. The child row shows extras, did-not-bat names and the
 * run, wicket and over totals, plus two nested lists that BowlerAdapter and BatsmanAdapter fill
 * from the same Datum. Both views look up list by group position, so list must keep the order the
 * list view was given while it is shown.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.star11.Pojo.Scoreboard.Datum;
import com.dt.star11.Pojo.Scoreboard.ExtraRuns;
import com.dt.star11.R;
import com.dt.star11.Utils.ExpandableHeightListView;

import java.util.ArrayList;

public class ScroeboardAdapter extends BaseExpandableListAdapter {

    ArrayList<Datum> list;
    Context context;

    public ScroeboardAdapter(Context context, ArrayList<Datum> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has a single child, so childPosition is always 0 and getChildView ignores
        // it; a group's whole breakdown lives in that one child view.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View v;
        LayoutInflater myinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row, so icons and colours set for another group never carry
        // over into this one.
        v = myinflater.inflate(R.layout.scoreboard_parent, null);

        TextView textView = v.findViewById(R.id.team_name_score);
        ImageView icon = v.findViewById(R.id.icon);
        // The header is the short name and the score joined by " - ", taken from the Datum without
        // formatting.
        textView.setText(list.get(groupPosition).getShort_name() + " - " + list.get(groupPosition).getScores());

        if (isExpanded) {
            icon.setImageResource(R.drawable.ic_up);
            textView.setTextColor(context.getColor(R.color.colorAccent));
            // Both backgrounds share one RGB; in the #AARRGGBB form the alpha byte is 0x80 (about
            // half opaque) when expanded and 0x00 (fully transparent) when collapsed.
            v.setBackgroundColor(Color.parseColor("#8012408A"));
        } else {
            icon.setImageResource(R.drawable.ic_down);
            textView.setTextColor(context.getColor(R.color.blue_text_color));
            v.setBackgroundColor(Color.parseColor("#0012408A"));
        }

        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View v;
        LayoutInflater myinflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v = myinflater.inflate(R.layout.scoreboard_child, null);
        TextView totalExtras, extras, notBatted, wicketOver, totalRuns;

        totalExtras = v.findViewById(R.id.totalExtras);
        extras = v.findViewById(R.id.extras);
        notBatted = v.findViewById(R.id.notBatted);
        wicketOver = v.findViewById(R.id.wicket_over);
        totalRuns = v.findViewById(R.id.totalRuns);

        // getExtraRuns and getEquations must be non-null for every Datum, because their getters
        // are called without checks.
        ExtraRuns extraRuns = list.get(groupPosition).getExtraRuns();
        totalExtras.setText(String.valueOf(extraRuns.getTotal()));

        // The parts always appear in the same order; e.g. wides 3, no-balls 1, byes 0, leg-byes 2,
        // penalty 0 gives "(Wd 3, NB 1, B 0, LB 2, Pen 0)".
        extras.setText("(Wd " + extraRuns.getWides() + ", NB " + extraRuns.getNoballs() + ", B " + extraRuns.getByes() + ", LB " + extraRuns.getLegbyes() + ", Pen " + extraRuns.getPenalty() + ")");
        notBatted.setText(list.get(groupPosition).getDidNotBat());
        // The text is set first and replaced with "-" when empty; getDidNotBat must not be null,
        // or equals throws.
        if (list.get(groupPosition).getDidNotBat().equals("")) {
            notBatted.setText("-");
        }

        // For example, 4 wickets and 20 overs gives "(4 Wickets, 20 Overs)"; the runs go in their
        // own view as a plain number.
        wicketOver.setText("(" + list.get(groupPosition).getEquations().getWickets() + " Wickets, " + list.get(groupPosition).getEquations().getOvers() + " Overs)");
        totalRuns.setText(String.valueOf(list.get(groupPosition).getEquations().getRuns()));

        ExpandableHeightListView bowlerList = v.findViewById(R.id.bowler);
        bowlerList.setExpanded(true);
        // Every child bind creates new nested adapters over this Datum's bowlers and batsmen, so
        // the nested rows always belong to the group being shown.
        bowlerList.setAdapter(new BowlerAdapter(context, list.get(groupPosition).getBowlers()));

        ExpandableHeightListView batsmanList = v.findViewById(R.id.batsman);
        batsmanList.setExpanded(true);
        batsmanList.setAdapter(new BatsmanAdapter(context, list.get(groupPosition).getBatsmen()));

        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
