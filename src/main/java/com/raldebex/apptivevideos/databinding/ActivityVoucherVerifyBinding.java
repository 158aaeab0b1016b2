/*
 * View binding for the activity_voucher_verify screen. It wraps a RelativeLayout root holding a
 * logo, back-arrow image, voucher button, voucher EditText, back LinearLayout, purchase and title
 * text views, and a Material TextInputLayout. inflate inflates the layout without attaching,
 * optionally adds it to the parent, and then calls bind. bind resolves all eight children in a
 * fixed order and fails fast on the first absent id. The resulting fields are final and non-null,
 * so callers can use them without null checks after construction.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.raldebex.apptivevideos.R;

/**
 * Instances come only from bind, since the constructor is private; that guarantees every field was
 * found.
 */
public final class ActivityVoucherVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView TextLogo;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final Button btnVoucher;

  @NonNull
  public final EditText etVoucher;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextInputLayout voucherLay;

  private ActivityVoucherVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView TextLogo, @NonNull ImageView arrowBack, @NonNull Button btnVoucher,
      @NonNull EditText etVoucher, @NonNull LinearLayout llBack, @NonNull TextView tvPurchase,
      @NonNull TextView tvTitle, @NonNull TextInputLayout voucherLay) {
    this.rootView = rootView;
    this.TextLogo = TextLogo;
    this.arrowBack = arrowBack;
    this.btnVoucher = btnVoucher;
    this.etVoucher = etVoucher;
    this.llBack = llBack;
    this.tvPurchase = tvPurchase;
    this.tvTitle = tvTitle;
    this.voucherLay = voucherLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoucherVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the caller attaches getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoucherVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the returned view is the layout root; addView below does the attaching,
    // and a true flag with a null parent is not supported.
    View root = inflater.inflate(R.layout.activity_voucher_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoucherVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first missing view, so only that one id is reported even if several are
    // absent.
    missingId: {
      id = R.id.TextLogo;
      ImageView TextLogo = ViewBindings.findChildViewById(rootView, id);
      if (TextLogo == null) {
        break missingId;
      }

      id = R.id.arrow_back;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.btnVoucher;
      Button btnVoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnVoucher == null) {
        break missingId;
      }

      id = R.id.etVoucher;
      EditText etVoucher = ViewBindings.findChildViewById(rootView, id);
      if (etVoucher == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tvPurchase;
      TextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout id is voucher_lay while the field is voucherLay; the lookup uses the underscore
      // form.
      id = R.id.voucher_lay;
      TextInputLayout voucherLay = ViewBindings.findChildViewById(rootView, id);
      if (voucherLay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for the cast to succeed.
      return new ActivityVoucherVerifyBinding((RelativeLayout) rootView, TextLogo, arrowBack,
          btnVoucher, etVoucher, llBack, tvPurchase, tvTitle, voucherLay);
    }
    // The exception message names the failed id, for example a message ending in id/btnVoucher
    // when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
