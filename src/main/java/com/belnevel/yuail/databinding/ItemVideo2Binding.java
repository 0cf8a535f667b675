/*
 * Declares the item_video2 binding: a cover image view, a title text view, one bindable VideoBean,
 * and static factories. The factories without a component fall back to DataBindingUtil's default
 * component. Those taking a component hand R.layout.item_video2 to ViewDataBinding, which returns
 * the concrete binding. setItem is abstract, and getItem returns whatever bean was last stored.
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
 * Binding for a wallpaper in its category's grid.
 */
public abstract class ItemVideo2Binding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgCover;

    @NonNull
    public final android.widget.TextView tvTitle;

    @Bindable
    protected com.belnevel.yuail.data.bean.VideoBean mItem;

    /**
     * The caller passes both views already located in the inflated layout. _localFieldCount is the
     * number of observable fields the binding watches.
     */
    protected ItemVideo2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imgCover, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCover = imgCover;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations are expected to store the bean and schedule an update of the bound views.
     */
    public abstract void setItem(@Nullable com.belnevel.yuail.data.bean.VideoBean item);

    @Nullable
    public com.belnevel.yuail.data.bean.VideoBean getItem() {
        return mItem;
    }

    @NonNull
    public static ItemVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVideo2Binding>inflateInternal(inflater, R.layout.item_video2, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVideo2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemVideo2Binding>inflateInternal(inflater, R.layout.item_video2, null, false, component);
    }

    /**
     * Binds an existing item_video2 view instead of inflating one.
     */
    public static ItemVideo2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVideo2Binding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the binding returned for R.layout.item_video2 to this type.
        return (ItemVideo2Binding) bind(component, view, R.layout.item_video2);
    }
}
