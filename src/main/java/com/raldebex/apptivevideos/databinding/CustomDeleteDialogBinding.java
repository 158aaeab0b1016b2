/*
 * View binding for the custom_delete_dialog layout. It wraps a RelativeLayout root holding an
 * alert image, two buttons (mImageViewNo and mImageViewYes) and a note text view. inflate inflates
 * without attaching and then calls bind. bind finds the four children in a fixed order and throws
 * a NullPointerException naming the first missing resource.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.apptivevideos.R;

public final class CustomDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mImageViewAlert;

  /**
   * Despite the name, this field and mImageViewYes are typed Button, and the lookup in bind
   * returns them as Buttons.
   */
  @NonNull
  public final Button mImageViewNo;

  @NonNull
  public final Button mImageViewYes;

  @NonNull
  public final TextView mTextViewNote;

  private CustomDeleteDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mImageViewAlert, @NonNull Button mImageViewNo,
      @NonNull Button mImageViewYes, @NonNull TextView mTextViewNote) {
    this.rootView = rootView;
    this.mImageViewAlert = mImageViewAlert;
    this.mImageViewNo = mImageViewNo;
    this.mImageViewYes = mImageViewYes;
    this.mTextViewNote = mTextViewNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation suits a dialog, where the caller hands getRoot() to the dialog as its
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout root as the return value; when attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.custom_delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDeleteDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break leaves id set to the lookup that failed, which the code after the block turns into
    // the exception message.
    missingId: {
      id = R.id.mImageViewAlert;
      ImageView mImageViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewAlert == null) {
        break missingId;
      }

      id = R.id.mImageViewNo;
      Button mImageViewNo = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewNo == null) {
        break missingId;
      }

      id = R.id.mImageViewYes;
      Button mImageViewYes = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewYes == null) {
        break missingId;
      }

      id = R.id.mTextViewNote;
      TextView mTextViewNote = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewNote == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to hold.
      return new CustomDeleteDialogBinding((RelativeLayout) rootView, mImageViewAlert, mImageViewNo,
          mImageViewYes, mTextViewNote);
    }
    // For example, a missing yes button gives a message ending in id/mImageViewYes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
