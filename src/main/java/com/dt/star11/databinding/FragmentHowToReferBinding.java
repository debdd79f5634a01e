/*
 * Binds the fragment_how_to_refer layout to a Button, a TextView and an ImageView, held beside its
 * FrameLayout root. Callers either inflate the layout through one of the two inflate methods or
 * pass an existing view to bind. Both paths end in bind, so the same lookups and the same failure
 * apply. An instance never changes once built, since every field is final.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class FragmentHowToReferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnReferNow;

  @NonNull
  public final TextView referCode;

  @NonNull
  public final ImageView shareCode;

  /**
   * The constructor is private, so bind is the only caller, and every view it passes has already
   * been checked for null.
   */
  private FragmentHowToReferBinding(@NonNull FrameLayout rootView, @NonNull Button btnReferNow,
      @NonNull TextView referCode, @NonNull ImageView shareCode) {
    this.rootView = rootView;
    this.btnReferNow = btnReferNow;
    this.referCode = referCode;
    this.shareCode = shareCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHowToReferBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attaching, so the root gets no layout
    // params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHowToReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_how_to_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHowToReferBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnReferNow;
      // Lookups run in field order. If btnReferNow and referCode exist but shareCode does not, id
      // ends as R.id.shareCode, and that resource name is what appears in the exception.
      Button btnReferNow = ViewBindings.findChildViewById(rootView, id);
      if (btnReferNow == null) {
        break missingId;
      }

      id = R.id.referCode;
      TextView referCode = ViewBindings.findChildViewById(rootView, id);
      if (referCode == null) {
        break missingId;
      }

      id = R.id.shareCode;
      ImageView shareCode = ViewBindings.findChildViewById(rootView, id);
      if (shareCode == null) {
        break missingId;
      }

      return new FragmentHowToReferBinding((FrameLayout) rootView, btnReferNow, referCode,
          shareCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
