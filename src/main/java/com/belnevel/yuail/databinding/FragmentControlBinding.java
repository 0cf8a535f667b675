/*
 * Abstract binding for the fragment_control layout that exposes ten views of the control screen as
 * public final fields, set once in the constructor. It also holds a bindable ControlFragment page.
 * Its static factories inflate the layout or bind an existing view, always passing
 * R.layout.fragment_control. The runtime uses that id to return the binding class registered for
 * the layout, with the default binding component unless one is given.
 */
package com.belnevel.yuail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.belnevel.yuail.R;
import com.belnevel.yuail.module.main.home.control.ControlFragment;

public abstract class FragmentControlBinding extends ViewDataBinding {

    /**
     * This field shares its simple name with its type. Inside this class the name means the field
     * in expressions and the class in type positions, such as the declarations and constructor
     * parameters.
     */
    @NonNull
    public final QMUIRoundButton QMUIRoundButton;
    @NonNull
    public final QMUIRoundButton QMUIRoundButton2;
    @NonNull
    public final QMUIRoundFrameLayout QMUIRoundFrameLayout2;
    @NonNull
    public final ImageView imageView19;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final ImageView imgBack;
    /**
     * Its type is ConstraintLayout even though it is named relativeLayout, so cast or use it as a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout relativeLayout;
    @NonNull
    public final TextView tvName;
    /**
     * Null until setPage is called.
     */
    @Bindable
    protected ControlFragment mPage;

    /**
     * Every view argument is stored unchanged in the field of the same name, in the order the
     * fields are declared.
     */
    protected FragmentControlBinding(Object _bindingComponent, View _root, int _localFieldCount, QMUIRoundButton QMUIRoundButton, QMUIRoundButton QMUIRoundButton2, QMUIRoundFrameLayout QMUIRoundFrameLayout2, ImageView imageView19, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imgBack, ConstraintLayout relativeLayout, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.QMUIRoundButton = QMUIRoundButton;
        this.QMUIRoundButton2 = QMUIRoundButton2;
        this.QMUIRoundFrameLayout2 = QMUIRoundFrameLayout2;
        this.imageView19 = imageView19;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imgBack = imgBack;
        this.relativeLayout = relativeLayout;
        this.tvName = tvName;
    }


    public ControlFragment getPage() {
        return mPage;
    }

    /**
     * Abstract so the layout-specific subclass decides how a page change reaches the views.
     */
    public abstract void setPage(ControlFragment Page);

    public static FragmentControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentControlBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates with the given parent and attach flag and returns the binding built for the
        // fragment_control layout.
        return ViewDataBinding.<FragmentControlBinding>inflateInternal(inflater, R.layout.fragment_control, root, attachToRoot, component);
    }


    @Deprecated
    public static FragmentControlBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentControlBinding>inflateInternal(inflater, R.layout.fragment_control, null, false, component);
    }

    public static FragmentControlBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentControlBinding bind(View view, Object component) {
        // The cast works because the runtime builds the binding class registered for the
        // fragment_control layout id.
        return (FragmentControlBinding) bind(component, view, R.layout.fragment_control);
    }
}
