/*
 * Maps the item_purchase_card layout to typed fields: a MyMaterialCardView root, a Button
 * btnPurchase, llTop, rlBottom and four TextViews. Either inflate overload leads to bind, which
 * resolves six children under the root in a fixed order and throws naming the first id it cannot
 * find. The root is held twice, as rootView and as root.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.apptivevideos.R;
import com.raldebex.apptivevideos.ui.base.customView.MyMaterialCardView;

public final class ItemPurchaseCardBinding implements ViewBinding {
  @NonNull
  private final MyMaterialCardView rootView;

  @NonNull
  public final Button btnPurchase;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * This is the same object as rootView, because bind sets both from the one root it receives.
   */
  @NonNull
  public final MyMaterialCardView root;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSubject;

  private ItemPurchaseCardBinding(@NonNull MyMaterialCardView rootView,
      @NonNull Button btnPurchase, @NonNull LinearLayout llTop, @NonNull RelativeLayout rlBottom,
      @NonNull MyMaterialCardView root, @NonNull TextView tvDescription, @NonNull TextView tvPrice,
      @NonNull TextView tvRecommend, @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.btnPurchase = btnPurchase;
    this.llTop = llTop;
    this.rlBottom = rlBottom;
    this.root = root;
    this.tvDescription = tvDescription;
    this.tvPrice = tvPrice;
    this.tvRecommend = tvRecommend;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public MyMaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning root rather than parent depends on attachToRoot being false here. The explicit
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPurchase;
      // Lookups run in this order and stop at the first null, so once one view is missing the
      // later ones are never checked.
      Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById only visits descendants.
      // This cast throws ClassCastException if the top view is not a MyMaterialCardView, after
      // btnPurchase, llTop and rlBottom have already been found.
      MyMaterialCardView root = (MyMaterialCardView) rootView;

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      // The constructor is private, so bind is the only place a holder is created, and the inflate
      // overloads reach it through bind.
      return new ItemPurchaseCardBinding((MyMaterialCardView) rootView, btnPurchase, llTop,
          rlBottom, root, tvDescription, tvPrice, tvRecommend, tvSubject);
    }
    // If tv_recommend is missing, for example, id is R.id.tv_recommend and the message reports its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
