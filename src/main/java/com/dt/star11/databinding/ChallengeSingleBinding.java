/*
 * Wraps the challenge_single layout: inflate expands it and hands the root to bind, which finds
 * fourteen child views by id and passes them with the root to the private constructor. Every field
 * is final and non-null once built. bind checks the ids in field order, throws a
 * NullPointerException naming the first missing one, and requires a LinearLayout root.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class ChallengeSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final TextView confirmed;

  @NonNull
  public final TextView entries;

  @NonNull
  public final TextView entryFee;

  @NonNull
  public final TextView firstprize;

  @NonNull
  public final TextView percentageWinner;

  @NonNull
  public final TextView prizeAmount;

  /**
   * showRV is bound as an ImageView, so the view under R.id.showRV must be an ImageView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView showRV;

  @NonNull
  public final TextView teamCount;

  @NonNull
  public final LinearLayout teamCountLL;

  /**
   * The binding only holds the RecyclerView; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView teamCountRV;

  /**
   * Nothing here sets the ProgressBar's progress or maximum; it keeps whatever the layout defines.
   */
  @NonNull
  public final ProgressBar teamEnteredPB;

  @NonNull
  public final TextView teamsLeft;

  @NonNull
  public final TextView totalTeams;

  /**
   * Only bind calls this, with fourteen views that were each checked against null first.
   */
  private ChallengeSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView bonus,
      @NonNull TextView confirmed, @NonNull TextView entries, @NonNull TextView entryFee,
      @NonNull TextView firstprize, @NonNull TextView percentageWinner,
      @NonNull TextView prizeAmount, @NonNull ImageView showRV, @NonNull TextView teamCount,
      @NonNull LinearLayout teamCountLL, @NonNull RecyclerView teamCountRV,
      @NonNull ProgressBar teamEnteredPB, @NonNull TextView teamsLeft,
      @NonNull TextView totalTeams) {
    this.rootView = rootView;
    this.bonus = bonus;
    this.confirmed = confirmed;
    this.entries = entries;
    this.entryFee = entryFee;
    this.firstprize = firstprize;
    this.percentageWinner = percentageWinner;
    this.prizeAmount = prizeAmount;
    this.showRV = showRV;
    this.teamCount = teamCount;
    this.teamCountLL = teamCountLL;
    this.teamCountRV = teamCountRV;
    this.teamEnteredPB = teamEnteredPB;
    this.teamsLeft = teamsLeft;
    this.totalTeams = totalTeams;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout attributes produce no layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ChallengeSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so the result is the layout root, which bind
   * needs; if attachToParent is true, the root is added to parent by hand and parent must not be
   * null.
   */
  @NonNull
  public static ChallengeSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.challenge_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeSingleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block with id unchanged, so the code after
    // the block knows which view was missing; a full pass returns instead.
    missingId: {
      // The first missing id in this order is the one reported: if entryFee and totalTeams are
      // both missing, bonus, confirmed and entries are found, the break comes at R.id.entryFee,
      // and totalTeams is never checked.
      id = R.id.bonus;
      TextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.confirmed;
      TextView confirmed = ViewBindings.findChildViewById(rootView, id);
      if (confirmed == null) {
        break missingId;
      }

      id = R.id.entries;
      TextView entries = ViewBindings.findChildViewById(rootView, id);
      if (entries == null) {
        break missingId;
      }

      id = R.id.entryFee;
      TextView entryFee = ViewBindings.findChildViewById(rootView, id);
      if (entryFee == null) {
        break missingId;
      }

      id = R.id.firstprize;
      TextView firstprize = ViewBindings.findChildViewById(rootView, id);
      if (firstprize == null) {
        break missingId;
      }

      id = R.id.percentageWinner;
      TextView percentageWinner = ViewBindings.findChildViewById(rootView, id);
      if (percentageWinner == null) {
        break missingId;
      }

      id = R.id.prizeAmount;
      TextView prizeAmount = ViewBindings.findChildViewById(rootView, id);
      if (prizeAmount == null) {
        break missingId;
      }

      id = R.id.showRV;
      ImageView showRV = ViewBindings.findChildViewById(rootView, id);
      if (showRV == null) {
        break missingId;
      }

      id = R.id.teamCount;
      TextView teamCount = ViewBindings.findChildViewById(rootView, id);
      if (teamCount == null) {
        break missingId;
      }

      id = R.id.teamCountLL;
      LinearLayout teamCountLL = ViewBindings.findChildViewById(rootView, id);
      if (teamCountLL == null) {
        break missingId;
      }

      id = R.id.teamCountRV;
      RecyclerView teamCountRV = ViewBindings.findChildViewById(rootView, id);
      if (teamCountRV == null) {
        break missingId;
      }

      id = R.id.teamEnteredPB;
      ProgressBar teamEnteredPB = ViewBindings.findChildViewById(rootView, id);
      if (teamEnteredPB == null) {
        break missingId;
      }

      id = R.id.teamsLeft;
      TextView teamsLeft = ViewBindings.findChildViewById(rootView, id);
      if (teamsLeft == null) {
        break missingId;
      }

      id = R.id.totalTeams;
      TextView totalTeams = ViewBindings.findChildViewById(rootView, id);
      if (totalTeams == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout runs after all fourteen lookups, so a root of another
      // type throws ClassCastException here.
      return new ChallengeSingleBinding((LinearLayout) rootView, bonus, confirmed, entries, entryFee,
          firstprize, percentageWinner, prizeAmount, showRV, teamCount, teamCountLL, teamCountRV,
          teamEnteredPB, teamsLeft, totalTeams);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
