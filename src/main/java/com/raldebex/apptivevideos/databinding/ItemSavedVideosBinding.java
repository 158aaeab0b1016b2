/*
 * Binds the saved-videos list item layout, whose root is a CardView, and exposes its delete
 * button, play image, play container and two text views as typed fields. The inflate overloads
 * create the view detached, attach it to the parent only on request, and then pass it to bind.
 * bind looks up each required child by id and throws NullPointerException naming the first one it
 * cannot find. The root is cast rather than looked up, so rootView and childCard always refer to
 * the same CardView object.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.apptivevideos.R;

/**
 * A view binding class for the layout <code>item_saved_videos.xml</code>.
 */
@SuppressWarnings("unused")
public final class ItemSavedVideosBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Filled by casting the root view itself in bind, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final CardView childCard;

  @NonNull
  public final ImageButton imgBtnDeleteSv;

  @NonNull
  public final ImageView imgBtnPlaySV;

  @NonNull
  public final RelativeLayout rlPlaySV;

  @NonNull
  public final TextView tvSubTopicSV;

  @NonNull
  public final TextView tvTopicSV;

  private ItemSavedVideosBinding(@NonNull CardView rootView, @NonNull CardView childCard,
      @NonNull ImageButton imgBtnDeleteSv, @NonNull ImageView imgBtnPlaySV,
      @NonNull RelativeLayout rlPlaySV, @NonNull TextView tvSubTopicSV,
      @NonNull TextView tvTopicSV) {
    this.rootView = rootView;
    this.childCard = childCard;
    this.imgBtnDeleteSv = imgBtnDeleteSv;
    this.imgBtnPlaySV = imgBtnPlaySV;
    this.rlPlaySV = rlPlaySV;
    this.tvSubTopicSV = tvSubTopicSV;
    this.tvTopicSV = tvTopicSV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand, so the returned view is
    // always the layout's own root, which bind then casts to CardView. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_saved_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedVideosBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      // No lookup here: if the layout's root is not a CardView, this cast throws
      // ClassCastException instead of the missing-id error below.
      CardView childCard = (CardView) rootView;

      id = R.id.imgBtnDeleteSv;
      ImageButton imgBtnDeleteSv = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnDeleteSv == null) {
        break missingId;
      }

      id = R.id.imgBtnPlaySV;
      ImageView imgBtnPlaySV = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnPlaySV == null) {
        break missingId;
      }

      id = R.id.rlPlaySV;
      RelativeLayout rlPlaySV = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaySV == null) {
        break missingId;
      }

      id = R.id.tvSubTopicSV;
      TextView tvSubTopicSV = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTopicSV == null) {
        break missingId;
      }

      id = R.id.tvTopicSV;
      TextView tvTopicSV = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicSV == null) {
        break missingId;
      }

      return new ItemSavedVideosBinding((CardView) rootView, childCard, imgBtnDeleteSv, imgBtnPlaySV,
          rlPlaySV, tvSubTopicSV, tvTopicSV);
    }
    // Turns the failed numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
