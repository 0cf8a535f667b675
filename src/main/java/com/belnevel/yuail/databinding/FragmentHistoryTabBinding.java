/*
 * Gives typed access to the two views of the fragment_history_tab layout, a tab segment and a view
 * pager, plus two bindable variables: a page fragment and a view model. Callers get an instance
 * through inflate or bind, and each path ends in ViewDataBinding, which builds the concrete
 * subclass for this layout. The setters are abstract, so storing a variable and scheduling the
 * rebind are left to that subclass, while the getters here only read the protected fields it
 * writes.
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
 * Binding for the cast history: its tabs and pager.
 */
public abstract class FragmentHistoryTabBinding extends ViewDataBinding {
    /**
     * Final and annotated non-null, so it is set once by the constructor and kept for the life of
     * the binding.
     */
    @NonNull
    public final com.welsalia.base.widget.itab.IQMUITabSegment tabLayout;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * The subclass's setPage writes this field, and getPage returns null until a page has been
     * set.
     */
    @Bindable
    protected com.belnevel.yuail.module.main.history.HistoryTabFragment mPage;

    @Bindable
    protected com.belnevel.yuail.module.main.history.HistoryTabViewModel mViewModel;

    /**
     * Passes the component, root view and count of observed fields up to ViewDataBinding, then
     * keeps the two views the subclass resolved from the inflated layout.
     */
    protected FragmentHistoryTabBinding(Object _bindingComponent, View _root, int _localFieldCount, com.welsalia.base.widget.itab.IQMUITabSegment tabLayout, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setPage(@Nullable com.belnevel.yuail.module.main.history.HistoryTabFragment page);

    @Nullable
    public com.belnevel.yuail.module.main.history.HistoryTabFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.yuail.module.main.history.HistoryTabViewModel viewModel);

    @Nullable
    public com.belnevel.yuail.module.main.history.HistoryTabViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHistoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHistoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_history_tab into root, attaching it only when
        // attachToRoot is true, and returns the binding created for that layout.
        return ViewDataBinding.<FragmentHistoryTabBinding>inflateInternal(inflater, R.layout.fragment_history_tab, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHistoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHistoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the view detached, so the caller must add getRoot() to a
        // hierarchy itself.
        return ViewDataBinding.<FragmentHistoryTabBinding>inflateInternal(inflater, R.layout.fragment_history_tab, null, false, component);
    }

    public static FragmentHistoryTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHistoryTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast holds only if the view came from
        // fragment_history_tab.
        return (FragmentHistoryTabBinding) bind(component, view, R.layout.fragment_history_tab);
    }
}
