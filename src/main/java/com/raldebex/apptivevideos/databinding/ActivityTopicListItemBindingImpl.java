/*
 * Concrete binding for the topic list row. The constructor gathers the row's views into an 8-slot
 * array and hands them to the base class. In that array, sViewsWithIds places R.id views in slots
 * 2 to 7, slot 0 holds the root LinearLayout, and tvTopic sits in slot 1. A 64-bit dirty mask,
 * read and written under synchronized(this), records pending work. executeBindings consumes that
 * mask and writes only the topic name into tvTopic. Of the four setters, only setTopicsDatum flags
 * a change and requests a rebind; the others just store their value.
 */
package com.raldebex.apptivevideos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raldebex.apptivevideos.R;

public class ActivityTopicListItemBindingImpl extends ActivityTopicListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices cast in the private constructor; for example
        // R.id.progress_bar maps to slot 6, which becomes progressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.childCard, 2);
        sViewsWithIds.put(R.id.imgVwPlay, 3);
        sViewsWithIds.put(R.id.tvSubTopic, 4);
        sViewsWithIds.put(R.id.rLayout, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.imgVwDownload, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTopicListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count (indices 0 to 7) that mapBindings fills for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTopicListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which agrees with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and tvTopic carried tags that mapBindings used to place them; clearing them
        // leaves the views' tags unset for other code.
        this.mboundView0.setTag(null);
        this.tvTopic.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings writes the topic text even though
        // no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any older bits are replaced by the single
                // full-rebind bit.
                mDirtyFlags = 0x10L;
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

    // Variable ids: 2 topicsDatum, 3 onClickListener, 4 position, 5 selectedPosition
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by id; for example setVariable(4, 3) calls setPosition(3) and returns true, while
        // an unknown id such as 9 returns false without touching any field.
        boolean variableSet = true;
        if (4 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setSelectedPosition((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setTopicsDatum((com.raldebex.apptivevideos.data.model.TopicSubTopic) variable);
        }
        else if (3 == variableId) {
            setOnClickListener((com.raldebex.apptivevideos.data.interfaces.OnClickHandlerInterface1) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Only stores the value; no dirty bit or rebind is requested, and executeBindings does not
        // read it.
        this.mPosition = Position;
    }

    @Override
    public void setSelectedPosition(@Nullable java.lang.Integer SelectedPosition) {
        this.mSelectedPosition = SelectedPosition;
    }

    @Override
    public void setTopicsDatum(@Nullable com.raldebex.apptivevideos.data.model.TopicSubTopic TopicsDatum) {
        this.mTopicsDatum = TopicsDatum;
        synchronized(this) {
            // OR keeps any bits already pending, such as 0x10 from construction.
            mDirtyFlags |= 0x4L;
        }
        // Id 2 is topicsDatum in the variable id list above, so property listeners hear about this
        // change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable com.raldebex.apptivevideos.data.interfaces.OnClickHandlerInterface1 OnClickListener) {
        this.mOnClickListener = OnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a setter running during this pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxTopicsDatumTopicName = null;
        com.raldebex.apptivevideos.data.model.TopicSubTopic topicsDatum = mTopicsDatum;

        // 0x14 is 0x10 or 0x4; for example after setTopicsDatum the mask 0x4 gives 0x4 & 0x14 =
        // 0x4, so the text is refreshed.
        if ((dirtyFlags & 0x14L) != 0) {

                // With a null datum the name stays null and null is what reaches the text adapter.
                if (topicsDatum != null) {
                    // read topicsDatum.topicName
                    androidXDatabindingViewDataBindingSafeUnboxTopicsDatumTopicName = topicsDatum.getTopicName();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTopic, androidXDatabindingViewDataBindingSafeUnboxTopicsDatumTopicName);
        }
    }
    // 0x4L: topicsDatum changed, 0x10L: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
