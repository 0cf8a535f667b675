/*
 * Exposes the views of the photo preview layout, an image view and a cast text button, plus one
 * bindable page variable. A subclass turns that page into the image source and the button's click
 * handler. Instances come from the static inflate methods, which inflate
 * R.layout.fragment_photo_preview, or from bind, which wraps a view already inflated from that
 * layout. Each overload without a component passes the default component from DataBindingUtil, and
 * callers then hand in the fragment through setPage.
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
 * Binding for the photo preview.
 */
public abstract class FragmentPhotoPreviewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnCast;

    @NonNull
    public final android.widget.ImageView imgPhoto;

    /**
     * The bindable page that getPage reads back; only setPage in the subclass writes it and marks
     * the bindings dirty.
     */
    @Bindable
    protected com.belnevel.yuail.module.main.home.photo.preview.PhotoPreviewFragment mPage;

    protected FragmentPhotoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCast, android.widget.ImageView imgPhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCast = btnCast;
        this.imgPhoto = imgPhoto;
    }

    public abstract void setPage(@Nullable com.belnevel.yuail.module.main.home.photo.preview.PhotoPreviewFragment page);

    @Nullable
    public com.belnevel.yuail.module.main.home.photo.preview.PhotoPreviewFragment getPage() {
        return mPage;
    }

    @NonNull
    public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPhotoPreviewBinding>inflateInternal(inflater, R.layout.fragment_photo_preview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller gets a detached root to add
        // where it needs.
        return ViewDataBinding.<FragmentPhotoPreviewBinding>inflateInternal(inflater, R.layout.fragment_photo_preview, null, false, component);
    }

    public static FragmentPhotoPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhotoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a fragment_photo_preview layout, since bind looks
        // up the binding for that layout id.
        return (FragmentPhotoPreviewBinding) bind(component, view, R.layout.fragment_photo_preview);
    }
}
