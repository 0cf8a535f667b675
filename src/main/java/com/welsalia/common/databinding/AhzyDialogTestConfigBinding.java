/*
 * Holds typed references to the views of the ahzy_dialog_test_config layout and the two click
 * listeners it binds. Callers get an instance in one of two ways: an inflate overload builds the
 * layout, or bind wraps a view that is already inflated. Both routes go through the data binding
 * library, which builds the concrete subclass. The subclass fills every view field through the
 * protected constructor and implements the two listener setters, and the getters here read back
 * the last listener stored.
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
 * Binding for the test-channel config dialog: channel and app state choices, and its buttons.
 */
public abstract class AhzyDialogTestConfigBinding extends ViewDataBinding {
    /**
     * The radio buttons and groups below are assigned once at construction and never reassigned.
     * Nothing in this class reads their checked state.
     */
    @NonNull
    public final android.widget.RadioButton advertisingRadioButton;

    @NonNull
    public final android.widget.RadioGroup appStateRadioGroup;

    @NonNull
    public final android.widget.RadioButton auditRadioButton;

    @NonNull
    public final android.widget.RadioButton baiduRadioButton;

    @NonNull
    public final android.widget.Button btnTestConfigCancel;

    @NonNull
    public final android.widget.Button btnTestConfigConfirm;

    @NonNull
    public final android.widget.RadioGroup channelRadioGroup;

    @NonNull
    public final android.widget.RadioButton honorRadioButton;

    @NonNull
    public final android.widget.RadioButton huaweiRadioButton;

    @NonNull
    public final android.widget.RadioButton kuaishouRadioButton;

    @NonNull
    public final android.widget.RadioButton onlineRadioButton;

    @NonNull
    public final android.widget.RadioButton oppoRadioButton;

    @NonNull
    public final android.widget.RadioButton qqRadioButton;

    @NonNull
    public final android.widget.RadioButton toutiaoRadioButton;

    @NonNull
    public final android.widget.RadioButton vivoRadioButton;

    @NonNull
    public final android.widget.RadioButton xiaomiRadioButton;

    /**
     * Holds the last listener given to setOnClickCancel, or null if none was set. Only the
     * subclass setter writes it, and getOnClickCancel reads it.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClickCancel;

    /**
     * Same role as mOnClickCancel, for the confirm button.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClickConfirm;

    /**
     * The view arguments arrive in alphabetical order of field name, not layout order, so a
     * subclass must pass them in exactly this sequence. _localFieldCount goes to the base class as
     * the number of observable fields the binding watches.
     */
    protected AhzyDialogTestConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioButton advertisingRadioButton, android.widget.RadioGroup appStateRadioGroup, android.widget.RadioButton auditRadioButton, android.widget.RadioButton baiduRadioButton, android.widget.Button btnTestConfigCancel, android.widget.Button btnTestConfigConfirm, android.widget.RadioGroup channelRadioGroup, android.widget.RadioButton honorRadioButton, android.widget.RadioButton huaweiRadioButton, android.widget.RadioButton kuaishouRadioButton, android.widget.RadioButton onlineRadioButton, android.widget.RadioButton oppoRadioButton, android.widget.RadioButton qqRadioButton, android.widget.RadioButton toutiaoRadioButton, android.widget.RadioButton vivoRadioButton, android.widget.RadioButton xiaomiRadioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.advertisingRadioButton = advertisingRadioButton;
        this.appStateRadioGroup = appStateRadioGroup;
        this.auditRadioButton = auditRadioButton;
        this.baiduRadioButton = baiduRadioButton;
        this.btnTestConfigCancel = btnTestConfigCancel;
        this.btnTestConfigConfirm = btnTestConfigConfirm;
        this.channelRadioGroup = channelRadioGroup;
        this.honorRadioButton = honorRadioButton;
        this.huaweiRadioButton = huaweiRadioButton;
        this.kuaishouRadioButton = kuaishouRadioButton;
        this.onlineRadioButton = onlineRadioButton;
        this.oppoRadioButton = oppoRadioButton;
        this.qqRadioButton = qqRadioButton;
        this.toutiaoRadioButton = toutiaoRadioButton;
        this.vivoRadioButton = vivoRadioButton;
        this.xiaomiRadioButton = xiaomiRadioButton;
    }

    /**
     * The subclass implements this and also schedules the cancel button to be rebound with the new
     * listener.
     */
    public abstract void setOnClickCancel(@Nullable android.view.View.OnClickListener onClickCancel);

    @Nullable
    public android.view.View.OnClickListener getOnClickCancel() {
        return mOnClickCancel;
    }

    public abstract void setOnClickConfirm(@Nullable android.view.View.OnClickListener onClickConfirm);

    @Nullable
    public android.view.View.OnClickListener getOnClickConfirm() {
        return mOnClickConfirm;
    }

    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * parameters for the inflated view.
     */
    @NonNull
    public static AhzyDialogTestConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyDialogTestConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AhzyDialogTestConfigBinding>inflateInternal(inflater, R.layout.ahzy_dialog_test_config, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, the same as passing a null root and false for attachToRoot.
     */
    @NonNull
    public static AhzyDialogTestConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyDialogTestConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AhzyDialogTestConfigBinding>inflateInternal(inflater, R.layout.ahzy_dialog_test_config, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one. The
     * two-argument overload passes R.layout.ahzy_dialog_test_config on to the library.
     */
    public static AhzyDialogTestConfigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AhzyDialogTestConfigBinding bind(@NonNull View view, @Nullable Object component) {
        return (AhzyDialogTestConfigBinding) bind(component, view, R.layout.ahzy_dialog_test_config);
    }
}
