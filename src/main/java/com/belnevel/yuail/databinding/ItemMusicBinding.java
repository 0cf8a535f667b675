/*
 * Declares the item_music binding: the three views it binds, two bindable variables, and static
 * factories that build the concrete binding. The overloads without a component pass
 * DataBindingUtil's default component on. The component-taking overloads hand R.layout.item_music
 * to ViewDataBinding, which chooses the concrete class. Implementations of the two abstract
 * setters store the value and schedule the view update. The getters return the stored field at
 * once, even before the views reflect it.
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
 * Binding for a row of the music list: its name, cover and cast button.
 */
public abstract class ItemMusicBinding extends ViewDataBinding {
    /**
     * In ItemMusicBindingImpl this view receives the throttled click listener.
     */
    @NonNull
    public final android.widget.TextView cast;

    @NonNull
    public final android.widget.ImageView imgCover;

    @NonNull
    public final android.widget.TextView tvTitle;

    @Bindable
    protected com.belnevel.yuail.data.db.entity.MediaResourceEntity mViewModel;

    /**
     * Written only by setOnItemClickListener and attached to the cast view on the next binding
     * pass.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnItemClickListener;

    /**
     * The caller has already located the three views. _localFieldCount is the number of observable
     * fields the binding watches, and ItemMusicBindingImpl passes 0.
     */
    protected ItemMusicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView cast, android.widget.ImageView imgCover, android.widget.TextView tvTitle) {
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
    public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMusicBinding>inflateInternal(inflater, R.layout.item_music, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMusicBinding>inflateInternal(inflater, R.layout.item_music, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from item_music instead of inflating a new one.
     */
    public static ItemMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMusicBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the binding created for this layout id, and the cast
        // narrows it to this type.
        return (ItemMusicBinding) bind(component, view, R.layout.item_music);
    }
}
