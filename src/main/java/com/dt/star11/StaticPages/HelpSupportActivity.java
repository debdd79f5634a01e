/*
 * Shows the title bar, two support buttons and an FAQ list loaded from the server. onCreate wires
 * both buttons to the phone number in the support_phone string and starts getFAQ. getFAQ fetches
 * the FAQ through Retrofit and fills the RecyclerView with a FAQAdapter, or offers a retry that
 * runs getFAQ again.
 */
package com.dt.star11.StaticPages;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Adapter.FAQAdapter;
import com.dt.star11.Pojo.FAQGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * FAQ list (faq_question) with buttons that call or message support.
 */
public class HelpSupportActivity extends AppCompatActivity {

    Dialog progressDialog;
    RecyclerView faq;
    String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_support);

        // Made once here and reused by every getFAQ call, including retries.
        progressDialog = AppUtils.getProgressDialog(this);
        ((TextView) findViewById(R.id.title)).setText("Help & Support");
        findViewById(R.id.back).setOnClickListener(view -> finish());

        String phone = getString(R.string.support_phone);
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        findViewById(R.id.btnCall).setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
        // An smsto: URI with ACTION_SENDTO opens a messaging app addressed to the same number.
        findViewById(R.id.btnMessage).setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone))));

        faq = findViewById(R.id.faq);
        faq.setLayoutManager(new LinearLayoutManager(this));
        getFAQ();
    }

    void getFAQ() {
        progressDialog.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<FAQGetSet> call = apiService.getFAQ();
        call.enqueue(new Callback<FAQGetSet>() {
            @Override
            public void onResponse(Call<FAQGetSet> call, Response<FAQGetSet> response) {
                progressDialog.dismiss();
                try {
                    // Only status 200 fills the list; any other code, a null body, or an exception
                    // while building the adapter leads to the retry dialog.
                    if (response.code() == 200)
                        faq.setAdapter(new FAQAdapter(HelpSupportActivity.this, response.body().getData()));
                    else
                        AppUtils.showRetryOption(HelpSupportActivity.this, (dialog, which) -> getFAQ());
                } catch (Exception e) {
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(HelpSupportActivity.this, (dialog, which) -> getFAQ());
                }
            }

            @Override
            public void onFailure(Call<FAQGetSet> call, Throwable t) {
                // Reached on network errors or a body that cannot be converted; the dialog is
                // dismissed before the retry is offered.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.toString());
                AppUtils.showRetryOption(HelpSupportActivity.this, (dialog, which) -> getFAQ());
            }
        });
    }
}
