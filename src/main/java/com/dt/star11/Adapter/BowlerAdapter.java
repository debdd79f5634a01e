/*
 * Adapts a list of Bowler records to a ListView, one bowler_single row each. Each row's text comes
 * straight from the record's getters, and the position serves as the row id.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.star11.Pojo.Scoreboard.Bowler;
import com.dt.star11.R;

import java.util.ArrayList;

/**
 * One row per bowler of an innings: name, overs, maidens, runs, wickets and economy.
 */
public class BowlerAdapter extends BaseAdapter {

    Context context;
    ArrayList<Bowler> list;

    public BowlerAdapter(Context context, ArrayList<Bowler> list) {
        this.context = context;
        this.list = list;
    }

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
        // The id is the position, so it is not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused.
        View v = LayoutInflater.from(context).inflate(R.layout.bowler_single, parent, false);
        Bowler bowler = list.get(position);
        ((TextView) v.findViewById(R.id.name)).setText(bowler.getName());
        ((TextView) v.findViewById(R.id.overs)).setText(String.valueOf(bowler.getOvers()));
        ((TextView) v.findViewById(R.id.maidens)).setText(String.valueOf(bowler.getMaidens()));
        ((TextView) v.findViewById(R.id.runs)).setText(String.valueOf(bowler.getRuns()));
        ((TextView) v.findViewById(R.id.wickets)).setText(String.valueOf(bowler.getWickets()));
        ((TextView) v.findViewById(R.id.economy)).setText(String.valueOf(bowler.getEconomy()));
        return v;
    }
}
