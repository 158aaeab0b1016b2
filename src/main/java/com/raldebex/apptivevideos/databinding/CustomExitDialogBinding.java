/*
 * View binding for the custom_exit_dialog layout. It wraps a RelativeLayout root holding an alert
 * image, four clickable-looking image views (no, rate-us, share, yes) and a note text view.
 * inflate inflates without attaching and then calls bind. bind resolves the six children in
 * declaration order and throws on the first one missing. Unlike the delete dialog's binding, every
 * action view here is typed ImageView, so code that switches between the two dialogs must not
 * assume Button methods.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.apptivevideos.R;

public final class CustomExitDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mImageViewAlert;

  /**
   * Typed ImageView here, while the same id in the delete dialog's binding is a Button.
   */
  @NonNull
  public final ImageView mImageViewNo;

  @NonNull
  public final ImageView mImageViewRateUs;

  @NonNull
  public final ImageView mImageViewShare;

  @NonNull
  public final ImageView mImageViewYes;

  @NonNull
  public final TextView mTextViewNote;

  private CustomExitDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mImageViewAlert, @NonNull ImageView mImageViewNo,
      @NonNull ImageView mImageViewRateUs, @NonNull ImageView mImageViewShare,
      @NonNull ImageView mImageViewYes, @NonNull TextView mTextViewNote) {
    this.rootView = rootView;
    this.mImageViewAlert = mImageViewAlert;
    this.mImageViewNo = mImageViewNo;
    this.mImageViewRateUs = mImageViewRateUs;
    this.mImageViewShare = mImageViewShare;
    this.mImageViewYes = mImageViewYes;
    this.mTextViewNote = mTextViewNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller decides where the root goes, typically a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the root; a true attachToParent with a
    // null parent is unsupported.
    View root = inflater.inflate(R.layout.custom_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomExitDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Checks run alert, no, rate-us, share, yes, note; only the first absent id is reported.
    missingId: {
      id = R.id.mImageViewAlert;
      ImageView mImageViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewAlert == null) {
        break missingId;
      }

      id = R.id.mImageViewNo;
      ImageView mImageViewNo = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewNo == null) {
        break missingId;
      }

      id = R.id.mImageViewRateUs;
      ImageView mImageViewRateUs = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewRateUs == null) {
        break missingId;
      }

      id = R.id.mImageViewShare;
      ImageView mImageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewShare == null) {
        break missingId;
      }

      id = R.id.mImageViewYes;
      ImageView mImageViewYes = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewYes == null) {
        break missingId;
      }

      id = R.id.mTextViewNote;
      TextView mTextViewNote = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewNote == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; other root types fail this cast.
      return new CustomExitDialogBinding((RelativeLayout) rootView, mImageViewAlert, mImageViewNo,
          mImageViewRateUs, mImageViewShare, mImageViewYes, mTextViewNote);
    }
    // getResourceName returns the full package:type/entry form, for example ending in
    // id/mImageViewShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
