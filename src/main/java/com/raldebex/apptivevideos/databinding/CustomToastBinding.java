/*
 * View binding for the custom_toast layout: a RelativeLayout root with a single mTextError text
 * view. inflate inflates without attaching and then calls bind. bind requires mTextError to be
 * present and throws a NullPointerException naming it otherwise.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.apptivevideos.R;

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mTextError;

  private CustomToastBinding(@NonNull RelativeLayout rootView, @NonNull TextView mTextError) {
    this.rootView = rootView;
    this.mTextError = mTextError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root, which the caller then places, for example as a toast's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root; attaching happens only through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    // The lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mTextError;
      TextView mTextError = ViewBindings.findChildViewById(rootView, id);
      if (mTextError == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new CustomToastBinding((RelativeLayout) rootView, mTextError);
    }
    // Reached only when mTextError is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
