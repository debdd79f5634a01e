/*
 * Holds typed references to the eight views in the activity_request_amout layout, whose root is a
 * LinearLayout, so callers do not need their own id lookups. Both inflate overloads end in bind,
 * and a caller with an already inflated tree can call bind directly. bind resolves each id in a
 * fixed order and builds the holder only when all eight are found; otherwise it throws, naming the
 * first id it could not find. Every field is final and set once by the private constructor, so a
 * binding always reflects the tree it was built from.
 */
package com.dt.star11.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dt.star11.R;

public final class ActivityRequestAmoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddCash;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView requestAmount;

  @NonNull
  public final EditText txt;

  @NonNull
  public final ImageView txtImage;

  @NonNull
  public final LinearLayout txtImageLL;

  @NonNull
  public final TextView upiid;

  @NonNull
  public final TextView upiname;

  private ActivityRequestAmoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddCash,
      @NonNull ImageView qrImage, @NonNull TextView requestAmount, @NonNull EditText txt,
      @NonNull ImageView txtImage, @NonNull LinearLayout txtImageLL, @NonNull TextView upiid,
      @NonNull TextView upiname) {
    this.rootView = rootView;
    this.btnAddCash = btnAddCash;
    this.qrImage = qrImage;
    this.requestAmount = requestAmount;
    this.txt = txt;
    this.txtImage = txtImage;
    this.txtImageLL = txtImageLL;
    this.upiid = upiid;
    this.upiname = upiname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, cast to LinearLayout, so this is the view to place
    // on screen.
    return rootView;
  }

  @NonNull
  public static ActivityRequestAmoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the XML root are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestAmoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because inflate would otherwise
    // return parent and bind would search the wrong root. A non-null parent still supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_request_amout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestAmoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break jumps past the return to the throw below with id still set. For example, if txt is
    // absent, id equals R.id.txt and the message names that resource.
    missingId: {
      id = R.id.btnAddCash;
      // The lookup is generic, so a view with this id but of another class fails with
      // ClassCastException on assignment instead of producing null.
      Button btnAddCash = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCash == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.requestAmount;
      TextView requestAmount = ViewBindings.findChildViewById(rootView, id);
      if (requestAmount == null) {
        break missingId;
      }

      id = R.id.txt;
      EditText txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.txtImage;
      ImageView txtImage = ViewBindings.findChildViewById(rootView, id);
      if (txtImage == null) {
        break missingId;
      }

      id = R.id.txtImageLL;
      LinearLayout txtImageLL = ViewBindings.findChildViewById(rootView, id);
      if (txtImageLL == null) {
        break missingId;
      }

      id = R.id.upiid;
      TextView upiid = ViewBindings.findChildViewById(rootView, id);
      if (upiid == null) {
        break missingId;
      }

      id = R.id.upiname;
      TextView upiname = ViewBindings.findChildViewById(rootView, id);
      if (upiname == null) {
        break missingId;
      }

      // Assumes the inflated root is a LinearLayout; any other root type throws ClassCastException
      // here, after all lookups have succeeded.
      return new ActivityRequestAmoutBinding((LinearLayout) rootView, btnAddCash, qrImage,
          requestAmount, txt, txtImage, txtImageLL, upiid, upiname);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
