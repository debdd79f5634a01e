/*
 * Binds the activity_user_first_details layout, whose root is a RelativeLayout, to typed fields
 * for a Button, a TextView, a Spinner and an EditText. Both inflate overloads funnel into bind.
 * bind finds the four views by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. All fields are assigned once in the private constructor.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class ActivityUserFirstDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreateProfile;

  @NonNull
  public final TextView dob;

  /**
   * A Spinner, so its choices come from an adapter that callers must set; the binding only holds
   * the reference.
   */
  @NonNull
  public final Spinner state;

  @NonNull
  public final EditText teamName;

  private ActivityUserFirstDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCreateProfile, @NonNull TextView dob, @NonNull Spinner state,
      @NonNull EditText teamName) {
    this.rootView = rootView;
    this.btnCreateProfile = btnCreateProfile;
    this.dob = dob;
    this.state = state;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type narrows ViewBinding's View to RelativeLayout, so callers can use
    // RelativeLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityUserFirstDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFirstDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind. A null parent
    // with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_user_first_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFirstDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The first null lookup breaks out with id naming that view. For example, if state is absent,
    // id is R.id.state and teamName is never looked up.
    missingId: {
      id = R.id.btnCreateProfile;
      Button btnCreateProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateProfile == null) {
        break missingId;
      }

      id = R.id.dob;
      TextView dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.state;
      Spinner state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.teamName;
      EditText teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; casting a root of another type throws
      // ClassCastException.
      return new ActivityUserFirstDetailsBinding((RelativeLayout) rootView, btnCreateProfile, dob,
          state, teamName);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
