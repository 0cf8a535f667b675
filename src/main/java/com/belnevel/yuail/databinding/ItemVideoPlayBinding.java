/*
 * Declares the player view and wallpaper button of the item_video_play layout, along with the
 * static inflate and bind entry points that build a binding for it. The layout has no bindable
 * variables, so callers set up playerView and settingWallpaper directly through these fields.
 * Overloads without a component argument forward the library's default component to the overload
 * that takes one.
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
 * Binding for a page of the wallpaper detail pager: the player and the set-wallpaper button.
 */
public abstract class ItemVideoPlayBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.exoplayer2.ui.StyledPlayerView playerView;

    @NonNull
    public final android.widget.TextView settingWallpaper;

    /**
     * Both views are stored once in final fields and stay fixed for the binding's life.
     */
    protected ItemVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.exoplayer2.ui.StyledPlayerView playerView, android.widget.TextView settingWallpaper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.settingWallpaper = settingWallpaper;
    }

    @NonNull
    public static ItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep their LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVideoPlayBinding>inflateInternal(inflater, R.layout.item_video_play, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVideoPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is unattached and the caller must place it.
        return ViewDataBinding.<ItemVideoPlayBinding>inflateInternal(inflater, R.layout.item_video_play, null, false, component);
    }

    public static ItemVideoPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an item_video_play layout.
        return (ItemVideoPlayBinding) bind(component, view, R.layout.item_video_play);
    }
}
