/*
 * View binding for a spinner item layout with a LinearLayout root, exposing an inner LinearLayout
 * and the text view. inflate creates the view detached, attaches it on request, and passes it to
 * bind. bind finds layoutDetail, then spinnerText, and throws NullPointerException naming the
 * first id it cannot find.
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

/**
 * A view binding class for the layout <code>simple_spinner_items.xml</code>.
 */
@SuppressWarnings("unused")
public final class SimpleSpinnerItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDetail;

  @NonNull
  public final TextView spinnerText;

  /**
   * Private, so instances come only from bind, after both children have been checked for null.
   */
  private SimpleSpinnerItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDetail, @NonNull TextView spinnerText) {
    this.rootView = rootView;
    this.layoutDetail = layoutDetail;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params without adding the
    // view, so root stays the LinearLayout that bind casts.
    View root = inflater.inflate(R.layout.simple_spinner_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerItemsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception after the block names the missing view.
    int id;
    missingId: {
      id = R.id.layoutDetail;
      LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.spinnerText;
      TextView spinnerText = ViewBindings.findChildViewById(rootView, id);
      if (spinnerText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root throws
      // ClassCastException here.
      return new SimpleSpinnerItemsBinding((LinearLayout) rootView, layoutDetail, spinnerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
