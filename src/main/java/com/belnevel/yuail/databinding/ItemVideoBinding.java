/*
 * Declares the views and bindable variables of the item_video layout and the static ways to get a
 * binding for it. A subclass receives the cast, cover and title views through the constructor and
 * implements both setters, which store into mViewModel and mOnItemClickListener. The getters here
 * only read those fields back. Each inflate or bind overload without a component argument passes
 * the library's default component to the overload that takes one, which inflates or binds
 * R.layout.item_video.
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
 * Binding for a row of the video list: its name, cover and cast button.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView cast;

    @NonNull
    public final android.widget.ImageView imgCover;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Written only by the subclass setter before it schedules a rebind, and null until then.
     */
    @Bindable
    protected com.belnevel.yuail.data.db.entity.MediaResourceEntity mViewModel;

    @Bindable
    protected android.view.View.OnClickListener mOnItemClickListener;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the views are stored once in final
     * fields.
     */
    protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cast, android.widget.ImageView imgCover, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cast = cast;
        this.imgCover = imgCover;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable com.belnevel.yuail.data.db.entity.MediaResourceEntity viewModel);

    @Nullable
    public com.belnevel.yuail.data.db.entity.MediaResourceEntity getViewModel() {
        return mViewModel;
    }

    public abstract void setOnItemClickListener(@Nullable android.view.View.OnClickListener onItemClickListener);

    @Nullable
    public android.view.View.OnClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep their LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must add the returned root to a hierarchy itself.
        return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, null, false, component);
    }

    public static ItemVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_video layout for the cast to hold.
        return (ItemVideoBinding) bind(component, view, R.layout.item_video);
    }
}
