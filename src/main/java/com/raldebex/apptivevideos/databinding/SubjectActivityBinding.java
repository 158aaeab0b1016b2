/*
 * View binding for the subject screen layout. It exposes a logo image, app bar, top view and
 * RecyclerView, and represents the included toolbar layout as a nested AppBarBinding. bind checks
 * TextLogo, appBar, fl_top, mRecycler and toolbar in that order, and throws NullPointerException
 * naming the first id it cannot find. Once the toolbar view is found, it is handed to
 * AppBarBinding.bind so that the included layout's own children are resolved there.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.raldebex.apptivevideos.R;

/**
 * A view binding class for the layout <code>subject_activity.xml</code>.
 */
@SuppressWarnings("unused")
public final class SubjectActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView TextLogo;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as a plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View flTop;

  @NonNull
  public final RecyclerView mRecycler;

  /**
   * Holds the binding of the included layout rather than a view.
   */
  @NonNull
  public final AppBarBinding toolbar;

  private SubjectActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView TextLogo,
      @NonNull AppBarLayout appBar, @NonNull View flTop, @NonNull RecyclerView mRecycler,
      @NonNull AppBarBinding toolbar) {
    this.rootView = rootView;
    this.TextLogo = TextLogo;
    this.appBar = appBar;
    this.flTop = flTop;
    this.mRecycler = mRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so root is always the layout's RelativeLayout, which
    // bind casts.
    View root = inflater.inflate(R.layout.subject_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it holding the missing view's id.
    int id;
    missingId: {
      id = R.id.TextLogo;
      ImageView TextLogo = ViewBindings.findChildViewById(rootView, id);
      if (TextLogo == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_top;
      View flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.mRecycler;
      RecyclerView mRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar here means the included layout's children are looked up by
      // AppBarBinding, not by the lookups in this method.
      AppBarBinding binding_toolbar = AppBarBinding.bind(toolbar);

      return new SubjectActivityBinding((RelativeLayout) rootView, TextLogo, appBar, flTop,
          mRecycler, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
