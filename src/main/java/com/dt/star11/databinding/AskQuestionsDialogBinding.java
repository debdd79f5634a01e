/*
 * Wraps the ask_questions_dialog layout: inflate expands it and hands the root to bind, which
 * looks up one Button, btnOK, and builds the binding around it and the LinearLayout root. A
 * missing btnOK throws a NullPointerException that names the id.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class AskQuestionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  private AskQuestionsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK) {
    this.rootView = rootView;
    this.btnOK = btnOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root is returned unattached.
   */
  @NonNull
  public static AskQuestionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so inflate returns the layout root; attaching is done here only
   * when asked, and then parent must not be null.
   */
  @NonNull
  public static AskQuestionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ask_questions_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskQuestionsDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // rootView is cast only once btnOK is found, so the root type is checked last.
      return new AskQuestionsDialogBinding((LinearLayout) rootView, btnOK);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
