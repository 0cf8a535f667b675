/*
 * Declares the main page's binding: the tab host at the root, the frame that holds tab content,
 * and two bindable variables, the MainActivity page and its MainViewModel. ActivityMainBindingImpl
 * supplies the setters and the rebind logic. The static inflate and bind methods resolve
 * activity_main through ViewDataBinding, and the overloads without a component use
 * DataBindingUtil's default.
 */
package com.belnevel.yuail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belnevel.yuail.R;

/**
 * Binding for the main page: the tab host and its content.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * The frame that holds the content of the selected tab.
     */
    @NonNull
    public final android.widget.FrameLayout tabContent;

    /**
     * The layout's root; the subclass passes the root view here.
     */
    @NonNull
    public final com.welsalia.base.widget.tab.StableFragmentTabHost tabhost;

    /**
     * Set by the subclass's setPage and read back by getPage; null until set.
     */
    @Bindable
    protected com.belnevel.yuail.module.main.MainActivity mPage;

    @Bindable
    protected com.belnevel.yuail.module.main.MainViewModel mViewModel;

    /**
     * The two views arrive already found in the inflated layout.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout tabContent, com.welsalia.base.widget.tab.StableFragmentTabHost tabhost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabContent = tabContent;
        this.tabhost = tabhost;
    }

    public abstract void setPage(@Nullable com.belnevel.yuail.module.main.MainActivity page);

    @Nullable
    public com.belnevel.yuail.module.main.MainActivity getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.yuail.module.main.MainViewModel viewModel);

    @Nullable
    public com.belnevel.yuail.module.main.MainViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; root and attachToRoot behave as for LayoutInflater.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from activity_main.
        return (ActivityMainBinding) bind(component, view, R.layout.activity_main);
    }
}
