/*
 * Binds the activity_more layout, a LinearLayout root whose seven entries are themselves
 * LinearLayouts found by id. bind searches them in field order, howToPlay through terms, and
 * builds the binding only once all seven are found. The first missing id becomes a
 * NullPointerException naming it. inflate only creates the tree and hands it to bind.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class ActivityMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All seven entry fields share the type LinearLayout, so a swapped argument in the constructor
   * call compiles without error; the argument order must match the constructor's parameters.
   */
  @NonNull
  public final LinearLayout howToPlay;

  @NonNull
  public final LinearLayout pointsSystem;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout referEarnLL;

  @NonNull
  public final LinearLayout referEarnLevel;

  @NonNull
  public final LinearLayout support;

  @NonNull
  public final LinearLayout terms;

  private ActivityMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout howToPlay,
      @NonNull LinearLayout pointsSystem, @NonNull LinearLayout privacyPolicy,
      @NonNull LinearLayout referEarnLL, @NonNull LinearLayout referEarnLevel,
      @NonNull LinearLayout support, @NonNull LinearLayout terms) {
    this.rootView = rootView;
    this.howToPlay = howToPlay;
    this.pointsSystem = pointsSystem;
    this.privacyPolicy = privacyPolicy;
    this.referEarnLL = referEarnLL;
    this.referEarnLevel = referEarnLevel;
    this.support = support;
    this.terms = terms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToParent false leave the root detached, without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first entry not
    // found.
    missingId: {
      id = R.id.howToPlay;
      LinearLayout howToPlay = ViewBindings.findChildViewById(rootView, R.id.howToPlay);
      if (howToPlay == null) {
        break missingId;
      }

      id = R.id.pointsSystem;
      LinearLayout pointsSystem = ViewBindings.findChildViewById(rootView, R.id.pointsSystem);
      if (pointsSystem == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, R.id.privacyPolicy);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.referEarnLL;
      LinearLayout referEarnLL = ViewBindings.findChildViewById(rootView, R.id.referEarnLL);
      if (referEarnLL == null) {
        break missingId;
      }

      id = R.id.referEarnLevel;
      LinearLayout referEarnLevel = ViewBindings.findChildViewById(rootView, R.id.referEarnLevel);
      if (referEarnLevel == null) {
        break missingId;
      }

      id = R.id.support;
      LinearLayout support = ViewBindings.findChildViewById(rootView, R.id.support);
      if (support == null) {
        break missingId;
      }

      id = R.id.terms;
      LinearLayout terms = ViewBindings.findChildViewById(rootView, R.id.terms);
      if (terms == null) {
        break missingId;
      }

      // Arguments follow the constructor order. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityMoreBinding((LinearLayout) rootView, howToPlay, pointsSystem, privacyPolicy,
          referEarnLL, referEarnLevel, support, terms);
    }
    // Example: if referEarnLL is missing, the lookups for referEarnLevel, support and terms never
    // run, and the message ends with id/referEarnLL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
