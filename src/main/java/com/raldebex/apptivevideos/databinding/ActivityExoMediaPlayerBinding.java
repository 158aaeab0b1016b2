/*
 * Abstract data-binding class for the media player layout, which exposes that layout's one view, a
 * PlayerView. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * the activity_exo_media_player layout id. The overloads that are not deprecated only add
 * DataBindingUtil's default component.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.raldebex.apptivevideos.R;

public abstract class ActivityExoMediaPlayerBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView playerView;

  /**
   * Subclasses pass in the views they have mapped; _localFieldCount tells ViewDataBinding how many
   * observable fields to track, and the Impl passes 0.
   */
  protected ActivityExoMediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }

  @NonNull
  public static ActivityExoMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExoMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExoMediaPlayerBinding>inflateInternal(inflater, R.layout.activity_exo_media_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExoMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExoMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExoMediaPlayerBinding>inflateInternal(inflater, R.layout.activity_exo_media_player, null, false, component);
  }

  @NonNull
  public static ActivityExoMediaPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExoMediaPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This is a call to the inherited static ViewDataBinding.bind, not to this class's overload,
    // because its argument order differs; the cast assumes the view was inflated from this layout.
    return (ActivityExoMediaPlayerBinding)bind(component, view, R.layout.activity_exo_media_player);
  }
}
