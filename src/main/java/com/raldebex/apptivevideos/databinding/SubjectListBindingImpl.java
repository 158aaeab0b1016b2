/*
 * Concrete binding for a subject list row. It takes the image, row root and name text from the
 * layout's binding tags and ll_rv_item from the id map. executeBindings copies the model's name
 * into the text view and passes its int image value to SubjectModel.DataBindingAdapter.image.
 * Clicks on the image and the name return through _internalCallbackOnClick, which forwards the
 * clicked view and the current model to OnClickHandlerInterface. The dirty flags are 0x2 for the
 * listener, 0x4 for the model and 0x8 for the initial full pass.
 */
package com.raldebex.apptivevideos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raldebex.apptivevideos.R;
import com.raldebex.apptivevideos.data.model.SubjectModel;

public class SubjectListBindingImpl extends SubjectListBinding implements com.raldebex.apptivevideos.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_rv_item is the only child mapped by id. The root (slot 0), image (slot 1) and text
        // (slot 2) are found by tag, so mapBindings gets 4 slots.
        sViewsWithIds.put(R.id.ll_rv_item, 3);
    }
    /**
     * mCallback1 carries source id 1 (the image) and mCallback2 carries source id 2 (the name).
     * Both are created once and route back to this binding.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public SubjectListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SubjectListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate these views. setRootTag then marks the root
        // with this binding.
        this.SubjectImage.setTag(null);
        this.llSubject.setTag(null);
        this.scitxt.setTag(null);
        setRootTag(root);
        mCallback1 = new com.raldebex.apptivevideos.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.raldebex.apptivevideos.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone triggers both the listener attachment (mask 0x8) and the model refresh
                // (mask 0xc).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 6, 3 and 1 map to weight, click listener and subject model. 3 and 1 match the ids
        // the setters pass to notifyPropertyChanged. Any other id returns false.
        if (6 == variableId) {
            setWeight((Float) variable);
        }
        else if (3 == variableId) {
            setOnClickListener((com.raldebex.apptivevideos.data.interfaces.OnClickHandlerInterface) variable);
        }
        else if (1 == variableId) {
            setSubjectModel((com.raldebex.apptivevideos.data.model.SubjectModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeight(@Nullable Float Weight) {
        // Only stored. No dirty bit is set and no rebind is requested.
        this.mWeight = Weight;
    }
    public void setOnClickListener(@Nullable com.raldebex.apptivevideos.data.interfaces.OnClickHandlerInterface OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // executeBindings has no branch for 0x2 because the callback reads mOnClickListener at
            // click time, so a new handler applies on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setSubjectModel(@Nullable com.raldebex.apptivevideos.data.model.SubjectModel SubjectModel) {
        this.mSubjectModel = SubjectModel;
        synchronized(this) {
            // 0x4 lies inside mask 0xc, so the next executeBindings rereads the name and the
            // image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so a setter that runs during
            // the binding pass marks a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.raldebex.apptivevideos.data.interfaces.OnClickHandlerInterface onClickListener = mOnClickListener;
        com.raldebex.apptivevideos.data.model.SubjectModel subjectModel = mSubjectModel;
        java.lang.String subjectModelSubjectName = null;
        // Defaults used when the model is null: the text is set to null and 0 is passed to the
        // image adapter.
        int subjectModelGetimage_url = 0;

        // 0xc is 0x4 | 0x8, meaning the model changed or this is the initial pass. For example,
        // flags 0x4 gives 0x4 & 0xc = 0x4, which is non-zero, so the views refresh. Flags 0x2
        // gives 0, so they are skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                if (subjectModel != null) {
                    // read subjectModel.subjectName
                    subjectModelSubjectName = subjectModel.getSubjectName();
                    // read subjectModel.getimage_url()
                    subjectModelGetimage_url = subjectModel.getimage_url();
                }
        }
        // Listeners are attached only on the initial pass because the callback objects never
        // change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.SubjectImage.setOnClickListener(mCallback1);
            this.scitxt.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            SubjectModel.DataBindingAdapter.image(this.SubjectImage, subjectModelGetimage_url);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scitxt, subjectModelSubjectName);
        }
    }
    /**
     * Receives clicks from both callbacks: 1 is the image and 2 is the name. The clicked view and
     * the current model, which may be null, go to the handler. Clicks are dropped while no handler
     * is set.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // only the image (1) and the name (2) forward clicks
        if (sourceId != 1 && sourceId != 2) {
            return;
        }
        com.raldebex.apptivevideos.data.interfaces.OnClickHandlerInterface onClickListener = mOnClickListener;
        com.raldebex.apptivevideos.data.model.SubjectModel subjectModel = mSubjectModel;
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;



        onClickListenerJavaLangObjectNull = (onClickListener) != (null);
        if (onClickListenerJavaLangObjectNull) {
            onClickListener.onClickButton(callbackArg_0, subjectModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): subjectModel
        flag 3 (0x8L): null
    flag mapping end*/
}
