/*
 * Shows a RecyclerView list that mixes category header rows and over-fantasy contest cards,
 * picking the row layout from each item's type string. Contest cards show the bonus, entry count,
 * first prize, spots progress, entry fee or invite button, and prize pool. Tapping the fee button
 * either shares an invite text through a chooser or, when online, stores the contest id in the
 * shared GlobalVariables and calls CommonFunctions.CheckBalance_overFantasy. Tapping the card
 * stores the same id and opens ChallengeOversDetailsActivity with the contest and the question
 * list.
 */
package com.dt.star11.Adapter.OverFantasy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.andrognito.flashbar.Flashbar;
import com.android.volley.RequestQueue;
import com.dt.star11.Activity.OverFantasy.ChallengeOversDetailsActivity;
import com.dt.star11.Pojo.ChallengesGetSet;
import com.dt.star11.Pojo.Overs.Questions;
import com.dt.star11.R;
import com.dt.star11.Utils.AppUtils;
import com.dt.star11.Utils.CommonFunctions;
import com.dt.star11.Utils.ConnectionDetector;
import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.GlobalVariables;
import com.dt.star11.Utils.UserSessionManager;

import java.util.ArrayList;

public class OversChallengeCategoryAdapter extends RecyclerView.Adapter<OversChallengeCategoryAdapter.CategoryViewHolder> {
    /**
     * Categories and contests share this one list, so an adapter position indexes straight into it
     * whatever the row type.
     */
    ArrayList<ChallengesGetSet> contestList;
    /**
     * Passed on unchanged, both to the balance check and to the details screen.
     */
    ArrayList<Questions> questions_list;
    Context context;
    GlobalVariables gv;
    UserSessionManager session;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    String TAG = "OversChallengeCategoryAdapter";
    /**
     * Codes returned by getItemViewType and checked again in onCreateViewHolder and
     * onBindViewHolder.
     */
    int TYPE_CATEGORY = 0, TYPE_CONTEST = 1;

    public OversChallengeCategoryAdapter(Context context, ArrayList<ChallengesGetSet> list, ArrayList<Questions> questions_list) {
        this.context = context;
        contestList = list;
        this.questions_list = questions_list;
        // The cast throws ClassCastException unless the application object is a GlobalVariables.
        gv = (GlobalVariables) context.getApplicationContext();
        session = new UserSessionManager(context);
        cd = new ConnectionDetector(context);
        progressDialog = AppUtils.getProgressDialog(context);
        requestQueue = GlobalVariables.getRequestQueue(context);

    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact, case-sensitive value "category" makes a header; any other type becomes a
        // contest card, and a null type throws NullPointerException.
        if (contestList.get(position).getType().equals("category")) {
            return TYPE_CATEGORY;
        } else {
            return TYPE_CONTEST;
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CATEGORY) {
            // Both holders extend CategoryViewHolder so the adapter has a single holder type;
            // onBindViewHolder casts back to the right subclass by view type.
            return new CategoryViewHolder_category(LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_category, parent, false));
        } else {
            return new CategoryViewHolder_contest(LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_single, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_CATEGORY) {
            ((CategoryViewHolder_category) holder).title.setText(contestList.get(position).getCatname());
        } else {
            CategoryViewHolder_contest holder_contest = (CategoryViewHolder_contest) holder;
            // A flag of 1 shows the percentage, for example 10 becomes "10% Bonus"; any other
            // value hides the label.
            if (contestList.get(position).getIs_bonus() == 1) {
                holder_contest.bonus.setText(contestList.get(position).getBonus_percentage() + "% Bonus");
                holder_contest.bonus.setVisibility(View.VISIBLE);
            } else {
                holder_contest.bonus.setVisibility(View.GONE);
            }

            // A multi_entry of 0 means one team per user; otherwise the team limit is shown, for
            // example 6 gives "6 Entries".
            if (contestList.get(position).getMulti_entry() == 0)
                holder_contest.entries.setText("Single Entry");
            else
                holder_contest.entries.setText(contestList.get(position).getTeam_limit() + " Entries");
            // The first prize comes from the first price card, falling back to the whole win
            // amount when there are no cards.
            if (contestList.get(position).getMatchpricecards().size() > 0)
                holder_contest.firstprize.setText("₹" + AppUtils.StringifyNumber(contestList.get(position).getMatchpricecards().get(0).getPrice()));
            else
                holder_contest.firstprize.setText("₹" + AppUtils.StringifyNumber(contestList.get(position).getWin_amount()));


            // "Amount" contests have a fixed size: with 100 maximum and 40 joined, the bar reads
            // 40 of 100, "60 Spots left" and "Total 100 Spots".
            if (contestList.get(position).getContest_type().equals("Amount")) {
                holder_contest.teamEnteredPB.setMax(contestList.get(position).getMaximum_user());
                holder_contest.teamEnteredPB.setProgress(contestList.get(position).getJoinedusers());
                holder_contest.teamsLeft.setText((contestList.get(position).getMaximum_user() - contestList.get(position).getJoinedusers()) + " Spots left");
                holder_contest.totalTeams.setText("Total " + contestList.get(position).getMaximum_user() + " Spots");
            } else {
                // Other contest types have no cap, so the bar's maximum equals its progress and it
                // is either full or, with 0 joined, both are 0.
                holder_contest.teamEnteredPB.setMax(contestList.get(position).getJoinedusers());
                holder_contest.teamEnteredPB.setProgress(contestList.get(position).getJoinedusers());
                holder_contest.teamsLeft.setText((contestList.get(position).getJoinedusers()) + " Spots joined");
                holder_contest.totalTeams.setText("Unlimited Spots");
            }

            // Selected contests show an invite button instead of the entry fee

            if (contestList.get(position).isIsselected()) {
                holder_contest.entryFee.setText("Invite");

            } else {
                holder_contest.entryFee.setText("₹" +
                        AppUtils.StringifyNumber(contestList.get(position).getEntryfee()));

            }

            // Only the exact string "0" counts as a practice contest, so a value such as "0.00"
            // still shows a rupee amount.
            if (contestList.get(position).getWin_amount().equals("0")) {
                holder_contest.prizeAmount.setText("Net Practice");
            } else {
                holder_contest.prizeAmount.setText("₹" +
                        AppUtils.StringifyNumber(contestList.get(position).getWin_amount()));
            }


            // Listeners are set again on every bind, so a recycled card never keeps the previous
            // contest's handler.
            holder_contest.entryFee.setOnClickListener(view -> {
                if (contestList.get(position).isIsselected()) {
                    // Each placeholder in the template is swapped for live data; String.replace
                    // throws NullPointerException if any replacement value is null.
                    String shareMessage = Constant.contestShareMessage
                            .replace("%TeamName%", session.getTeamName())
                            .replace("%Team1%", gv.getTeam1_name())
                            .replace("%Team2%", gv.getTeam2_name())
                            .replace("%AppName%", context.getString(R.string.app_name))
                            .replace("%inviteCode%", contestList.get(position).getRefercode());
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // A chooser is shown so the user picks the sharing app each time.
                    context.startActivity(Intent.createChooser(sendIntent, "Share via"));
                } else {
                    // When offline, the error bar's action retries the same balance check without
                    // testing the connection again.
                    if (cd.isConnectingToInternet()) {
                        // The challenge id is stored before the call, the same way the card tap
                        // does it.
                        gv.setChallenge_id(contestList.get(position).getMatchOverContestid());
                        CommonFunctions.CheckBalance_overFantasy(context, contestList.get(position).getMatchOverContestid(), questions_list, TAG);
                    } else {
                        AppUtils.showError_withAction(context, "No Internet Available!!", new Flashbar.OnActionTapListener() {
                            @Override
                            public void onActionTapped(Flashbar flashbar) {
                                gv.setChallenge_id(contestList.get(position).getMatchOverContestid());
                                CommonFunctions.CheckBalance_overFantasy(context, contestList.get(position).getMatchOverContestid(), questions_list, TAG);
                            }
                        });

                    }
                }
            });

            holder_contest.itemView.setOnClickListener(view -> {
                gv.setChallenge_id(contestList.get(position).getMatchOverContestid());
                // The contest travels as an Intent extra under "datum", and the questions as a
                // parcelable list under "questions".
                context.startActivity(new Intent(context, ChallengeOversDetailsActivity.class).putExtra("datum", contestList.get(position)).putParcelableArrayListExtra("questions", questions_list));
            });
        }
    }

    @Override
    public int getItemCount() {
        return contestList.size();
    }

    /**
     * Header row holder; only the category name is bound.
     */
    class CategoryViewHolder_category extends CategoryViewHolder {
        TextView title;

        public CategoryViewHolder_category(View view) {
            super(view);
            title = view.findViewById(R.id.title);


        }
    }

    class CategoryViewHolder_contest extends CategoryViewHolder {
        /**
         * Views are looked up once per holder, so binding does not repeat findViewById.
         */
        TextView prizeAmount, bonus, entryFee, teamsLeft, totalTeams, firstprize, percentageWinner, confirmed, entries;
        ProgressBar teamEnteredPB;

        public CategoryViewHolder_contest(View view) {
            super(view);
            prizeAmount = view.findViewById(R.id.prizeAmount);
            bonus = view.findViewById(R.id.bonus);
            entryFee = view.findViewById(R.id.entryFee);
            teamsLeft = view.findViewById(R.id.teamsLeft);
            totalTeams = view.findViewById(R.id.totalTeams);
            firstprize = view.findViewById(R.id.firstprize);
            percentageWinner = view.findViewById(R.id.percentageWinner);
            teamEnteredPB = view.findViewById(R.id.teamEnteredPB);
            confirmed = view.findViewById(R.id.confirmed);
            entries = view.findViewById(R.id.entries);
        }
    }

    /**
     * Common base type that lets one adapter hold both layouts.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {

        public CategoryViewHolder(View view) {
            super(view);

        }
    }
}
