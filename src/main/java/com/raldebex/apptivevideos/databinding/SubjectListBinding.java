/*
 * Abstract data-binding base for a subject list row. It holds the image, two LinearLayouts and the
 * name text, plus three bindable variables: click handler, subject model and weight. The getters
 * read the protected fields, while the setters are abstract and implemented by the subclass, which
 * writes the field and schedules a rebind where needed. The static inflate and bind methods
 * delegate to ViewDataBinding, which creates the concrete subclass for subject_list.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raldebex.apptivevideos.R;
import com.raldebex.apptivevideos.data.interfaces.OnClickHandlerInterface;
import com.raldebex.apptivevideos.data.model.SubjectModel;

/**
 * A view binding class for the layout <code>subject_list.xml</code>.
 */
@SuppressWarnings("unused")
public abstract class SubjectListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView SubjectImage;

  @NonNull
  public final LinearLayout llRvItem;

  @NonNull
  public final LinearLayout llSubject;

  @NonNull
  public final TextView scitxt;

  /**
   * The bindable fields hold the layout's variables and are written only through the subclass
   * setters.
   */
  @Bindable
  protected OnClickHandlerInterface mOnClickListener;

  @Bindable
  protected SubjectModel mSubjectModel;

  /**
   * A boxed Float, so it may be null before it is set.
   */
  @Bindable
  protected Float mWeight;

  protected SubjectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView SubjectImage, LinearLayout llRvItem, LinearLayout llSubject, TextView scitxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SubjectImage = SubjectImage;
    this.llRvItem = llRvItem;
    this.llSubject = llSubject;
    this.scitxt = scitxt;
  }

  /**
   * Implementations store the handler. The image and name click callbacks read it at click time.
   */
  public abstract void setOnClickListener(@Nullable OnClickHandlerInterface onClickListener);

  @Nullable
  public OnClickHandlerInterface getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setSubjectModel(@Nullable SubjectModel subjectModel);

  @Nullable
  public SubjectModel getSubjectModel() {
    return mSubjectModel;
  }

  public abstract void setWeight(@Nullable Float weight);

  @Nullable
  public Float getWeight() {
    return mWeight;
  }

  @NonNull
  public static SubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubjectListBinding>inflateInternal(inflater, R.layout.subject_list, root, attachToRoot, component);
  }

  @NonNull
  public static SubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates subject_list without a parent, so the row carries no layout params until it is
    // added somewhere.
    return ViewDataBinding.<SubjectListBinding>inflateInternal(inflater, R.layout.subject_list, null, false, component);
  }

  public static SubjectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubjectListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes that view came from subject_list.
    return (SubjectListBinding)bind(component, view, R.layout.subject_list);
  }
}
