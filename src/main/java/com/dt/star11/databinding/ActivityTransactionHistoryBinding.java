/*
 * Exposes the nine views of the activity_transaction_history layout, whose root is a LinearLayout:
 * eight TextViews and a RecyclerView. The inflate overloads create the view tree, and bind fills
 * the fields in the order below. If any id is missing from the tree, bind stops at that id and
 * throws a NullPointerException carrying its resource name, so a binding is never returned partly
 * filled.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class ActivityTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView BounsTV;

  /**
   * Separate from depositTV: field names and resource ids are case-sensitive, so DepositTV and
   * depositTV are two views looked up by two different ids. The same holds for WinningTV and
   * winningTV.
   */
  @NonNull
  public final TextView DepositTV;

  @NonNull
  public final TextView WinningTV;

  @NonNull
  public final TextView allTV;

  @NonNull
  public final TextView depositTV;

  @NonNull
  public final TextView leagueTV;

  @NonNull
  public final TextView rewardTV;

  /**
   * Typed as the androidx RecyclerView, so the layout must declare that class rather than a
   * ListView.
   */
  @NonNull
  public final RecyclerView transactionRV;

  @NonNull
  public final TextView winningTV;

  private ActivityTransactionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView BounsTV, @NonNull TextView DepositTV, @NonNull TextView WinningTV,
      @NonNull TextView allTV, @NonNull TextView depositTV, @NonNull TextView leagueTV,
      @NonNull TextView rewardTV, @NonNull RecyclerView transactionRV, @NonNull TextView winningTV) {
    this.rootView = rootView;
    this.BounsTV = BounsTV;
    this.DepositTV = DepositTV;
    this.WinningTV = WinningTV;
    this.allTV = allTV;
    this.depositTV = depositTV;
    this.leagueTV = leagueTV;
    this.rewardTV = rewardTV;
    this.transactionRV = transactionRV;
    this.winningTV = winningTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type narrows ViewBinding's View to LinearLayout, so callers can use it without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root, which is what bind
    // searches. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups follow ASCII order of the names, capitals first. If both BounsTV and winningTV are
    // missing, the message names BounsTV because it is checked first.
    missingId: {
      id = R.id.BounsTV;
      TextView BounsTV = ViewBindings.findChildViewById(rootView, id);
      if (BounsTV == null) {
        break missingId;
      }

      id = R.id.DepositTV;
      TextView DepositTV = ViewBindings.findChildViewById(rootView, id);
      if (DepositTV == null) {
        break missingId;
      }

      id = R.id.WinningTV;
      TextView WinningTV = ViewBindings.findChildViewById(rootView, id);
      if (WinningTV == null) {
        break missingId;
      }

      id = R.id.allTV;
      TextView allTV = ViewBindings.findChildViewById(rootView, id);
      if (allTV == null) {
        break missingId;
      }

      id = R.id.depositTV;
      TextView depositTV = ViewBindings.findChildViewById(rootView, id);
      if (depositTV == null) {
        break missingId;
      }

      id = R.id.leagueTV;
      TextView leagueTV = ViewBindings.findChildViewById(rootView, id);
      if (leagueTV == null) {
        break missingId;
      }

      id = R.id.rewardTV;
      TextView rewardTV = ViewBindings.findChildViewById(rootView, id);
      if (rewardTV == null) {
        break missingId;
      }

      id = R.id.transactionRV;
      RecyclerView transactionRV = ViewBindings.findChildViewById(rootView, id);
      if (transactionRV == null) {
        break missingId;
      }

      id = R.id.winningTV;
      TextView winningTV = ViewBindings.findChildViewById(rootView, id);
      if (winningTV == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException here, after
      // all nine lookups have succeeded.
      return new ActivityTransactionHistoryBinding((LinearLayout) rootView, BounsTV, DepositTV,
          WinningTV, allTV, depositTV, leagueTV, rewardTV, transactionRV, winningTV);
    }
    // Reached only through a break, with id holding the id that failed; getResourceName gives its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
