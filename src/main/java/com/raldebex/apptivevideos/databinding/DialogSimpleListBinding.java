/*
 * Exposes eight views of the dialog_simple_list layout as fields beside the RelativeLayout root: a
 * RecyclerView, a search field, title and close areas, and several TextViews. inflate creates the
 * tree and bind looks each view up under the root, then assembles the holder. The lookups run in
 * declared order, so the first absent id stops binding and becomes the exception message.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.apptivevideos.R;

public final class DialogSimpleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final RelativeLayout layoutClose;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final AutoCompleteTextView search;

  @NonNull
  public final TextView textClose;

  @NonNull
  public final TextView txtNoRecord;

  @NonNull
  public final TextView txtTitle;

  private DialogSimpleListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dataList, @NonNull RelativeLayout layoutClose,
      @NonNull LinearLayout layoutList, @NonNull RelativeLayout layoutTitle,
      @NonNull AutoCompleteTextView search, @NonNull TextView textClose,
      @NonNull TextView txtNoRecord, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.dataList = dataList;
    this.layoutClose = layoutClose;
    this.layoutList = layoutList;
    this.layoutTitle = layoutTitle;
    this.search = search;
    this.textClose = textClose;
    this.txtNoRecord = txtNoRecord;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds a freshly inflated, unattached tree, and no container shapes the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root rather than parent,
    // which is what bind needs. When a parent is given, it still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_simple_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.data_list;
      // findChildViewById returns the match already typed. A view with this id but a different
      // class fails with ClassCastException at this assignment rather than reaching the null
      // check.
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.layoutClose;
      RelativeLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.layoutList;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.search;
      // Because search is an AutoCompleteTextView field, the layout's view with id search must be
      // that class or a subclass.
      AutoCompleteTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.textClose;
      TextView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.txtNoRecord;
      TextView txtNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtNoRecord == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reaching here means all eight lookups returned non-null, so every child field of the
      // holder is set. The root cast throws if the top view is not a RelativeLayout.
      return new DialogSimpleListBinding((RelativeLayout) rootView, dataList, layoutClose,
          layoutList, layoutTitle, search, textClose, txtNoRecord, txtTitle);
    }
    // If txtTitle is the only missing view, id is R.id.txtTitle and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
