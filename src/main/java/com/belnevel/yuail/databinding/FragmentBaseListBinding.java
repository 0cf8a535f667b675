/*
 * Abstract binding for the fragment_base_list layout. It exposes the back button, title,
 * page-state container, swipe-refresh layout and recycler view as public fields, and it holds one
 * bindable Boolean, isSupportToolbar. The subclass passes the views found in the inflated layout
 * to the constructor and applies the Boolean to the toolbar row when it rebinds. Static factories
 * inflate or bind with R.layout.fragment_base_list, using the default binding component when none
 * is given.
 */
package com.belnevel.yuail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnevel.yuail.R;

public abstract class FragmentBaseListBinding extends ViewDataBinding {

    /**
     * Final and filled once in the constructor, so callers reach these views here instead of
     * looking them up by id.
     */
    @NonNull
    public final FrameLayout appPageStateContainer;
    /**
     * Boxed, so it can be null; the subclass unboxes null as false.
     */
    @Bindable
    protected Boolean mIsSupportToolbar;
    @NonNull
    public final ImageView back;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayoutView;
    @NonNull
    public final TextView title;

    /**
     * The subclass fills these from fixed binding slots, and each is expected to be non-null, as
     * the annotations state.
     */
    protected FragmentBaseListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout appPageStateContainer, ImageView back, RecyclerView recyclerView, SwipeRefreshLayout refreshLayoutView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appPageStateContainer = appPageStateContainer;
        this.back = back;
        this.recyclerView = recyclerView;
        this.refreshLayoutView = refreshLayoutView;
        this.title = title;
    }


    /**
     * Returns the stored Boolean as is, including null before any value is set.
     */
    public Boolean getIsSupportToolbar() {
        return mIsSupportToolbar;
    }

    /**
     * Abstract so the subclass can mark the change dirty and schedule a rebind.
     */
    public abstract void setIsSupportToolbar(Boolean IsSupportToolbar);

    public static FragmentBaseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBaseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBaseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Both non-deprecated inflate overloads route here or to the next method, with the default
        // component filled in.
        return ViewDataBinding.<FragmentBaseListBinding>inflateInternal(inflater, R.layout.fragment_base_list, root, attachToRoot, component);
    }


    @Deprecated
    public static FragmentBaseListBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentBaseListBinding>inflateInternal(inflater, R.layout.fragment_base_list, null, false, component);
    }

    public static FragmentBaseListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBaseListBinding bind(View view, Object component) {
        // The layout id lets the runtime choose the binding class that matches this view.
        return (FragmentBaseListBinding) bind(component, view, R.layout.fragment_base_list);
    }
}
