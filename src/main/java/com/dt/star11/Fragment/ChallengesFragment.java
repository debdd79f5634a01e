/*
 * Loads every contest of one match and shows them as a list split by category. The match key comes
 * from the fragment arguments. onResume and pull-to-refresh both call load, which checks
 * connectivity before getContests sends the request with the session's auth token. A 200 response
 * is regrouped, in server order, into a ConcatAdapter of title rows and contest lists. A 401 logs
 * the user out and returns to login; any other code, exception or network failure offers a retry
 * that calls getContests again.
 */
package com.dt.star11.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.andrognito.flashbar.Flashbar;
import com.dt.star11.API.ApiClient;
import com.dt.star11.API.ApiInterface;
import com.dt.star11.Activity.LoginActivity;
import com.dt.star11.Adapter.ChallengeListAdapter;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.UserSessionManager;
import com.dt.star11.databinding.ChallengeCategoryBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists all contests of one match. A row of type "category" heads the contests that follow it.
 */
public class ChallengesFragment extends Fragment {

    Context context;
    /**
     * TAG is the hosting activity's simple class name and is used to tag log lines.
     */
    String TAG, match_key;
    ProgressDialog progressDialog;
    UserSessionManager session;
    ConnectionDetector cd;
    RecyclerView challenges;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout noContestLL;

    public ChallengesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the fragment was created without arguments.
            match_key = getArguments().getString("match_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_joined_challenges, container, false);
        // The context, session, connection check and dialog are built with the view, so they are
        // ready before onResume calls load.
        context = getActivity();
        TAG = context.getClass().getSimpleName();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);
        challenges = v.findViewById(R.id.challenges);
        challenges.setLayoutManager(new LinearLayoutManager(context));
        noContestLL = v.findViewById(R.id.noContestLL);
        swipeRefresh = v.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once; the progress dialog shown by getContests marks
                // the load instead.
                swipeRefresh.setRefreshing(false);
                load();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched again after returning from any other
        // screen.
        load();
    }

    void load() {
        if (cd.isConnectingToInternet()) {
            getContests();
        } else {
            // The snackbar action calls getContests directly and skips the connectivity check.
            AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                @Override
                public void onActionTapped(Flashbar flashbar) {
                    getContests();
                }
            });
        }
    }

    void getContests() {
        progressDialog.show();
        ApiClient.getClient().create(ApiInterface.class).getContests(session.getUserAuth(), match_key).enqueue(new Callback<ChallengesGetSet>() {
            @Override
            public void onResponse(Call<ChallengesGetSet> call, Response<ChallengesGetSet> response) {
                // The dialog is dismissed before any branch, so it closes on success and on error
                // alike.
                progressDialog.dismiss();
                try {
                    if (response.code() == 200) {
                        // Each category row is followed by a ChallengeListAdapter over the contests
                        // up to the next category.
                        ArrayList<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> parts = new ArrayList<>();
                        // group is the open run of contests. A category row closes it, so the next
                        // contest starts a new list.
                        ArrayList<ChallengesGetSet> group = null;
                        // Example: [category A, c1, c2, category B, c3] gives [title A, list c1
                        // c2, title B, list c3]. Contests before any category get a list with no
                        // title. Two categories in a row give two titles with nothing between
                        // them.
                        for (ChallengesGetSet c : response.body().getData()) {
                            if ("category".equals(c.getType())) {
                                parts.add(new CategoryAdapter(c.getCatname()));
                                group = null;
                            } else {
                                if (group == null) {
                                    group = new ArrayList<>();
                                    // The list is handed over empty and filled afterwards, so this
                                    // relies on ChallengeListAdapter reading the list it was given
                                    // rather than a copy.
                                    parts.add(new ChallengeListAdapter(context, group));
                                }
                                group.add(c);
                            }
                        }
                        // The empty view shows only when the data held nothing at all; a response
                        // of category rows alone still shows their titles.
                        noContestLL.setVisibility(parts.isEmpty() ? View.VISIBLE : View.GONE);
                        // ConcatAdapter isolates view types per child adapter by default, so title
                        // rows and contest rows never share recycled holders.
                        challenges.setAdapter(new ConcatAdapter(parts));
                    } else if (response.code() == 401) {
                        AppUtils.customToast(context, "Session timeout...");
                        session.LogOut();
                        // finishAffinity then closes this activity and those below it in the task,
                        // leaving only the login screen.
                        startActivity(new Intent(context, LoginActivity.class));
                        ((Activity) context).finishAffinity();
                    } else {
                        AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getContests();
                            }
                        });
                    }
                } catch (Exception e) {
                    // A missing body or data list throws inside the try and lands here, ending in
                    // the same retry offer.
                    AppUtils.showLog(TAG, e.getMessage());
                    AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getContests();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ChallengesGetSet> call, Throwable t) {
                // A network or parsing failure closes the dialog and offers the same retry.
                progressDialog.dismiss();
                AppUtils.showLog(TAG, t.getMessage());
                AppUtils.showRetryOption(context, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getContests();
                    }
                });
            }
        });
    }

    /**
     * One category title row (challenge_category).
     */
    static class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Fixed at construction; each header adapter shows this single title.
         */
        String title;

        CategoryAdapter(String title) {
            this.title = title;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ChallengeCategoryBinding binding = ChallengeCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The title is set when the holder is created, not on bind. That works because
            // isolated view types keep each holder with the adapter that made it.
            binding.title.setText(title);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the root view.
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Always exactly one row, the title.
            return 1;
        }
    }
}
