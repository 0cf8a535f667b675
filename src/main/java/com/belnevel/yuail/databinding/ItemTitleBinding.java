/*
 * Declares the item_title binding: a single bindable title string and static factories. The
 * factories without a component supply DataBindingUtil's default component. Those taking a
 * component pass R.layout.item_title to ViewDataBinding, which builds or looks up the concrete
 * binding. The abstract setTitle is where ItemTitleBindingImpl stores the string and schedules the
 * text update. getTitle returns the stored value at once.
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
 * Binding for a section title of a list.
 */
public abstract class ItemTitleBinding extends ViewDataBinding {
    @Bindable
    protected java.lang.String mTitle;

    /**
     * No view fields are passed because the only bound view is the layout's root, which the
     * concrete class keeps itself.
     */
    protected ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTitleBinding>inflateInternal(inflater, R.layout.item_title, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTitleBinding>inflateInternal(inflater, R.layout.item_title, null, false, component);
    }

    /**
     * Wraps an existing item_title view instead of inflating one.
     */
    public static ItemTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the binding returned for R.layout.item_title to this type.
        return (ItemTitleBinding) bind(component, view, R.layout.item_title);
    }
}
