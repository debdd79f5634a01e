/*
 * Holds typed references to nine views of the fragment_i_d_proof layout: four TextViews, two
 * ImageViews, two LinearLayouts and a Button, plus the FrameLayout root. bind checks the nine ids
 * one after another against the given root and only then calls the private constructor, so a
 * finished instance never holds a null view. The two inflate methods create the root from the
 * layout and hand it to bind, so they share its failure behaviour.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class FragmentIDProofBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView aadharCard;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout backImageLL;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView frontImage;

  @NonNull
  public final LinearLayout frontImageLL;

  @NonNull
  public final TextView panCard;

  @NonNull
  public final TextView rejectedDetails;

  @NonNull
  public final TextView voterID;

  /**
   * Several parameters share a type. Swapping two of them, such as frontImage and backImage or any
   * two TextViews, would still compile but bind the wrong views, so this order must keep matching
   * the call in bind.
   */
  private FragmentIDProofBinding(@NonNull FrameLayout rootView, @NonNull TextView aadharCard,
      @NonNull ImageView backImage, @NonNull LinearLayout backImageLL, @NonNull Button btnSubmit,
      @NonNull ImageView frontImage, @NonNull LinearLayout frontImageLL, @NonNull TextView panCard,
      @NonNull TextView rejectedDetails, @NonNull TextView voterID) {
    this.rootView = rootView;
    this.aadharCard = aadharCard;
    this.backImage = backImage;
    this.backImageLL = backImageLL;
    this.btnSubmit = btnSubmit;
    this.frontImage = frontImage;
    this.frontImageLL = frontImageLL;
    this.panCard = panCard;
    this.rejectedDetails = rejectedDetails;
    this.voterID = voterID;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIDProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIDProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says, so a non-null parent only supplies layout
    // params. A true flag then adds the root to parent exactly once, below.
    View root = inflater.inflate(R.layout.fragment_i_d_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIDProofBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Nine checks run in a fixed order. A layout lacking both panCard and voterID fails on
      // panCard, the earlier of the two, so the message names only that id.
      id = R.id.aadharCard;
      TextView aadharCard = ViewBindings.findChildViewById(rootView, id);
      if (aadharCard == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.backImageLL;
      LinearLayout backImageLL = ViewBindings.findChildViewById(rootView, id);
      if (backImageLL == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.frontImage;
      ImageView frontImage = ViewBindings.findChildViewById(rootView, id);
      if (frontImage == null) {
        break missingId;
      }

      id = R.id.frontImageLL;
      LinearLayout frontImageLL = ViewBindings.findChildViewById(rootView, id);
      if (frontImageLL == null) {
        break missingId;
      }

      id = R.id.panCard;
      TextView panCard = ViewBindings.findChildViewById(rootView, id);
      if (panCard == null) {
        break missingId;
      }

      id = R.id.rejectedDetails;
      TextView rejectedDetails = ViewBindings.findChildViewById(rootView, id);
      if (rejectedDetails == null) {
        break missingId;
      }

      id = R.id.voterID;
      TextView voterID = ViewBindings.findChildViewById(rootView, id);
      if (voterID == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws a
      // ClassCastException here, after all nine lookups have succeeded.
      return new FragmentIDProofBinding((FrameLayout) rootView, aadharCard, backImage, backImageLL,
          btnSubmit, frontImage, frontImageLL, panCard, rejectedDetails, voterID);
    }
    // getResourceName gives the full package:type/entry name of the id that was last assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
