/*
 * Wraps the activity_withdraw layout so its views are reachable as typed fields: inflate expands
 * the layout and hands its root to bind, which finds thirteen child views by id and passes them
 * with the root to the private constructor. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. It also needs the layout root to be a
 * LinearLayout.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled in bind from the id of the same name, so an id renamed in the
   * layout must be renamed in that lookup too, and every field is non-null once built.
   */
  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final EditText amount;

  @NonNull
  public final LinearLayout bankTransaferLL;

  /**
   * The gPay, paytm and phonePe prefixes each get a LinearLayout, a TextView and a RadioButton;
   * the binding only holds them and links none of the radio buttons to each other.
   */
  @NonNull
  public final LinearLayout gPayLL;

  @NonNull
  public final TextView gPayNumber;

  @NonNull
  public final RadioButton gPayRB;

  @NonNull
  public final LinearLayout paytmLL;

  @NonNull
  public final TextView paytmNumber;

  @NonNull
  public final RadioButton paytmRB;

  @NonNull
  public final LinearLayout phonePeLL;

  @NonNull
  public final TextView phonePeNumber;

  @NonNull
  public final RadioButton phonePeRB;

  @NonNull
  public final TextView totalBalanceTV;

  /**
   * Called only from bind, after all thirteen lookups returned a view, so none of its arguments is
   * null.
   */
  private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull TextView accountNumber,
      @NonNull EditText amount, @NonNull LinearLayout bankTransaferLL,
      @NonNull LinearLayout gPayLL, @NonNull TextView gPayNumber, @NonNull RadioButton gPayRB,
      @NonNull LinearLayout paytmLL, @NonNull TextView paytmNumber, @NonNull RadioButton paytmRB,
      @NonNull LinearLayout phonePeLL, @NonNull TextView phonePeNumber,
      @NonNull RadioButton phonePeRB, @NonNull TextView totalBalanceTV) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.amount = amount;
    this.bankTransaferLL = bankTransaferLL;
    this.gPayLL = gPayLL;
    this.gPayNumber = gPayNumber;
    this.gPayRB = gPayRB;
    this.paytmLL = paytmLL;
    this.paytmNumber = paytmNumber;
    this.paytmRB = paytmRB;
    this.phonePeLL = phonePeLL;
    this.phonePeNumber = phonePeNumber;
    this.phonePeRB = phonePeRB;
    this.totalBalanceTV = totalBalanceTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root is built with no parent to take layout
   * params from and is returned unattached.
   */
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is always told not to attach, so it returns the layout root rather than parent, which
   * is the view bind must search; when attachToParent is true the root is added by hand, and a
   * null parent then throws NullPointerException.
   */
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block turns each failed lookup into a break that leaves id holding the missing
    // id, so only a complete run reaches the return.
    missingId: {
      // Lookups run in field order and stop at the first miss: with amount and totalBalanceTV both
      // absent, the break comes at R.id.amount and only amount is named.
      id = R.id.accountNumber;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bankTransaferLL;
      LinearLayout bankTransaferLL = ViewBindings.findChildViewById(rootView, id);
      if (bankTransaferLL == null) {
        break missingId;
      }

      id = R.id.gPayLL;
      LinearLayout gPayLL = ViewBindings.findChildViewById(rootView, id);
      if (gPayLL == null) {
        break missingId;
      }

      id = R.id.gPayNumber;
      TextView gPayNumber = ViewBindings.findChildViewById(rootView, id);
      if (gPayNumber == null) {
        break missingId;
      }

      id = R.id.gPayRB;
      RadioButton gPayRB = ViewBindings.findChildViewById(rootView, id);
      if (gPayRB == null) {
        break missingId;
      }

      id = R.id.paytmLL;
      LinearLayout paytmLL = ViewBindings.findChildViewById(rootView, id);
      if (paytmLL == null) {
        break missingId;
      }

      id = R.id.paytmNumber;
      TextView paytmNumber = ViewBindings.findChildViewById(rootView, id);
      if (paytmNumber == null) {
        break missingId;
      }

      id = R.id.paytmRB;
      RadioButton paytmRB = ViewBindings.findChildViewById(rootView, id);
      if (paytmRB == null) {
        break missingId;
      }

      id = R.id.phonePeLL;
      LinearLayout phonePeLL = ViewBindings.findChildViewById(rootView, id);
      if (phonePeLL == null) {
        break missingId;
      }

      id = R.id.phonePeNumber;
      TextView phonePeNumber = ViewBindings.findChildViewById(rootView, id);
      if (phonePeNumber == null) {
        break missingId;
      }

      id = R.id.phonePeRB;
      RadioButton phonePeRB = ViewBindings.findChildViewById(rootView, id);
      if (phonePeRB == null) {
        break missingId;
      }

      id = R.id.totalBalanceTV;
      TextView totalBalanceTV = ViewBindings.findChildViewById(rootView, id);
      if (totalBalanceTV == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityWithdrawBinding((LinearLayout) rootView, accountNumber, amount,
          bankTransaferLL, gPayLL, gPayNumber, gPayRB, paytmLL, paytmNumber, paytmRB, phonePeLL,
          phonePeNumber, phonePeRB, totalBalanceTV);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
