/*
 * Holds the views of the item_child_sub_topic layout: a CardView root, an ImageView imgVwDownload,
 * a CircularProgressIndicator, a RelativeLayout rLayout and a TextView tvSubTopic. inflate builds
 * the tree, and bind resolves the four children in order. bind returns a filled holder or throws
 * for the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.raldebex.apptivevideos.R;

public final class ItemChildSubTopicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * childCard refers to the same CardView object as rootView, since both are set from the one root
   * passed to bind.
   */
  @NonNull
  public final CardView childCard;

  @NonNull
  public final ImageView imgVwDownload;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final TextView tvSubTopic;

  private ItemChildSubTopicBinding(@NonNull CardView rootView, @NonNull CardView childCard,
      @NonNull ImageView imgVwDownload, @NonNull CircularProgressIndicator progressBar,
      @NonNull RelativeLayout rLayout, @NonNull TextView tvSubTopic) {
    this.rootView = rootView;
    this.childCard = childCard;
    this.imgVwDownload = imgVwDownload;
    this.progressBar = progressBar;
    this.rLayout = rLayout;
    this.tvSubTopic = tvSubTopic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildSubTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildSubTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the CardView itself for bind. Attaching afterwards requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_child_sub_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildSubTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup because findChildViewById never matches the root. A
      // root that is not a CardView throws ClassCastException here, before any child is checked.
      CardView childCard = (CardView) rootView;

      id = R.id.imgVwDownload;
      ImageView imgVwDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgVwDownload == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The field type pins the layout's progress_bar view to CircularProgressIndicator. A view of
      // another class fails this assignment with ClassCastException.
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rLayout;
      RelativeLayout rLayout = ViewBindings.findChildViewById(rootView, id);
      if (rLayout == null) {
        break missingId;
      }

      id = R.id.tvSubTopic;
      TextView tvSubTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTopic == null) {
        break missingId;
      }

      return new ItemChildSubTopicBinding((CardView) rootView, childCard, imgVwDownload,
          progressBar, rLayout, tvSubTopic);
    }
    // If imgVwDownload and progress_bar resolve but rLayout does not, id is R.id.rLayout and that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
