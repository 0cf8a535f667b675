/*
 * Holds typed references to the tab strip and the ViewPager2 of the fragment_wallpaper layout,
 * along with the WallpaperViewModel slot. Its static factories either inflate that layout or
 * attach to a view already inflated from it. Every factory ends in the framework's inflateInternal
 * or bind with R.layout.fragment_wallpaper, so the framework picks the concrete subclass from the
 * layout id. setVm, left abstract here, comes from that subclass.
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
 * Binding for the Wallpaper tab: the categories and their pager.
 */
public abstract class FragmentWallpaperBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    @Bindable
    protected com.belnevel.yuail.module.main.home.wallpaper.WallpaperViewModel mVm;

    /**
     * Receives the views the subclass has already located; _localFieldCount is the number of
     * observable slots the base class tracks for this layout.
     */
    protected FragmentWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind instead of updating
     * views at once.
     */
    public abstract void setVm(@Nullable com.belnevel.yuail.module.main.home.wallpaper.WallpaperViewModel vm);

    @Nullable
    public com.belnevel.yuail.module.main.home.wallpaper.WallpaperViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWallpaperBinding>inflateInternal(inflater, R.layout.fragment_wallpaper, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWallpaperBinding>inflateInternal(inflater, R.layout.fragment_wallpaper, null, false, component);
    }

    /**
     * The view must be the root of a fragment_wallpaper layout, because the framework resolves the
     * binding from that layout id.
     */
    public static FragmentWallpaperBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWallpaperBinding) bind(component, view, R.layout.fragment_wallpaper);
    }
}
