/*
 * Exposes the views of the video pager layout, a swipe-to-refresh container and a recycler view,
 * and creates the binding from R.layout.fragment_video_pager. With no bindable variables, callers
 * drive both views directly, for example the refresh state and the list's adapter. Overloads
 * without a component fall back to DataBindingUtil's default component.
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
 * Binding for a wallpaper category's list.
 */
public abstract class FragmentVideoPagerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayoutView;

    /**
     * The subclass passes the arguments in declaration order: the recycler view first, then the
     * refresh layout.
     */
    protected FragmentVideoPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayoutView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayoutView = refreshLayoutView;
    }

    @NonNull
    public static FragmentVideoPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVideoPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVideoPagerBinding>inflateInternal(inflater, R.layout.fragment_video_pager, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVideoPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVideoPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, leaving the caller to add the returned
        // root.
        return ViewDataBinding.<FragmentVideoPagerBinding>inflateInternal(inflater, R.layout.fragment_video_pager, null, false, component);
    }

    public static FragmentVideoPagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVideoPagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a fragment_video_pager layout.
        return (FragmentVideoPagerBinding) bind(component, view, R.layout.fragment_video_pager);
    }
}
