/*
 * Abstract binding for the fragment_about_us layout that holds an AboutUsFragment as its page
 * variable; the subclass turns it into click handlers. Its static factories inflate the layout or
 * bind an existing view, always with R.layout.fragment_about_us. They use the default binding
 * component when none is supplied.
 */
package com.belnevel.yuail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belnevel.yuail.R;
import com.belnevel.yuail.module.mine.aboutus.AboutUsFragment;

public abstract class FragmentAboutUsBinding extends ViewDataBinding {

    /**
     * Null until setPage runs; while it is null the subclass passes no click listeners to the
     * views.
     */
    @Bindable
    protected AboutUsFragment mPage;

    protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    public AboutUsFragment getPage() {
        return mPage;
    }

    /**
     * The subclass implements this to store the page, mark it dirty and request a rebind.
     */
    public abstract void setPage(AboutUsFragment Page);

    public static FragmentAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAboutUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<FragmentAboutUsBinding>inflateInternal(inflater, R.layout.fragment_about_us, root, attachToRoot, component);
    }


    @Deprecated
    public static FragmentAboutUsBinding inflate(LayoutInflater inflater, Object component) {
        // The root comes back detached, and the caller must add it to a parent.
        return ViewDataBinding.<FragmentAboutUsBinding>inflateInternal(inflater, R.layout.fragment_about_us, null, false, component);
    }

    public static FragmentAboutUsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAboutUsBinding bind(View view, Object component) {
        return (FragmentAboutUsBinding) bind(component, view, R.layout.fragment_about_us);
    }
}
