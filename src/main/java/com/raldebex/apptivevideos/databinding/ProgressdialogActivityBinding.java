/*
 * Abstract data-binding base for the progress dialog layout, holding typed references to its
 * background container, card, progress bar, title and inner container. The static inflate and bind
 * methods delegate to ViewDataBinding, which creates the concrete subclass registered for this
 * layout and passes the views into the constructor here. The overloads that take no component
 * argument use DataBindingUtil's default component.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raldebex.apptivevideos.R;

/**
 * A view binding class for the layout <code>progressdialog_activity.xml</code>.
 */
@SuppressWarnings("unused")
public abstract class ProgressdialogActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cpBgView;

  @NonNull
  public final CardView cpCardview;

  @NonNull
  public final ProgressBar cpPbar;

  @NonNull
  public final TextView cpTitle;

  @NonNull
  public final ConstraintLayout cpView;

  /**
   * Only stores the views that the subclass extracted. _localFieldCount tells the base class how
   * many observable fields the subclass tracks.
   */
  protected ProgressdialogActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cpBgView, CardView cpCardview, ProgressBar cpPbar, TextView cpTitle,
      ConstraintLayout cpView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpBgView = cpBgView;
    this.cpCardview = cpCardview;
    this.cpPbar = cpPbar;
    this.cpTitle = cpTitle;
    this.cpView = cpView;
  }

  @NonNull
  public static ProgressdialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressdialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.progressdialog_activity into root, attaching it only when
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<ProgressdialogActivityBinding>inflateInternal(inflater, R.layout.progressdialog_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressdialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressdialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false leave the view detached and without layout params from any parent.
    return ViewDataBinding.<ProgressdialogActivityBinding>inflateInternal(inflater, R.layout.progressdialog_activity, null, false, component);
  }

  public static ProgressdialogActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressdialogActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited bind for a view that is already inflated. The cast assumes the view came
    // from progressdialog_activity.
    return (ProgressdialogActivityBinding)bind(component, view, R.layout.progressdialog_activity);
  }
}
