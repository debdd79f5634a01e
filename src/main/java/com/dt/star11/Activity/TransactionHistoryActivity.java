/*
 * Shows the signed-in user's transaction history, filtered by one of five categories picked from a
 * row of tab labels. onCreate binds the views and fills the three balance labels from values
 * stored in UserSessionManager. It then wires each tab to restyle the row and fetch its category,
 * and loads "all" once. getAllTransactions sends the auth token and the category string through
 * the Retrofit ApiInterface and, on success, replaces the list's adapter with a
 * TransactionDateAdapter over the returned data. A 401 ends the session and opens LoginActivity;
 * other failures offer a retry that repeats the same category.
 */
package com.dt.star11.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Adapter.TransactionDateAdapter;
import com.dt.star11.Pojo.TransactionGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHistoryActivity extends AppCompatActivity {

    ImageView CloseIV;
    /**
     * The lowercase-named views are the filter tabs; WinningTV, DepositTV and BounsTV are separate
     * balance labels that only share this field declaration.
     */
    TextView TitleTV,allTV,depositTV,winningTV,rewardTV,leagueTV,WinningTV,DepositTV,BounsTV;
    RecyclerView transactionRV;
    Dialog progressDialog;
    UserSessionManager sessionManager;
    String TAG = getClass().getSimpleName();
    /**
     * Holds the data list from the most recent 200 response; each successful fetch replaces it
     * rather than adding to it.
     */
    ArrayList<TransactionGetSet> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        CloseIV = findViewById(R.id.CloseIV);
        TitleTV = findViewById(R.id.title);
        transactionRV = findViewById(R.id.transactionRV);
        WinningTV = findViewById(R.id.WinningTV);
        DepositTV = findViewById(R.id.DepositTV);
        BounsTV = findViewById(R.id.BounsTV);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter is set only after a response arrives, so the list stays empty while the
        // first request is pending.
        transactionRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        sessionManager = new UserSessionManager(this);
        progressDialog = AppUtils.getProgressDialog(this);
        TitleTV.setText("Transaction History");

        // Balances come from the session store as read at creation; fetching transactions on this
        // screen does not update these labels.
        WinningTV.setText("₹ "+sessionManager.getWinningBalance());
        DepositTV.setText("₹ "+sessionManager.getDepositBalance());
        BounsTV.setText("₹ "+sessionManager.getBonusBalance());

        allTV = findViewById(R.id.allTV);
        depositTV = findViewById(R.id.depositTV);
        winningTV = findViewById(R.id.winningTV);
        rewardTV = findViewById(R.id.rewardTV);
        leagueTV = findViewById(R.id.leagueTV);

        // Each tab follows the same order: ResetAll first, then highlight the tapped tab, then
        // fetch. Swapping the first two steps would wipe the highlight that was just applied.
        allTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetAll();
                allTV.setBackground(getDrawable(R.drawable.gradient_button));
                allTV.setTextColor(getColor(R.color.black));
                getAllTransactions("all");
            }
        });

        depositTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetAll();
                depositTV.setBackground(getDrawable(R.drawable.gradient_button));
                depositTV.setTextColor(getColor(R.color.black));
                getAllTransactions("deposit");

            }
        });

        winningTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetAll();
                winningTV.setBackground(getDrawable(R.drawable.gradient_button));
                winningTV.setTextColor(getColor(R.color.black));
                getAllTransactions("winning");
            }
        });

        rewardTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetAll();
                rewardTV.setBackground(getDrawable(R.drawable.gradient_button));
                rewardTV.setTextColor(getColor(R.color.black));
                getAllTransactions("reward");
            }
        });

        leagueTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetAll();
                leagueTV.setBackground(getDrawable(R.drawable.gradient_button));
                leagueTV.setTextColor(getColor(R.color.black));
                getAllTransactions("league");
            }
        });

        // Opens the screen in the same state a tap on the all tab produces: that tab highlighted
        // and its data loading.
        ResetAll();
        allTV.setTextColor(getColor(R.color.black));
        allTV.setBackground(getDrawable(R.drawable.gradient_button));
        getAllTransactions("all");

    }

    /**
     * Puts all five tabs back in the unselected look (edit_bg background, blue text), so the
     * caller only has to restyle the chosen tab afterwards.
     */
    void ResetAll()
    {
        allTV.setBackground(getDrawable(R.drawable.edit_bg));
        depositTV.setBackground(getDrawable(R.drawable.edit_bg));
        winningTV.setBackground(getDrawable(R.drawable.edit_bg));
        rewardTV.setBackground(getDrawable(R.drawable.edit_bg));
        leagueTV.setBackground(getDrawable(R.drawable.edit_bg));

        allTV.setTextColor(getColor(R.color.blue_text_color));
        depositTV.setTextColor(getColor(R.color.blue_text_color));
        winningTV.setTextColor(getColor(R.color.blue_text_color));
        rewardTV.setTextColor(getColor(R.color.blue_text_color));
        leagueTV.setTextColor(getColor(R.color.blue_text_color));
    }

    // Get all transactions of the given type
    public void getAllTransactions(final String type) {
        // The dialog is shown once per request, and every branch below dismisses it, including the
        // exception and failure paths.
        progressDialog.show();
        // Builds the service from ApiClient on every call. The category string is passed through
        // unchanged; the tabs send one of all, deposit, winning, reward or league.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TransactionGetSet> call = apiInterface.getTransaction(sessionManager.getUserAuth(),type);
        call.enqueue(new Callback<TransactionGetSet>() {
            @Override
            public void onResponse(Call<TransactionGetSet> call, Response<TransactionGetSet> response) {
                try {
                    if (response.code() == 200) {
                        progressDialog.dismiss();
                        AppUtils.showLog(TAG, response.message());
                        // If a 200 response has no body, getData throws inside the try, and the
                        // catch below shows the retry option instead.
                        list = response.body().getData();
                        // A fresh adapter replaces the old one, so switching tabs fully swaps the
                        // displayed rows.
                        transactionRV.setAdapter(new TransactionDateAdapter(TransactionHistoryActivity.this,list));
                    } else if (response.code() == 401) {
                        progressDialog.dismiss();
                        AppUtils.customToast(TransactionHistoryActivity.this, "Session timeout...");
                        // Logging out and then calling finishAffinity closes this screen and the
                        // activities beneath it in the task, so Back from LoginActivity does not
                        // return here.
                        sessionManager.LogOut();
                        startActivity(new Intent(TransactionHistoryActivity.this, LoginActivity.class));
                        finishAffinity();
                    } else {
                        progressDialog.dismiss();
                        // Any other status code, for example 500, ends up here. The retry calls
                        // getAllTransactions again with the captured type, which shows the
                        // progress dialog anew.
                        AppUtils.showRetryOption(TransactionHistoryActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getAllTransactions(type);
                            }
                        });
                    }
                }catch (Exception e)
                {
                    progressDialog.dismiss();
                    AppUtils.showLog(TAG,e.getMessage());
                    AppUtils.showRetryOption(TransactionHistoryActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getAllTransactions(type);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<TransactionGetSet> call, Throwable t) {
                progressDialog.dismiss();
                AppUtils.showLog(TAG,t.getMessage());
                AppUtils.showLog(TAG,t.toString());
                AppUtils.showRetryOption(TransactionHistoryActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getAllTransactions(type);
                    }
                });
            }
        });
    }

}
