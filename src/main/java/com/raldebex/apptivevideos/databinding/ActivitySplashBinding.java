/*
 * Gives typed access to the splash layout's loading indicator and version text; bind requires both
 * under the root and fails with the missing view's name otherwise.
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
import com.raldebex.apptivevideos.ui.base.customView.LoadingButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for R.layout.activity_splash: the version text and the loading indicator.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The layout's top view, cast to RelativeLayout by bind and handed out by getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingButton loadingButton;

  @NonNull
  public final TextView tvVersion;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingButton loadingButton,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.loadingButton = loadingButton;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the view joins parent only through the addView below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error after the block names it.
    int id;
    missingId: {
      id = R.id.loadingButton;
      LoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Both views were found; the root must be a RelativeLayout for this cast to pass.
      return new ActivitySplashBinding((RelativeLayout) rootView, loadingButton, tvVersion);
    }
    // getResourceName returns the full package:type/entry form, ending in id/tvVersion when the
    // version text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
