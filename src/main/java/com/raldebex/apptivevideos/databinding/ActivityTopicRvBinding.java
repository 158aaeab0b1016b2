/*
 * View binding for the activity_topic_rv screen. It wraps a RelativeLayout root that holds a logo
 * image, app bar, back-arrow container, a top view, a RecyclerView, a title and an included
 * toolbar. Both inflate paths inflate without attaching and then run bind. bind looks up each
 * required child in a fixed order and throws on the first one missing, naming its resource. The
 * toolbar is exposed as its own nested AppBarBinding rather than as a raw view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.raldebex.apptivevideos.R;

public final class ActivityTopicRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView TextLogo;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout arrowBack;

  @NonNull
  public final View flTop;

  @NonNull
  public final RecyclerView mExpListView;

  @NonNull
  public final TextView title;

  /**
   * Holds the nested binding for the included toolbar; reach the Toolbar itself through
   * toolbar.toolbar or toolbar.getRoot().
   */
  @NonNull
  public final AppBarBinding toolbar;

  private ActivityTopicRvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView TextLogo,
      @NonNull AppBarLayout appBar, @NonNull RelativeLayout arrowBack, @NonNull View flTop,
      @NonNull RecyclerView mExpListView, @NonNull TextView title, @NonNull AppBarBinding toolbar) {
    this.rootView = rootView;
    this.TextLogo = TextLogo;
    this.appBar = appBar;
    this.arrowBack = arrowBack;
    this.flTop = flTop;
    this.mExpListView = mExpListView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicRvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, not the parent, which bind needs;
    // attaching is done by hand below. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_topic_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicRvBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, with id still
    // holding the failing resource id.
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

      id = R.id.arrow_back;
      RelativeLayout arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.fl_top;
      View flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.mExpListView;
      RecyclerView mExpListView = ViewBindings.findChildViewById(rootView, id);
      if (mExpListView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view is wrapped by AppBarBinding.bind, which casts it to Toolbar.
      AppBarBinding binding_toolbar = AppBarBinding.bind(toolbar);

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityTopicRvBinding((RelativeLayout) rootView, TextLogo, appBar, arrowBack,
          flTop, mExpListView, title, binding_toolbar);
    }
    // getResourceName yields a package:type/entry string, for example
    // com.raldebex.apptivevideos:id/title when the title lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
