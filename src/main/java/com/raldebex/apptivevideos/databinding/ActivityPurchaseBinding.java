/*
 * Declares the purchase screen's views as fields of a data binding base class whose generated Impl
 * subclass fills them; inflate and bind both use the default DataBindingComponent.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.raldebex.apptivevideos.R;

/**
 * Binding for R.layout.activity_purchase: the plans pager with its tabs, and the purchase history.
 * The concrete class is ActivityPurchaseBindingImpl.
 */
public abstract class ActivityPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPurchase;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A nested binding for the included app bar layout, not a view; its own fields reach that
   * layout's views.
   */
  @NonNull
  public final AppBarBinding toolbar;

  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Protected so only the Impl subclass calls it, passing views it has already located; the Impl
   * passes 0 observed fields.
   */
  protected ActivityPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPurchase, TabLayout tabLayout, AppBarBinding toolbar, TextView tvNoDataFound,
      TextView tvTitle, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPurchase = rvPurchase;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvNoDataFound = tvNoDataFound;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout and builds its registered binding, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityPurchaseBinding>inflateInternal(inflater, R.layout.activity_purchase, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPurchaseBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from activity_purchase.
    return (ActivityPurchaseBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_purchase);
  }
}
