/*
 * Exposes the single recycler view of the TV layout and creates the binding from
 * R.layout.fragment_tv. It declares no bindable variables, so after inflate or bind the
 * recyclerView field is the only thing callers use. Each overload without a component passes the
 * default component from DataBindingUtil. The ones taking a root and attachToRoot follow
 * LayoutInflater's rules for those two arguments.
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
 * Binding for the TV channel list.
 */
public abstract class FragmentTvBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The 0 passed in by the subclass means no observable fields are watched.
     */
    protected FragmentTvBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentTvBinding>inflateInternal(inflater, R.layout.fragment_tv, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, for callers that add the root themselves.
        return ViewDataBinding.<FragmentTvBinding>inflateInternal(inflater, R.layout.fragment_tv, null, false, component);
    }

    public static FragmentTvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTvBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a fragment_tv layout.
        return (FragmentTvBinding) bind(component, view, R.layout.fragment_tv);
    }
}
