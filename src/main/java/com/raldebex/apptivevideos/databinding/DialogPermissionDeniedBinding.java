/*
 * Binds the dialog_permission_denied layout to typed fields: a RelativeLayout root, the
 * btnDialogOK and btnDialogQuit buttons, an ImageView and a CustomText. Both inflate overloads
 * route through bind. bind resolves btnDialogOK, btnDialogQuit, dialog_image and dialog_text in
 * that order and throws on the first one that is absent.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.apptivevideos.R;
import com.raldebex.apptivevideos.ui.base.customView.CustomText;

public final class DialogPermissionDeniedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDialogOK;

  @NonNull
  public final Button btnDialogQuit;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final CustomText dialogText;

  private DialogPermissionDeniedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDialogOK, @NonNull Button btnDialogQuit, @NonNull ImageView dialogImage,
      @NonNull CustomText dialogText) {
    this.rootView = rootView;
    this.btnDialogOK = btnDialogOK;
    this.btnDialogQuit = btnDialogQuit;
    this.dialogImage = dialogImage;
    this.dialogText = dialogText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission_denied, parent, false);
    // addView runs only after inflation so that the inflated root, not parent, reaches bind.
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionDeniedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDialogOK;
      // Each lookup searches only beneath rootView, so a view carrying this id elsewhere in the
      // window is not seen.
      Button btnDialogOK = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOK == null) {
        break missingId;
      }

      id = R.id.btnDialogQuit;
      Button btnDialogQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogQuit == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_text;
      CustomText dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      return new DialogPermissionDeniedBinding((RelativeLayout) rootView, btnDialogOK,
          btnDialogQuit, dialogImage, dialogText);
    }
    // This point is reached only through break, with id naming the lookup that failed. The
    // NullPointerException carries the resource name, so a layout that drops or renames one of
    // these ids is reported at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
