/*
 * Shows each ball of an over as one label in a RecyclerView, one Score per row. The label's
 * background and tint are chosen from the score text, so wickets, empty balls and scored balls
 * look different.
 */
package com.dt.star11.Adapter.OverFantasy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Pojo.Overs.Score;
import com.dt.star11.R;

import java.util.ArrayList;

public class OversScoresAdapter extends RecyclerView.Adapter<OversScoresAdapter.OversViewHolder> {
    Context context;
    ArrayList<Score> list;

    public OversScoresAdapter(Context context, ArrayList<Score> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public OversViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OversViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_ball, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OversViewHolder holder, int position) {
        // getScore must not be null, because the checks below call equalsIgnoreCase on it.
        holder.score.setText(list.get(position).getScore());
        // Wickets are tinted red, empty balls use the deselected background
        if (list.get(position).getScore().equalsIgnoreCase("w")) {
            // Matching ignores case, so both "w" and "W" count as wickets.
            holder.score.setBackground(context.getDrawable(R.drawable.captain_selected));
            holder.score.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.red)));
        } else if (list.get(position).getScore().equalsIgnoreCase("")) {
            holder.score.setBackground(context.getDrawable(R.drawable.captain_deselected));
            // The tint is cleared on purpose, because a recycled view may still carry the red tint
            // from an earlier wicket.
            holder.score.setBackgroundTintList(null);
        } else {
            holder.score.setBackground(context.getDrawable(R.drawable.captain_selected));
            // Same reset for scored balls, which use the selected background without the red tint.
            holder.score.setBackgroundTintList(null);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the single score label so it is looked up once per view.
     */
    class OversViewHolder extends RecyclerView.ViewHolder {
        TextView score;

        public OversViewHolder(View view) {
            super(view);
            score = view.findViewById(R.id.score);


        }
    }
}
