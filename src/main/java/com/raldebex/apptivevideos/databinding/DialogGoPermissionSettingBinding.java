/*
 * Holds the views of the dialog_go_permission_setting layout: a RelativeLayout root, two buttons,
 * an ImageView and a CustomText. Callers inflate through either overload, and both end in bind.
 * bind checks the four children in a fixed order and stops at the first id that is missing. It
 * returns a holder only when every child was found, so each child field of a returned instance is
 * non-null.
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

public final class DialogGoPermissionSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogGoSetting;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final CustomText dialogText;

  private DialogGoPermissionSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull Button btnDialogGoSetting,
      @NonNull ImageView dialogImage, @NonNull CustomText dialogText) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogGoSetting = btnDialogGoSetting;
    this.dialogImage = dialogImage;
    this.dialogText = dialogText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root, so whatever
    // container later holds the root supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true to the inflater would return parent rather than the new root, and bind would
    // then cast the wrong view. Inflating detached and adding by hand keeps root pointing at the
    // layout's top view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_go_permission_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoPermissionSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDialogCancel;
      Button btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnDialogGoSetting;
      Button btnDialogGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogGoSetting == null) {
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

      // The cast assumes the layout's top view is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new DialogGoPermissionSettingBinding((RelativeLayout) rootView, btnDialogCancel,
          btnDialogGoSetting, dialogImage, dialogText);
    }
    // For example, when btnDialogCancel exists but btnDialogGoSetting does not, id holds
    // R.id.btnDialogGoSetting. getResourceName turns it into a package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
