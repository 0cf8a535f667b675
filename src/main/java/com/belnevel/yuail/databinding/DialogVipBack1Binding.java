/*
 * Declares the typed view handles and the three bindable variables (a back-click listener, the VIP
 * fragment and its view model) for the dialog_vip_back1 layout. It also provides the usual inflate
 * and bind factories for that layout. The plain overloads pass DataBindingUtil's default component
 * to their deprecated twins. Those twins hand R.layout.dialog_vip_back1 to ViewDataBinding and
 * cast the result to this type. Writing the variables into views is left to a concrete subclass
 * through the abstract setters.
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
 * Binding for the first VIP back dialog: the discounted good, its countdown and the pay
 * channels.
 */
public abstract class DialogVipBack1Binding extends ViewDataBinding {
    /**
     * Handles to views in the layout that carry an id. All of them are final and assigned once in
     * the constructor, so they cannot be swapped after the binding is built.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    @NonNull
    public final android.widget.ImageView imageView10;

    @NonNull
    public final android.widget.ImageView imageView14;

    @NonNull
    public final android.widget.ImageView imageView17;

    @NonNull
    public final android.widget.ImageView imageView18;

    @NonNull
    public final android.widget.ImageView imageView2;

    @NonNull
    public final android.widget.ImageView imageView23;

    @NonNull
    public final android.widget.ImageView imageView24;

    @NonNull
    public final android.widget.ImageView imageView9;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout relativeLayout4;

    @NonNull
    public final android.widget.TextView textView12;

    @NonNull
    public final android.widget.TextView textView13;

    @NonNull
    public final android.widget.TextView textView14;

    @NonNull
    public final android.widget.TextView textView15;

    @NonNull
    public final android.widget.TextView textView17;

    @NonNull
    public final android.widget.TextView textView18;

    @NonNull
    public final android.widget.TextView textView19;

    @NonNull
    public final android.widget.TextView textView2;

    @NonNull
    public final android.widget.TextView textView20;

    @NonNull
    public final android.widget.TextView textView21;

    @NonNull
    public final android.widget.TextView textView29;

    @NonNull
    public final android.widget.TextView tvJiage;

    /**
     * Listener the layout can attach to a view; it is held here only until a subclass setter
     * replaces it.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClickBack;

    /**
     * Fragment instance the layout expressions can call into; null until setPage runs on the
     * concrete binding.
     */
    @Bindable
    protected com.belnevel.yuail.module.vip.VipFragment mPage;

    /**
     * View model the layout expressions read from; null until setViewModel runs on the concrete
     * binding.
     */
    @Bindable
    protected com.belnevel.yuail.module.vip.VipViewModel mViewModel;

    /**
     * Takes every view already located in the inflated hierarchy and copies each into its matching
     * final field. Argument order must match the field order, since several arguments share a type
     * and a mix-up would not fail to compile.
     */
    protected DialogVipBack1Binding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.ImageView imageView10, android.widget.ImageView imageView14, android.widget.ImageView imageView17, android.widget.ImageView imageView18, android.widget.ImageView imageView2, android.widget.ImageView imageView23, android.widget.ImageView imageView24, android.widget.ImageView imageView9, androidx.constraintlayout.widget.ConstraintLayout relativeLayout4, android.widget.TextView textView12, android.widget.TextView textView13, android.widget.TextView textView14, android.widget.TextView textView15, android.widget.TextView textView17, android.widget.TextView textView18, android.widget.TextView textView19, android.widget.TextView textView2, android.widget.TextView textView20, android.widget.TextView textView21, android.widget.TextView textView29, android.widget.TextView tvJiage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.imageView10 = imageView10;
        this.imageView14 = imageView14;
        this.imageView17 = imageView17;
        this.imageView18 = imageView18;
        this.imageView2 = imageView2;
        this.imageView23 = imageView23;
        this.imageView24 = imageView24;
        this.imageView9 = imageView9;
        this.relativeLayout4 = relativeLayout4;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView2 = textView2;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView29 = textView29;
        this.tvJiage = tvJiage;
    }

    /**
     * Each bindable variable has an abstract setter. Its getter returns whatever the concrete
     * subclass stored in the protected field, which is null before any set.
     */
    public abstract void setOnClickBack(@Nullable android.view.View.OnClickListener onClickBack);

    @Nullable
    public android.view.View.OnClickListener getOnClickBack() {
        return mOnClickBack;
    }

    public abstract void setPage(@Nullable com.belnevel.yuail.module.vip.VipFragment page);

    @Nullable
    public com.belnevel.yuail.module.vip.VipFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.yuail.module.vip.VipViewModel viewModel);

    @Nullable
    public com.belnevel.yuail.module.vip.VipViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogVipBack1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers without a custom DataBindingComponent should
        // prefer this overload over the deprecated one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVipBack1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and view lookup happen inside inflateInternal; this method only supplies the
        // layout id and the return type.
        return ViewDataBinding.<DialogVipBack1Binding>inflateInternal(inflater, R.layout.dialog_vip_back1, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVipBack1Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, leaving it to the caller to add the root
        // view where it belongs.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVipBack1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogVipBack1Binding>inflateInternal(inflater, R.layout.dialog_vip_back1, null, false, component);
    }

    public static DialogVipBack1Binding bind(@NonNull View view) {
        // Attaches to a view already inflated from dialog_vip_back1 instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVipBack1Binding bind(@NonNull View view, @Nullable Object component) {
        return (DialogVipBack1Binding) bind(component, view, R.layout.dialog_vip_back1);
    }
}
