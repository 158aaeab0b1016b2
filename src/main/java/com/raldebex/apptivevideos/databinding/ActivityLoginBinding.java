/*
 * Gives typed access to the login layout's views: inflate builds the layout and passes its root to
 * bind, which looks up each child by id and creates the binding only when every required view
 * exists. Callers then read the views from the public final fields and the root from getRoot();
 * the fields never change after construction.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chaos.view.PinView;
import com.raldebex.apptivevideos.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for R.layout.activity_login: the number step, the OTP step and the sign-up link. llSignUpLayout and tvMessage may be absent, so they are nullable.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's top view, which bind casts to RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLetsGo;

  @NonNull
  public final Button btnVerifyOtp;

  @NonNull
  public final LinearLayout firstStep;

  @NonNull
  public final LinearLayout llFooter;

  @Nullable
  public final LinearLayout llSignUpLayout;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final LinearLayout secondStep;

  @NonNull
  public final TextView signup;

  @NonNull
  public final TextView topText;

  @Nullable
  public final TextView tvMessage;

  @NonNull
  public final TextView tvReSendOtp;

  @NonNull
  public final EditText userPhone;

  /**
   * Private, so instances come only from bind after every required lookup has passed.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLetsGo,
      @NonNull Button btnVerifyOtp,
      @NonNull LinearLayout firstStep,
      @NonNull LinearLayout llFooter,
      @Nullable LinearLayout llSignUpLayout,
      @NonNull PinView pinView,
      @NonNull LinearLayout secondStep,
      @NonNull TextView signup,
      @NonNull TextView topText,
      @Nullable TextView tvMessage,
      @NonNull TextView tvReSendOtp,
      @NonNull EditText userPhone) {
    this.rootView = rootView;
    this.btnLetsGo = btnLetsGo;
    this.btnVerifyOtp = btnVerifyOtp;
    this.firstStep = firstStep;
    this.llFooter = llFooter;
    this.llSignUpLayout = llSignUpLayout;
    this.pinView = pinView;
    this.secondStep = secondStep;
    this.signup = signup;
    this.topText = topText;
    this.tvMessage = tvMessage;
    this.tvReSendOtp = tvReSendOtp;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the view detached until the addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so when a check breaks out the exception names exactly
    // that view.
    int id;
    // Labeled block: a missing required view breaks to the throw after it; reaching the return
    // means every required lookup succeeded.
    missingId: {
      id = R.id.btnLetsGo;
      Button btnLetsGo = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order; the first missing one stops the rest.
      if (btnLetsGo == null) {
        break missingId;
      }

      id = R.id.btnVerifyOtp;
      Button btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.firstStep;
      LinearLayout firstStep = ViewBindings.findChildViewById(rootView, id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      // No null check follows: a null result is stored in the nullable field.
      id = R.id.llSignUpLayout;
      LinearLayout llSignUpLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pinView;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.secondStep;
      LinearLayout secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.signup;
      TextView signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Same as llSignUpLayout: the result goes into the field even when null.
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvReSendOtp;
      TextView tvReSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvReSendOtp == null) {
        break missingId;
      }

      id = R.id.userPhone;
      EditText userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnLetsGo, btnVerifyOtp, firstStep, llFooter, llSignUpLayout, pinView, secondStep, signup, topText, tvMessage, tvReSendOtp, userPhone);
    }
    // For example, if pinView is absent, id still holds R.id.pinView and getResourceName gives its
    // full package:type/entry name, ending in id/pinView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
