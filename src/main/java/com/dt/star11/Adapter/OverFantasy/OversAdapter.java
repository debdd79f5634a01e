/*
 * Lists the overs of a match, one row per over, each with its runs and wickets and a horizontal
 * strip of its balls. Balls not yet bowled are filled in as blank scores, so the strip reaches
 * ball 6 whenever the last ball number is below 6. Tapping a row stores the over id in the shared
 * GlobalVariables and opens either the pre-over challenge screen or the live one, depending on the
 * over's start status.
 */
package com.dt.star11.Adapter.OverFantasy;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.Activity.OverFantasy.OverChallengesActivity;
import com.dt.star11.Activity.OverFantasy.OverLiveChallengesActivity;
import com.dt.star11.Pojo.Overs.OversGetSet;
import com.dt.star11.Pojo.Overs.Score;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.GlobalVariables;

import java.util.ArrayList;

public class OversAdapter extends RecyclerView.Adapter<OversAdapter.OversViewHolder>{
    Context context;
    ArrayList<OversGetSet> list;
    GlobalVariables gv;
    String TAG = "OversAdapter";
    public OversAdapter(Context context, ArrayList<OversGetSet> list) {
        this.context = context;
        this.list = list;
        // The application object must be a GlobalVariables; it carries the selected over id to the
        // next screen.
        gv = (GlobalVariables) context.getApplicationContext();
    }

    @NonNull
    @Override
    public OversViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OversViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.overs_single,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull OversViewHolder holder, int position) {
        // The over number goes through AppUtils.ProcessOverNumber before display and is followed
        // by the over's team name.
        holder.overNumber.setText(AppUtils.ProcessOverNumber(list.get(position).getOverNo())+" Over ("+list.get(position).getTeamName()+")");
        // work on a copy so the padding balls below are not added to the model on every rebind
        ArrayList<Score> data = new ArrayList<>(list.get(position).getScore());
        int lastBall = 0,scoreTotal = 0,wickets = 0;
        if (data.size() > 0){
            // The last score entry's ball number marks how far the over has gone; with no entries
            // it stays 0, so six blank balls are added below.
            lastBall = Integer.parseInt(data.get(data.size() - 1).getBall());
            for (Score score : data){
                // An over's total adds every kind of run on each ball: a ball with 4 bat runs and
                // 1 wide counts 5.
                scoreTotal += score.getBat_run()+score.getBye_run()+score.getLegbye_run()+score.getNoball_run()+score.getWide_run();
                if (score.isWicket())
                    wickets++;
            }
        }
        AppUtils.showLog("TAG","Last Ball : "+lastBall);
        holder.overScore.setText(scoreTotal+"/"+wickets);
        // Blanks are appended from 6 downward, so with lastBall 4 the list ends with balls 6 then
        // 5; a last ball of 6 or more adds none.
        if (lastBall != 6){
            for (int ball = 6;ball > lastBall;ball--){
                Score blankScore = new Score();
                blankScore.setScore("");
                blankScore.setBall(String.valueOf(ball));
                data.add(blankScore);
            }
        }
        holder.overData.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        AppUtils.showLog(TAG,"Overs : "+data.size());
        // Each bind builds a fresh horizontal layout manager and nested adapter over the padded
        // copy.
        holder.overData.setAdapter(new OversScoresAdapter(context,data));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gv.setOver_key(list.get(position).getOverId());
                AppUtils.showLog("TAG", "overID -1: " + list.get(position).getOverId());
                // Only the exact status "notstarted" opens the challenge screen with the over's
                // questions. Any other status opens the live screen, which is passed no extras
                // here, so the over id stored in gv above is the only over reference given to it.
                if (list.get(position).getOver_start_status().equals("notstarted"))
                    context.startActivity(new Intent(context, OverChallengesActivity.class)
                            .putParcelableArrayListExtra("questions", list.get(position).getQuestions()));
                else {
                    AppUtils.showLog("TAG", "overID 0: " + gv.getOver_key());
                    context.startActivity(new Intent(context, OverLiveChallengesActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class OversViewHolder extends RecyclerView.ViewHolder {
        TextView overNumber,overScore;
        RecyclerView overData;
        public OversViewHolder(@NonNull View itemView) {
            super(itemView);
            overNumber = itemView.findViewById(R.id.overNumber);
            overData = itemView.findViewById(R.id.overData);
            overScore = itemView.findViewById(R.id.overScore);
        }
    }
}
