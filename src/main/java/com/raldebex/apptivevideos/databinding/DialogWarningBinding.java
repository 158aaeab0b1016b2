/*
 * Wraps the dialog_warning layout: a FrameLayout root, a LinearLayout mainLayoutParents and a
 * TextView textMessage. The inflate overloads funnel into bind, which requires both children and
 * throws naming whichever is absent first.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.apptivevideos.R;

public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainLayoutParents;

  @NonNull
  public final TextView textMessage;

  private DialogWarningBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mainLayoutParents, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.mainLayoutParents = mainLayoutParents;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is the inflated FrameLayout even when attaching, because attachToRoot
    // is false. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainLayoutParents;
      // Only descendants of rootView are searched, so mainLayoutParents must sit below the
      // FrameLayout rather than be the root itself.
      LinearLayout mainLayoutParents = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutParents == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only at runtime. A layout whose top view is another type
      // throws ClassCastException after both lookups pass.
      return new DialogWarningBinding((FrameLayout) rootView, mainLayoutParents, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
