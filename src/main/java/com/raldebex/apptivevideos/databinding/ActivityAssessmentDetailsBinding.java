/*
 * Binds the assessment-details layout to typed fields by looking up eleven views under a
 * RelativeLayout root. Both inflate overloads inflate the layout without attaching it, add it to
 * the parent only when asked, and then delegate to bind, which is the one place that resolves
 * views. bind checks each id in a fixed order and stops at the first view that is absent, throwing
 * with that id's resource name. The private constructor runs only after all eleven lookups
 * succeed, so every instance it builds holds eleven non-null views.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldebex.apptivevideos.R;

public final class ActivityAssessmentDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView TextLogo;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llDisplayAssessment;

  @NonNull
  public final LinearLayout llNotFound;

  @NonNull
  public final RelativeLayout rlUrl;

  @NonNull
  public final RelativeLayout topicLyt;

  @NonNull
  public final TextView tvExamCode;

  @NonNull
  public final TextView tvNotFound;

  @NonNull
  public final TextView tvPassCode;

  @NonNull
  public final TextView tvUrl;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAssessmentDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView TextLogo, @NonNull ImageView arrowBack, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llDisplayAssessment, @NonNull LinearLayout llNotFound,
      @NonNull RelativeLayout rlUrl, @NonNull RelativeLayout topicLyt,
      @NonNull TextView tvExamCode, @NonNull TextView tvNotFound, @NonNull TextView tvPassCode,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.TextLogo = TextLogo;
    this.arrowBack = arrowBack;
    this.llBack = llBack;
    this.llDisplayAssessment = llDisplayAssessment;
    this.llNotFound = llNotFound;
    this.rlUrl = rlUrl;
    this.topicLyt = topicLyt;
    this.tvExamCode = tvExamCode;
    this.tvNotFound = tvNotFound;
    this.tvPassCode = tvPassCode;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssessmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssessmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself afterwards; the parent is
    // still passed so the root receives layout parameters that match it.
    View root = inflater.inflate(R.layout.activity_assessment_details, parent, false);
    // A null parent works only when attachToParent is false; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssessmentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // A break leaves the block with id still holding the view that was not found, which skips the
    // return below.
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

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llDisplayAssessment;
      LinearLayout llDisplayAssessment = ViewBindings.findChildViewById(rootView, id);
      if (llDisplayAssessment == null) {
        break missingId;
      }

      id = R.id.llNotFound;
      LinearLayout llNotFound = ViewBindings.findChildViewById(rootView, id);
      if (llNotFound == null) {
        break missingId;
      }

      id = R.id.rlUrl;
      RelativeLayout rlUrl = ViewBindings.findChildViewById(rootView, id);
      if (rlUrl == null) {
        break missingId;
      }

      id = R.id.topic_lyt;
      RelativeLayout topicLyt = ViewBindings.findChildViewById(rootView, id);
      if (topicLyt == null) {
        break missingId;
      }

      id = R.id.tvExamCode;
      TextView tvExamCode = ViewBindings.findChildViewById(rootView, id);
      if (tvExamCode == null) {
        break missingId;
      }

      id = R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      id = R.id.tvPassCode;
      TextView tvPassCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPassCode == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, for example when
      // bind is given the root of a different layout.
      return new ActivityAssessmentDetailsBinding((RelativeLayout) rootView, TextLogo, arrowBack,
          llBack, llDisplayAssessment, llNotFound, rlUrl, topicLyt, tvExamCode, tvNotFound,
          tvPassCode, tvUrl);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
