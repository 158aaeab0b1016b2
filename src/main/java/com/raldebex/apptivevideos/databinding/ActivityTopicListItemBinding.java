/*
 * Abstract data-binding holder for one topic list row. It keeps final references to the row's
 * card, play and download images, circular progress indicator, relative layout and two text views.
 * It also declares four bindable variables: position, selected position, topic datum and click
 * handler. Subclasses implement the setters, and the getters here only return the protected
 * fields. Every static inflate and bind overload ends in ViewDataBinding with the
 * R.layout.activity_topic_list_item layout, so callers receive the binding subclass the data
 * binding library maps to that layout.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.raldebex.apptivevideos.R;
import com.raldebex.apptivevideos.data.interfaces.OnClickHandlerInterface1;
import com.raldebex.apptivevideos.data.model.TopicSubTopic;

public abstract class ActivityTopicListItemBinding extends ViewDataBinding {
  /**
   * Filled once by the constructor from the inflated layout and never reassigned, like the other
   * view fields.
   */
  @NonNull
  public final CardView childCard;

  @NonNull
  public final ImageView imgVwDownload;

  @NonNull
  public final ImageView imgVwPlay;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final TextView tvSubTopic;

  @NonNull
  public final TextView tvTopic;

  /**
   * Written only by a subclass setter; a getter returns null until something has been set.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Integer mSelectedPosition;

  @Bindable
  protected TopicSubTopic mTopicsDatum;

  @Bindable
  protected OnClickHandlerInterface1 mOnClickListener;

  /**
   * Subclasses pass the views they located in the inflated tree, in this parameter order;
   * _localFieldCount is the number of observable fields the subclass will track.
   */
  protected ActivityTopicListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView childCard, ImageView imgVwDownload, ImageView imgVwPlay,
      CircularProgressIndicator progressBar, RelativeLayout rLayout, TextView tvSubTopic,
      TextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childCard = childCard;
    this.imgVwDownload = imgVwDownload;
    this.imgVwPlay = imgVwPlay;
    this.progressBar = progressBar;
    this.rLayout = rLayout;
    this.tvSubTopic = tvSubTopic;
    this.tvTopic = tvTopic;
  }

  /**
   * Whether a setter causes a rebind is up to the subclass; in the Impl shown, only setTopicsDatum
   * marks the binding dirty.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setSelectedPosition(@Nullable Integer selectedPosition);

  @Nullable
  public Integer getSelectedPosition() {
    return mSelectedPosition;
  }

  public abstract void setTopicsDatum(@Nullable TopicSubTopic topicsDatum);

  @Nullable
  public TopicSubTopic getTopicsDatum() {
    return mTopicsDatum;
  }

  public abstract void setOnClickListener(@Nullable OnClickHandlerInterface1 onClickListener);

  @Nullable
  public OnClickHandlerInterface1 getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses DataBindingUtil's default component, so callers need not supply one.
   */
  @NonNull
  public static ActivityTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the row is added to root as part of inflation.
    return ViewDataBinding.<ActivityTopicListItemBinding>inflateInternal(inflater, R.layout.activity_topic_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here means the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityTopicListItemBinding>inflateInternal(inflater, R.layout.activity_topic_list_item, null, false, component);
  }

  @NonNull
  public static ActivityTopicListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_topic_list_item inflation for the cast to this type
    // to hold.
    return (ActivityTopicListItemBinding)bind(component, view, R.layout.activity_topic_list_item);
  }
}
