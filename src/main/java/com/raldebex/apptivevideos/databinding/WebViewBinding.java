/*
 * View binding for a help screen with a RelativeLayout root, app bar, close button, included
 * toolbar held as a nested AppBarBinding, and a WebView. inflate creates the view detached,
 * attaches it on request, and calls bind. bind resolves appBar, btnClose, toolbar and wvHelp in
 * that order and throws NullPointerException naming the first id it cannot find. The toolbar is
 * bound through AppBarBinding.bind before wvHelp is looked up.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.raldebex.apptivevideos.R;

/**
 * A view binding class for the layout <code>web_view.xml</code>.
 */
@SuppressWarnings("unused")
public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Binding of the included layout, not a view.
   */
  @NonNull
  public final AppBarBinding toolbar;

  @NonNull
  public final WebView wvHelp;

  private WebViewBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton btnClose, @NonNull AppBarBinding toolbar, @NonNull WebView wvHelp) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnClose = btnClose;
    this.toolbar = toolbar;
    this.wvHelp = wvHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and then added by hand, so root is the layout's RelativeLayout. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the wvHelp lookup, so the toolbar's own children are bound even when wvHelp
      // turns out to be missing.
      AppBarBinding binding_toolbar = AppBarBinding.bind(toolbar);

      id = R.id.wvHelp;
      WebView wvHelp = ViewBindings.findChildViewById(rootView, id);
      if (wvHelp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout.
      return new WebViewBinding((RelativeLayout) rootView, appBar, btnClose,
          binding_toolbar, wvHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
