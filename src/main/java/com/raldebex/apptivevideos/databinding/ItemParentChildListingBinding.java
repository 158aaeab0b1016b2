/*
 * Binds the item_parent_child_listing layout, a LinearLayout root with one required TextView,
 * tv_parentName, exposed as tvParentName.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.apptivevideos.R;

public final class ItemParentChildListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvParentName;

  private ItemParentChildListingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvParentName) {
    this.rootView = rootView;
    this.tvParentName = tvParentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentChildListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, and with no parent the inflater does not build layout parameters
    // for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentChildListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout and not parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_parent_child_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentChildListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_parentName;
      // The search covers only rootView's descendants, so a root that itself carries tv_parentName
      // would not be found.
      TextView tvParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentName == null) {
        break missingId;
      }

      return new ItemParentChildListingBinding((LinearLayout) rootView, tvParentName);
    }
    // With only one lookup, id here is always R.id.tv_parentName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
