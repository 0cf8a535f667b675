/*
 * Gives typed access to five views of the fragment_mine layout: two frame containers, an image,
 * and two text views. It also holds two bindable variables, a MineFragment page and a
 * MineViewModel. Instances come only from inflate or bind, which hand the layout id to
 * ViewDataBinding so that it builds the matching concrete subclass. That subclass implements the
 * abstract setters that fill mPage and mViewModel, and the getters here read those fields back.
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
 * Binding for the Mine tab: the user and VIP cards and the settings rows.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * Like every view field here, it is final and non-null, and it is assigned once in the
     * constructor.
     */
    @NonNull
    public final android.widget.FrameLayout adContainer;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.widget.FrameLayout nativeAdView;

    @NonNull
    public final android.widget.TextView textView;

    @NonNull
    public final android.widget.TextView tvVersion;

    /**
     * Null until setPage has run, and getPage simply returns the last value stored.
     */
    @Bindable
    protected com.belnevel.yuail.module.mine.MineFragment mPage;

    @Bindable
    protected com.belnevel.yuail.module.mine.MineViewModel mViewModel;

    /**
     * Forwards the component, root and observed-field count to ViewDataBinding, then stores the
     * views in declaration order, which is sorted by id.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout adContainer, android.widget.ImageView imageView, android.widget.FrameLayout nativeAdView, android.widget.TextView textView, android.widget.TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.imageView = imageView;
        this.nativeAdView = nativeAdView;
        this.textView = textView;
        this.tvVersion = tvVersion;
    }

    public abstract void setPage(@Nullable com.belnevel.yuail.module.mine.MineFragment page);

    @Nullable
    public com.belnevel.yuail.module.mine.MineFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.yuail.module.mine.MineViewModel viewModel);

    @Nullable
    public com.belnevel.yuail.module.mine.MineViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_mine into root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and false, the inflated root is detached and must be added to a hierarchy
        // by the caller.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }

    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only if the view was inflated from fragment_mine.
        return (FragmentMineBinding) bind(component, view, R.layout.fragment_mine);
    }
}
