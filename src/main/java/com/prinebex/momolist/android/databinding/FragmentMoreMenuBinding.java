/*
 * Declares typed fields for the two views of the fragment_more_menu layout as an abstract
 * data-binding class, with inflate methods that return an instance. A concrete subclass supplies
 * the views through the constructor. Both inflate methods end in ViewDataBinding.inflateInternal;
 * the three-argument one passes the default binding component.
 */
package com.prinebex.momolist.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinebex.momolist.android.R;

public abstract class FragmentMoreMenuBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCancel;

    /**
     * Passes the binding component, the root and the count of observed local fields up to
     * ViewDataBinding, then keeps the two views.
     */
    public FragmentMoreMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets a caller pick the binding component explicitly; the annotation allows null.
     */
    @Deprecated
    @NonNull
    public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMoreMenuBinding>inflateInternal(inflater, R.layout.fragment_more_menu, root, attachToRoot, component);
    }
}
