/*
 * Abstract data-binding class for the in-app billing layout, holding its app bar, card, three text
 * views, purchase button and an included toolbar. The toolbar field is itself an AppBarBinding
 * rather than a view, so its children are reached through that nested binding. Every inflate and
 * bind overload ends in a ViewDataBinding call with the activity_in_app_billing layout id; the
 * overloads that are not deprecated supply DataBindingUtil's default component.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.raldebex.apptivevideos.R;

public abstract class ActivityInAppBillingBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final CardView cardView;

  /**
   * A nested binding that the subclass builds from the view it maps for the include.
   */
  @NonNull
  public final AppBarBinding toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive in the order the subclass casts them out of its bindings array, so a change
   * to this parameter order must be made there too.
   */
  protected ActivityInAppBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button btnPurchase, CardView cardView, AppBarBinding toolbar,
      TextView tvDesc, TextView tvPrice, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnPurchase = btnPurchase;
    this.cardView = cardView;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityInAppBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInAppBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInAppBillingBinding>inflateInternal(inflater, R.layout.activity_in_app_billing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInAppBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInAppBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view comes back detached.
    return ViewDataBinding.<ActivityInAppBillingBinding>inflateInternal(inflater, R.layout.activity_in_app_billing, null, false, component);
  }

  @NonNull
  public static ActivityInAppBillingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInAppBillingBinding bind(@NonNull View view, @Nullable Object component) {
    // This is a call to the inherited static ViewDataBinding.bind, whose argument order differs
    // from this overload's.
    return (ActivityInAppBillingBinding)bind(component, view, R.layout.activity_in_app_billing);
  }
}
