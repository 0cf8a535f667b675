/*
 * Gives typed access to the three text views of fragment_music_preview, a name and two clickable
 * labels, and to a single bindable MusicPreviewFragment page; unlike the sibling bindings, it has
 * no view model. inflate and bind pass the layout id to ViewDataBinding, which builds the concrete
 * subclass. That subclass implements setPage and binds the page's name, playing state and click
 * handlers onto these views.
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
 * Binding for the music preview: its name, play button and cast button.
 */
public abstract class FragmentMusicPreviewBinding extends ViewDataBinding {
    /**
     * Both buttons are plain TextViews, so click handlers are attached to them the same way as to
     * any view.
     */
    @NonNull
    public final android.widget.TextView btnCast;

    @NonNull
    public final android.widget.TextView btnPlay;

    @NonNull
    public final android.widget.TextView tvMusicName;

    /**
     * Null until setPage is called; with a null page, the concrete binding leaves the views
     * without handlers.
     */
    @Bindable
    protected com.belnevel.yuail.module.main.home.music.preview.MusicPreviewFragment mPage;

    /**
     * Stores the three views in declaration order, after ViewDataBinding has received the
     * component, root and observed-field count.
     */
    protected FragmentMusicPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnCast, android.widget.TextView btnPlay, android.widget.TextView tvMusicName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCast = btnCast;
        this.btnPlay = btnPlay;
        this.tvMusicName = tvMusicName;
    }

    public abstract void setPage(@Nullable com.belnevel.yuail.module.main.home.music.preview.MusicPreviewFragment page);

    @Nullable
    public com.belnevel.yuail.module.main.home.music.preview.MusicPreviewFragment getPage() {
        return mPage;
    }

    @NonNull
    public static FragmentMusicPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMusicPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_music_preview into root, attaching it only when attachToRoot
        // is true.
        return ViewDataBinding.<FragmentMusicPreviewBinding>inflateInternal(inflater, R.layout.fragment_music_preview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMusicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMusicPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false inflates the layout detached; the caller adds getRoot() where
        // it needs it.
        return ViewDataBinding.<FragmentMusicPreviewBinding>inflateInternal(inflater, R.layout.fragment_music_preview, null, false, component);
    }

    public static FragmentMusicPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMusicPreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_music_preview.
        return (FragmentMusicPreviewBinding) bind(component, view, R.layout.fragment_music_preview);
    }
}
