/*
 * Builds the "More" screen from three parts: a header with back and wallet actions, a list of rows
 * that each start an information or referral screen, and a bottom navigation bar with this tab
 * highlighted. It holds no state. Every listener starts another activity, except back, which
 * closes this one.
 */
package com.dt.star11.Activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dt.star11.R;
import com.dt.star11.StaticPages.FantasyPointsSystemActivity;
import com.dt.star11.StaticPages.HelpSupportActivity;
import com.dt.star11.StaticPages.HowToPlayActivity;
import com.dt.star11.StaticPages.TermsConditionActivity;
import com.dt.star11.Utils.CommonFunctions;

/**
 * Bottom-bar "More" menu: each row opens its screen.
 */
public class MoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        ((TextView) findViewById(R.id.title)).setText("More");
        findViewById(R.id.back).setOnClickListener(view -> finish());
        // The header wallet goes through CommonFunctions.ForWallet instead of a direct intent. The
        // walletLL tab below opens WalletActivity straight.
        findViewById(R.id.wallet).setOnClickListener(view -> CommonFunctions.ForWallet(this));

        findViewById(R.id.howToPlay).setOnClickListener(view -> startActivity(new Intent(this, HowToPlayActivity.class)));
        findViewById(R.id.pointsSystem).setOnClickListener(view -> startActivity(new Intent(this, FantasyPointsSystemActivity.class)));
        // Privacy policy and terms both open TermsConditionActivity. Only the "title" extra tells
        // them apart, and the terms row sends no extra.
        findViewById(R.id.privacyPolicy).setOnClickListener(view ->
                startActivity(new Intent(this, TermsConditionActivity.class).putExtra("title", "Privacy Policy")));
        findViewById(R.id.terms).setOnClickListener(view -> startActivity(new Intent(this, TermsConditionActivity.class)));
        findViewById(R.id.referEarnLL).setOnClickListener(view -> startActivity(new Intent(this, ReferEarnActivity.class)));
        findViewById(R.id.referEarnLevel).setOnClickListener(view -> startActivity(new Intent(this, LevelsEarningActivity.class)));
        findViewById(R.id.support).setOnClickListener(view -> startActivity(new Intent(this, HelpSupportActivity.class)));

        ((ImageView) findViewById(R.id.moreIcon)).setImageTintList(ColorStateList.valueOf(getColor(R.color.colorAccent)));
        ((TextView) findViewById(R.id.moreText)).setTextColor(getColor(R.color.colorAccent));
        // The More tab is tinted with the accent colour above to mark it as current, so it gets no
        // listener. The other three tabs start their screens on top of this one without finishing
        // it.
        findViewById(R.id.homeLL).setOnClickListener(view -> startActivity(new Intent(this, HomeActivity.class)));
        findViewById(R.id.myMatchesLL).setOnClickListener(view -> startActivity(new Intent(this, MyMatchesActivity.class)));
        findViewById(R.id.walletLL).setOnClickListener(view -> startActivity(new Intent(this, WalletActivity.class)));
    }
}
