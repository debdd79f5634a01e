/*
 * Exposes the activity_login layout as typed fields under a RelativeLayout root: two EditTexts
 * (ReferCode and mobileNumber), a Button btnNext and a TextView haveReferralCode. bind looks them
 * up in the order ReferCode, btnNext, haveReferralCode, mobileNumber. The private constructor
 * takes them in that same order, so the two EditText arguments can be swapped without a compile
 * error and must be kept in place.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The capitalised name matches the id R.id.ReferCode as written; renaming the field alone does
   * not change the lookup.
   */
  @NonNull
  public final EditText ReferCode;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView haveReferralCode;

  @NonNull
  public final EditText mobileNumber;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText ReferCode,
      @NonNull Button btnNext, @NonNull TextView haveReferralCode, @NonNull EditText mobileNumber) {
    this.rootView = rootView;
    this.ReferCode = ReferCode;
    this.btnNext = btnNext;
    this.haveReferralCode = haveReferralCode;
    this.mobileNumber = mobileNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the RelativeLayout root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so the break reports the first of the four views that is
    // missing.
    missingId: {
      id = R.id.ReferCode;
      EditText ReferCode = ViewBindings.findChildViewById(rootView, R.id.ReferCode);
      if (ReferCode == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.haveReferralCode;
      TextView haveReferralCode = ViewBindings.findChildViewById(rootView, R.id.haveReferralCode);
      if (haveReferralCode == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, R.id.mobileNumber);
      if (mobileNumber == null) {
        break missingId;
      }

      // Reached only once all four views are found; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ActivityLoginBinding((RelativeLayout) rootView, ReferCode, btnNext,
          haveReferralCode, mobileNumber);
    }
    // Example: ReferCode and btnNext are found but haveReferralCode is not, so mobileNumber is
    // never searched and the message ends with id/haveReferralCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
