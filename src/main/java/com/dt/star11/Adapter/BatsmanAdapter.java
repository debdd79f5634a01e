/*
 * Adapts a list of Batsman records to a ListView, one batsman_single row each. The row text comes
 * from the record's getters, and the position serves as both index and id.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.star11.Pojo.Scoreboard.Batsman;
import com.dt.star11.R;

import java.util.ArrayList;

/**
 * One row per batsman of an innings: name, how out, runs, balls, fours, sixes and strike rate.
 */
public class BatsmanAdapter extends BaseAdapter {

    Context context;
    ArrayList<Batsman> list;

    public BatsmanAdapter(Context context, ArrayList<Batsman> list) {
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
        // The row id is just the position. Ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no old view is
        // recycled.
        View v = LayoutInflater.from(context).inflate(R.layout.batsman_single, parent, false);
        Batsman batsman = list.get(position);
        ((TextView) v.findViewById(R.id.name)).setText(batsman.getName());
        ((TextView) v.findViewById(R.id.outStatus)).setText(batsman.getOut_str());
        ((TextView) v.findViewById(R.id.runs)).setText(String.valueOf(batsman.getRuns()));
        ((TextView) v.findViewById(R.id.balls)).setText(String.valueOf(batsman.getBalls()));
        ((TextView) v.findViewById(R.id.fours)).setText(String.valueOf(batsman.getFours()));
        ((TextView) v.findViewById(R.id.sixes)).setText(String.valueOf(batsman.getSixes()));
        ((TextView) v.findViewById(R.id.strikeRate)).setText(String.valueOf(batsman.getStrike_rate()));
        // The row is returned unattached because inflate was called with attachToRoot false. The
        // ListView attaches it.
        return v;
    }
}
