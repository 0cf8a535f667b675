/*
 * Declares the countdown text view, the web view and the view model slot for the web page layout.
 * It also provides static factories that inflate R.layout.ahzy_fragment_web_page or bind an
 * existing view. The overloads without a component forward to the deprecated ones with
 * DataBindingUtil's default component. The subclass supplies setViewModel and ties the countdown
 * view to the model's LiveData.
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
 * Binding for the web page: the web view and the reading countdown.
 */
public abstract class AhzyFragmentWebPageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCountDown;

    @NonNull
    public final android.webkit.WebView webView;

    @Bindable
    protected com.welsalia.common.module.web.WebPageViewModel mViewModel;

    protected AhzyFragmentWebPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCountDown, android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCountDown = tvCountDown;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable com.welsalia.common.module.web.WebPageViewModel viewModel);

    @Nullable
    public com.welsalia.common.module.web.WebPageViewModel getViewModel() {
        // Returns the model last stored, which may be null.
        return mViewModel;
    }

    @NonNull
    public static AhzyFragmentWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyFragmentWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AhzyFragmentWebPageBinding>inflateInternal(inflater, R.layout.ahzy_fragment_web_page, root, attachToRoot, component);
    }

    @NonNull
    public static AhzyFragmentWebPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller attaches the returned
        // root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AhzyFragmentWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AhzyFragmentWebPageBinding>inflateInternal(inflater, R.layout.ahzy_fragment_web_page, null, false, component);
    }

    public static AhzyFragmentWebPageBinding bind(@NonNull View view) {
        // For a view inflated from the web page layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AhzyFragmentWebPageBinding bind(@NonNull View view, @Nullable Object component) {
        return (AhzyFragmentWebPageBinding) bind(component, view, R.layout.ahzy_fragment_web_page);
    }
}
