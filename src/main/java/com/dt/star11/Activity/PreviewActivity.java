/*
 * Renders a team as plain text rows appended to previewLL. onCreate reads the players and
 * positions from the intent and writes a summary line of player count and credits left. It then
 * writes a bold header for each position, followed by that position's players with their marks.
 * When the "overs" extra is true, it adds one answer row per question showing the given answer,
 * the correct answer and the points. addText creates each text row.
 */
package com.dt.star11.Activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dt.star11.Pojo.Overs.PreviewQuestionsGetSet;
import com.dt.star11.Pojo.PlayerPosition;
import com.dt.star11.Pojo.PlayersGetSet;
import com.dt.star11.R;
import com.dt.star11.databinding.AnswerSingleBinding;

import java.util.ArrayList;

/**
 * Shows a team: its players grouped by position, captain, vice-captain and stars marked, and for
 * an over team the questions with the answers given.
 */
public class PreviewActivity extends AppCompatActivity {
    /**
     * Every row is appended to this container in the order it is created.
     */
    LinearLayout previewLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.title)).setText("Team Preview");
        previewLL = findViewById(R.id.previewLL);

        ArrayList<PlayersGetSet> list = getIntent().getParcelableArrayListExtra("selectedPlayers");
        ArrayList<PlayerPosition> player_position = getIntent().getParcelableArrayListExtra("player_position");
        // Credits left is maxCredit minus the summed player credits; for example, 100 - 91.5 gives
        // 8.5. The "totalPlayers" and "maxCredit" extras default to 0 when absent.
        double credits = 0;
        for (PlayersGetSet player : list)
            credits += player.getCredit();
        addText("Players " + list.size() + "/" + getIntent().getIntExtra("totalPlayers", 0) + " | Credits left " + (getIntent().getIntExtra("maxCredit", 0) - credits), false);

        // Players are grouped in player_position order. A player whose role matches no position
        // code appears under no header but is still counted in the summary.
        for (PlayerPosition position : player_position) {
            addText(position.getFull_name(), true);
            for (PlayersGetSet player : list) {
                if (position.getCode().equals(player.getRole())) {
                    // Captain wins over vice-captain, and star1 over star2 over star3, so a row
                    // shows at most one of each kind. For example, a captain holding star 2 reads
                    // "Name (C) **".
                    String mark = player.isCaptain() ? " (C)" : player.isVicecaptain() ? " (VC)" : "";
                    mark += player.isStar1() ? " *" : player.isStar2() ? " **" : player.isStar3() ? " ***" : "";
                    addText(player.getName() + mark + "  " + player.getCredit() + " Cr", false);
                }
            }
        }

        if (getIntent().getBooleanExtra("overs", false)) {
            addText("Questions", true);
            // The list is read only when "overs" is true. Each entry becomes one answer row,
            // inflated and attached straight to previewLL.
            ArrayList<PreviewQuestionsGetSet> questionsList = getIntent().getParcelableArrayListExtra("questionsList");
            for (PreviewQuestionsGetSet question : questionsList) {
                AnswerSingleBinding.inflate(getLayoutInflater(), previewLL, true).answer.setText(question.getQuestion()
                        + "\nYour answer: " + question.getGiven_answer()
                        + "\nCorrect answer: " + question.getCorrect_answer()
                        + "\nPoints: " + question.getActual_point());
            }
        }
    }

    void addText(String text, boolean header) {
        TextView textView = new TextView(this);
        textView.setText(text);
        // Padding is in pixels: headers get 16 above and other rows 4, with 4 below every row.
        textView.setPadding(0, header ? 16 : 4, 0, 4);
        // Headers are set bold; passing a null family keeps the default typeface.
        if (header)
            textView.setTypeface(null, Typeface.BOLD);
        previewLL.addView(textView);
    }
}
