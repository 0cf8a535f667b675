/*
 * Exposes the title, message, submit and disagree text views of the privacy policy dialog layout.
 * It also provides static factories that inflate R.layout.dialog_privacy_policy_layout or bind an
 * existing view. There is no binding variable, so these views are the whole public surface. The
 * overloads without a component forward to the deprecated ones with DataBindingUtil's default
 * component and end in inflateInternal.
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
 * Binding for the privacy policy dialog of the first run.
 */
public abstract class DialogPrivacyPolicyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnSubmit;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView tvDisagree;

    @NonNull
    public final android.widget.TextView tvMessage;

    /**
     * Stores the views the subclass located. The parameter order here decides which array slot
     * feeds each field.
     */
    protected DialogPrivacyPolicyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSubmit, android.widget.TextView title, android.widget.TextView tvDisagree, android.widget.TextView tvMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.title = title;
        this.tvDisagree = tvDisagree;
        this.tvMessage = tvMessage;
    }

    @NonNull
    public static DialogPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogPrivacyPolicyLayoutBinding>inflateInternal(inflater, R.layout.dialog_privacy_policy_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller attaches the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogPrivacyPolicyLayoutBinding>inflateInternal(inflater, R.layout.dialog_privacy_policy_layout, null, false, component);
    }

    public static DialogPrivacyPolicyLayoutBinding bind(@NonNull View view) {
        // For a view inflated from the privacy policy dialog layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPrivacyPolicyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPrivacyPolicyLayoutBinding) bind(component, view, R.layout.dialog_privacy_policy_layout);
    }
}
