/*
 * Holds the submit button and the two text inputs of the ahzy_fragment_feedback layout, plus a
 * bindable feedback view model. The inflate overloads create the layout and bind wraps an existing
 * view. Both routes end in the data binding library producing the concrete subclass, which fills
 * the final view fields and implements setViewModel.
 */
package com.welsalia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welsalia.common.R;

/**
 * Binding for the feedback page.
 */
public abstract class AhzyFragmentFeedbackBinding extends ViewDataBinding {
    /**
     * The only view here that the subclass attaches a click listener to. The two inputs are
     * referenced but not bound to any expression.
     */
    @NonNull
    public final android.widget.TextView btnSubmit;

    @NonNull
    public final android.widget.EditText etContent;

    @NonNull
    public final android.widget.EditText etPhone;

    /**
     * Source of the submit click handler; null until setViewModel is called.
     */
    @Bindable
    protected com.welsalia.common.module.mine.feedback.FeedbackViewModel mViewModel;

    /**
     * View arguments must come in this order: submit button, content input, phone input.
     */
    protected AhzyFragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSubmit, android.widget.EditText etContent, android.widget.EditText etPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.etPhone = etPhone;
    }

    /**
     * The subclass stores the model and schedules the submit button to be rebound.
     */
    public abstract void setViewModel(@Nullable com.welsalia.common.module.mine.feedback.FeedbackViewModel viewModel);

    @Nullable
    public com.welsalia.common.module.mine.feedback.FeedbackViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Falls back to the default binding component.
     */
    @NonNull
    public static AhzyFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AhzyFragmentFeedbackBinding>inflateInternal(inflater, R.layout.ahzy_fragment_feedback, root, attachToRoot, component);
    }

    @NonNull
    public static AhzyFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyFragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AhzyFragmentFeedbackBinding>inflateInternal(inflater, R.layout.ahzy_fragment_feedback, null, false, component);
    }

    public static AhzyFragmentFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AhzyFragmentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the feedback layout id to the library, which builds the binding for the given
        // view.
        return (AhzyFragmentFeedbackBinding) bind(component, view, R.layout.ahzy_fragment_feedback);
    }
}
