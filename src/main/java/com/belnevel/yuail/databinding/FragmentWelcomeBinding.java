/*
 * Exposes the Next button, title, subtitle and ViewPager from fragment_welcome, plus two bindable
 * slots: the WelcomeFragment page and its WelcomeViewModel. Their setters are abstract and come
 * from the concrete subclass. Callers get an instance from inflate, which builds the layout, or
 * from bind, which wraps an existing view. All of these pass R.layout.fragment_welcome to the
 * framework so it can pick the matching subclass, and getPage and getViewModel return whatever was
 * last set, possibly null.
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
 * Binding for the welcome guide: its pages, titles and Next.
 */
public abstract class FragmentWelcomeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnNext;

    @NonNull
    public final android.widget.TextView tvSubTitle;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Source of the Next click handler; with a null page, btnNext gets no listener.
     */
    @Bindable
    protected com.belnevel.yuail.module.splash.welcome.WelcomeFragment mPage;

    /**
     * Supplies the title and subtitle LiveData that are shown in tvTitle and tvSubTitle.
     */
    @Bindable
    protected com.belnevel.yuail.module.splash.welcome.WelcomeViewModel mViewModel;

    /**
     * The view fields are assigned once here and are final, so each reference stays the same for
     * the binding's life.
     */
    protected FragmentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnNext, android.widget.TextView tvSubTitle, android.widget.TextView tvTitle, androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    /**
     * Implementations store the page and schedule a rebind, so the click listener is attached on
     * the next pass rather than right away.
     */
    public abstract void setPage(@Nullable com.belnevel.yuail.module.splash.welcome.WelcomeFragment page);

    @Nullable
    public com.belnevel.yuail.module.splash.welcome.WelcomeFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.yuail.module.splash.welcome.WelcomeViewModel viewModel);

    @Nullable
    public com.belnevel.yuail.module.splash.welcome.WelcomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWelcomeBinding>inflateInternal(inflater, R.layout.fragment_welcome, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWelcomeBinding>inflateInternal(inflater, R.layout.fragment_welcome, null, false, component);
    }

    /**
     * The view must be the root of a fragment_welcome layout.
     */
    public static FragmentWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWelcomeBinding) bind(component, view, R.layout.fragment_welcome);
    }
}
