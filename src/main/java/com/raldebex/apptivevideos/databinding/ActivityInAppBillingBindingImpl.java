/*
 * Concrete binding for the in-app billing layout, which has no variables, so after construction
 * its only work is tracking a dirty flag. The constructor receives an eight-slot array from
 * mapBindings, casts each slot to the field it fills, and builds the nested toolbar binding from
 * slot 2. invalidateAll marks the binding dirty and requests a rebind, and executeBindings only
 * clears the flag.
 */
package com.raldebex.apptivevideos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.raldebex.apptivevideos.R;

public class ActivityInAppBillingBindingImpl extends ActivityInAppBillingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots: toolbar to 2, cardView to 3, tvTitle to 4, tvPrice to 5,
        // tvDesc to 6 and btnPurchase to 7; slots 0 and 1, the root and appBar, are not in this
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvPrice, 5);
        sViewsWithIds.put(R.id.tvDesc, 6);
        sViewsWithIds.put(R.id.btnPurchase, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityInAppBillingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size, one slot for each index from 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityInAppBillingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the abstract constructor; if slot 2 is empty, toolbar is
        // passed as null and no nested binding is built.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (Button) bindings[7]
            , (CardView) bindings[3]
            // the toolbar is mapped as a plain view and bound separately
            , bindings[2] != null ? AppBarBinding.bind((View) bindings[2]) : null
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.appBar.setTag(null);
        // The root is kept as mboundView0 and must be a ConstraintLayout, or this cast throws.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of the dirty flag with 1 and queues the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
