/*
 * Collects typed references to the ten views of the activity_wallet layout, whose root is a
 * LinearLayout: a LinearLayout container, two Buttons, six TextViews and an EditText. Callers
 * inflate through either overload, or pass an existing root to bind. bind looks up each id in turn
 * and returns a binding only when all ten resolve; otherwise it throws with the first missing id's
 * resource name. The fields never change after construction, so a binding stays tied to one view
 * tree.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the container LinearLayout itself rather than any of its children.
   */
  @NonNull
  public final LinearLayout TransactionLL;

  @NonNull
  public final Button WithdrawBtn;

  @NonNull
  public final TextView add10;

  @NonNull
  public final TextView add100;

  @NonNull
  public final TextView add20;

  @NonNull
  public final TextView add50;

  /**
   * The only editable view in this binding. Its text comes back as an Editable, and any conversion
   * to a number is left to callers.
   */
  @NonNull
  public final EditText amount;

  @NonNull
  public final Button btnAddCash;

  @NonNull
  public final TextView totalBalanceTV;

  @NonNull
  public final TextView withdrawTV;

  private ActivityWalletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout TransactionLL, @NonNull Button WithdrawBtn, @NonNull TextView add10,
      @NonNull TextView add100, @NonNull TextView add20, @NonNull TextView add50,
      @NonNull EditText amount, @NonNull Button btnAddCash, @NonNull TextView totalBalanceTV,
      @NonNull TextView withdrawTV) {
    this.rootView = rootView;
    this.TransactionLL = TransactionLL;
    this.WithdrawBtn = WithdrawBtn;
    this.add10 = add10;
    this.add100 = add100;
    this.add20 = add20;
    this.add50 = add50;
    this.amount = amount;
    this.btnAddCash = btnAddCash;
    this.totalBalanceTV = totalBalanceTV;
    this.withdrawTV = withdrawTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, narrowed to LinearLayout so no cast is needed.
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root rather than parent. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Checks run in ASCII order of the names: capitals first, then add10, add100, add20 and add50,
    // because string order places "add100" before "add20". When several views are missing, the one
    // earliest in this order is reported.
    missingId: {
      id = R.id.TransactionLL;
      LinearLayout TransactionLL = ViewBindings.findChildViewById(rootView, id);
      if (TransactionLL == null) {
        break missingId;
      }

      id = R.id.WithdrawBtn;
      Button WithdrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (WithdrawBtn == null) {
        break missingId;
      }

      id = R.id.add10;
      TextView add10 = ViewBindings.findChildViewById(rootView, id);
      if (add10 == null) {
        break missingId;
      }

      id = R.id.add100;
      TextView add100 = ViewBindings.findChildViewById(rootView, id);
      if (add100 == null) {
        break missingId;
      }

      id = R.id.add20;
      TextView add20 = ViewBindings.findChildViewById(rootView, id);
      if (add20 == null) {
        break missingId;
      }

      id = R.id.add50;
      TextView add50 = ViewBindings.findChildViewById(rootView, id);
      if (add50 == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btnAddCash;
      Button btnAddCash = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCash == null) {
        break missingId;
      }

      id = R.id.totalBalanceTV;
      TextView totalBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (totalBalanceTV == null) {
        break missingId;
      }

      id = R.id.withdrawTV;
      TextView withdrawTV = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTV == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type
      // once all ten views have been found.
      return new ActivityWalletBinding((LinearLayout) rootView, TransactionLL, WithdrawBtn, add10,
          add100, add20, add50, amount, btnAddCash, totalBalanceTV, withdrawTV);
    }
    // Reached only through a break. id still holds the lookup that failed and is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
