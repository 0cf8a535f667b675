/*
 * Gives typed access to the views of the fragment_home layout and to two bindable variables, a
 * HomeFragment page and a HomeViewModel. Each view reaches the constructor already resolved from
 * the inflated layout and is stored in a final field, so callers can use it without looking it up
 * by id. inflate and bind are the ways to obtain an instance, and both go through ViewDataBinding,
 * which creates the concrete subclass for this layout. That subclass implements the abstract
 * setters, which write mPage and mViewModel and schedule the rebind.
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
 * Binding for the Home tab: the connected TV, the casting and mirroring buttons, Wi-Fi and the
 * history pager.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    /**
     * The field has the same simple name as its widget type. Because the type is never imported, a
     * bare QMUIRoundLinearLayout in this class means the field, and the type is always written
     * fully qualified.
     */
    @NonNull
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout QMUIRoundLinearLayout;

    @NonNull
    public final android.widget.FrameLayout adContainer;

    @NonNull
    public final android.widget.Button btnClose;

    @NonNull
    public final android.widget.Button btnSearch;

    @NonNull
    public final android.widget.Button btnYs;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;

    @NonNull
    public final android.widget.ImageView imageView11;

    @NonNull
    public final android.widget.ImageView imageView12;

    @NonNull
    public final android.widget.ImageView imageView13;

    @NonNull
    public final android.widget.ImageView imageView22;

    @NonNull
    public final android.widget.ImageView imageView7;

    @NonNull
    public final android.widget.ImageView imgPromiss;

    /**
     * Despite its name, this field is typed as a TextView, so code that uses it gets TextView
     * methods and not ImageView ones.
     */
    @NonNull
    public final android.widget.TextView imgShow;

    @NonNull
    public final android.widget.ImageView imgYkq;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout linearLayout3;

    /**
     * The tab segment and viewPager are separate fields, and nothing in this class links them; any
     * pairing has to be done by the code that uses the binding.
     */
    @NonNull
    public final com.welsalia.base.widget.itab.IQMUITabSegment tabLayout;

    @NonNull
    public final android.widget.TextView textView10;

    @NonNull
    public final android.widget.TextView textView11;

    @NonNull
    public final android.widget.TextView textView3;

    @NonNull
    public final android.widget.TextView textView7;

    @NonNull
    public final android.widget.TextView textView9;

    @NonNull
    public final android.widget.TextView tv7;

    @NonNull
    public final android.widget.TextView tvPromiss;

    @NonNull
    public final android.view.View view2;

    /**
     * A QMUIViewPager, unlike the plain ViewPager in the history layout, so code shared between
     * the two must not assume the same class.
     */
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIViewPager viewPager;

    /**
     * Stays null until the subclass's setPage runs, and getPage returns whatever was stored last,
     * including null.
     */
    @Bindable
    protected com.belnevel.yuail.module.main.home.HomeFragment mPage;

    @Bindable
    protected com.belnevel.yuail.module.main.home.HomeViewModel mViewModel;

    /**
     * Parameters come in the same order as the fields, sorted by id as text. That is why
     * imageView22 precedes imageView7 and QMUIRoundLinearLayout comes first. Adding or renaming an
     * id in the layout shifts this signature.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout QMUIRoundLinearLayout, android.widget.FrameLayout adContainer, android.widget.Button btnClose, android.widget.Button btnSearch, android.widget.Button btnYs, androidx.constraintlayout.widget.ConstraintLayout constraintLayout2, android.widget.ImageView imageView11, android.widget.ImageView imageView12, android.widget.ImageView imageView13, android.widget.ImageView imageView22, android.widget.ImageView imageView7, android.widget.ImageView imgPromiss, android.widget.TextView imgShow, android.widget.ImageView imgYkq, androidx.constraintlayout.widget.ConstraintLayout linearLayout3, com.welsalia.base.widget.itab.IQMUITabSegment tabLayout, android.widget.TextView textView10, android.widget.TextView textView11, android.widget.TextView textView3, android.widget.TextView textView7, android.widget.TextView textView9, android.widget.TextView tv7, android.widget.TextView tvPromiss, android.view.View view2, com.qmuiteam.qmui.widget.QMUIViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.QMUIRoundLinearLayout = QMUIRoundLinearLayout;
        this.adContainer = adContainer;
        this.btnClose = btnClose;
        this.btnSearch = btnSearch;
        this.btnYs = btnYs;
        this.constraintLayout2 = constraintLayout2;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView22 = imageView22;
        this.imageView7 = imageView7;
        this.imgPromiss = imgPromiss;
        this.imgShow = imgShow;
        this.imgYkq = imgYkq;
        this.linearLayout3 = linearLayout3;
        this.tabLayout = tabLayout;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView3 = textView3;
        this.textView7 = textView7;
        this.textView9 = textView9;
        this.tv7 = tv7;
        this.tvPromiss = tvPromiss;
        this.view2 = view2;
        this.viewPager = viewPager;
    }

    public abstract void setPage(@Nullable com.belnevel.yuail.module.main.home.HomeFragment page);

    @Nullable
    public com.belnevel.yuail.module.main.home.HomeFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.belnevel.yuail.module.main.home.HomeViewModel viewModel);

    @Nullable
    public com.belnevel.yuail.module.main.home.HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_home under root and attaches the result only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and not attached, so layout params from a parent are
        // not applied and the caller must add the root itself.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view that was inflated from fragment_home.
        return (FragmentHomeBinding) bind(component, view, R.layout.fragment_home);
    }
}
