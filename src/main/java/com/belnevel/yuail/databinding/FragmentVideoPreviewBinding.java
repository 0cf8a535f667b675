/*
 * Exposes the video preview layout's views, a cast button, a video name label and an exoplayer
 * StyledPlayerView. It also holds two bindable variables, the page fragment and its view model.
 * Callers create the binding through inflate or bind with R.layout.fragment_video_preview, then
 * pass both variables through setPage and setViewModel. A subclass fills the label and the cast
 * button's click handler from the view model. The player view has no binding expression, so
 * whatever it shows is set up outside the binding.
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
 * Binding for the video preview: the player and the cast button.
 */
public abstract class FragmentVideoPreviewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnCast;

    @NonNull
    public final android.widget.TextView tvVideoName;

    @NonNull
    public final com.google.android.exoplayer2.ui.StyledPlayerView videoPlayer;

    /**
     * Stored by setPage in the subclass; getPage returns it as stored.
     */
    @Bindable
    protected com.belnevel.yuail.module.main.home.video.preview.VideoPreviewFragment mPage;

    /**
     * Source of the label text and the target of cast clicks; set through setViewModel.
     */
    @Bindable
    protected com.belnevel.yuail.module.main.home.video.preview.VideoPreviewViewModel mViewModel;

    protected FragmentVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCast, android.widget.TextView tvVideoName, com.google.android.exoplayer2.ui.StyledPlayerView videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCast = btnCast;
        this.tvVideoName = tvVideoName;
        this.videoPlayer = videoPlayer;
    }

    /**
     * The subclass implements this and marks its own dirty bit before scheduling a rebind.
     */
    public abstract void setPage(@Nullable com.belnevel.yuail.module.main.home.video.preview.VideoPreviewFragment page);

    @Nullable
    public com.belnevel.yuail.module.main.home.video.preview.VideoPreviewFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.yuail.module.main.home.video.preview.VideoPreviewViewModel viewModel);

    @Nullable
    public com.belnevel.yuail.module.main.home.video.preview.VideoPreviewViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentVideoPreviewBinding>inflateInternal(inflater, R.layout.fragment_video_preview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<FragmentVideoPreviewBinding>inflateInternal(inflater, R.layout.fragment_video_preview, null, false, component);
    }

    public static FragmentVideoPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a fragment_video_preview layout.
        return (FragmentVideoPreviewBinding) bind(component, view, R.layout.fragment_video_preview);
    }
}
