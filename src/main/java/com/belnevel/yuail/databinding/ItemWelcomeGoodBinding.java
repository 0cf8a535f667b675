/*
 * Declares the three text views and the single bindable variable of the item_welcome_good layout,
 * plus static inflate and bind entry points. The subclass constructor hands in the views and
 * implements setItem, which stores into mItem; getItem only reads that field back. Each overload
 * without a component argument forwards the library's default component to the overload that takes
 * one, which inflates or binds R.layout.item_welcome_good.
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
 * Binding for a VIP good: its name, price and crossed-out original price.
 */
public abstract class ItemWelcomeGoodBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvGoodName;

    @NonNull
    public final android.widget.TextView tvGoodOriginalPrice;

    @NonNull
    public final android.widget.TextView tvGoodPrice;

    /**
     * Null until setItem is first called; written only through the subclass setter.
     */
    @Bindable
    protected com.welsalia.common.data.bean.GoodInfo mItem;

    /**
     * The views arrive in field-name order: name, original price, price.
     */
    protected ItemWelcomeGoodBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvGoodName, android.widget.TextView tvGoodOriginalPrice, android.widget.TextView tvGoodPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGoodName = tvGoodName;
        this.tvGoodOriginalPrice = tvGoodOriginalPrice;
        this.tvGoodPrice = tvGoodPrice;
    }

    public abstract void setItem(@Nullable com.welsalia.common.data.bean.GoodInfo item);

    @Nullable
    public com.welsalia.common.data.bean.GoodInfo getItem() {
        return mItem;
    }

    @NonNull
    public static ItemWelcomeGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep their LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWelcomeGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemWelcomeGoodBinding>inflateInternal(inflater, R.layout.item_welcome_good, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWelcomeGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWelcomeGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns an unattached root that the caller adds to a hierarchy.
        return ViewDataBinding.<ItemWelcomeGoodBinding>inflateInternal(inflater, R.layout.item_welcome_good, null, false, component);
    }

    public static ItemWelcomeGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWelcomeGoodBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_welcome_good layout for the cast to succeed.
        return (ItemWelcomeGoodBinding) bind(component, view, R.layout.item_welcome_good);
    }
}
