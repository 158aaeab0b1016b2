/*
 * Wraps the views of the dashboard_item_test layout. Either inflate overload builds the tree and
 * passes its root to bind. bind fetches each required child by id and returns a holder with every
 * field set, or throws naming the first id it could not find.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.apptivevideos.R;

public final class DashboardItemTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookTxt;

  @NonNull
  public final ConstraintLayout mCardView;

  @NonNull
  public final TextView mImageView;

  private DashboardItemTestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookTxt,
      @NonNull ConstraintLayout mCardView, @NonNull TextView mImageView) {
    this.rootView = rootView;
    this.bookTxt = bookTxt;
    this.mCardView = mCardView;
    this.mImageView = mImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching below lets the parent supply layout parameters while
    // attachment follows the flag. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.dashboard_item_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardItemTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_txt;
      TextView bookTxt = ViewBindings.findChildViewById(rootView, id);
      if (bookTxt == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root itself is taken by cast,
      // which makes mCardView and rootView one object. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout mCardView = (ConstraintLayout) rootView;

      id = R.id.mImageView;
      TextView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      return new DashboardItemTestBinding((ConstraintLayout) rootView, bookTxt, mCardView,
          mImageView);
    }
    // id keeps the last id tried, so if book_txt is found but mImageView is not, the message names
    // mImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
