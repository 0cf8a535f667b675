/*
 * Stand-in for the rainy dialog library (com.rainy.dialog), which no registry serves: a
 * DialogFragment that shows a data-bound layout, built with setters and bindDialog {}.
 */
package com.rainy.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A dialog of one layout: setAction gets its binding and the dialog once the view exists. The
 * window's size is a share of the screen (setWidthScale, setHeightScale) or a size in px
 * (setWith, -1 for the full width).
 */
open class CommonBindDialog<VB : ViewDataBinding> : DialogFragment() {

    private var layoutId = 0
    private var bindAction: ((VB, Dialog?) -> Unit)? = null
    private var cancelOnTouchOutside = true
    private var cancelOnBackPressed = true
    private var gravity = Gravity.CENTER
    private var animationStyle = 0
    private var widthScaleValue = 0f
    private var heightScale = 0f
    private var width = 0
    private var alpha = 1f
    private var dimAmount = 0.5f
    private var radius = 0f

    lateinit var mBinding: VB
        private set

    /** The same settings as properties: `layout = ...; widthScale = ...; action = { dialog -> }`. */
    var layout: Int
        get() = layoutId
        @JvmName("assignLayout") set(value) {
            layoutId = value
        }

    var widthScale: Float
        get() = widthScaleValue
        @JvmName("assignWidthScale") set(value) {
            widthScaleValue = value
        }

    /** Runs with the binding as receiver once the view exists. */
    var action: (VB.(dialog: Dialog) -> Unit)? = null
        @JvmName("assignAction") set

    fun setLayout(layoutId: Int) = apply { this.layoutId = layoutId }

    fun setAction(action: (binding: VB, dialog: Dialog?) -> Unit) = apply { bindAction = action }

    fun setCanceledOnTouchOutside(cancel: Boolean) = apply { cancelOnTouchOutside = cancel }

    fun setCanceledOnBackPressed(cancel: Boolean) = apply { cancelOnBackPressed = cancel }

    fun setGravity(gravity: Int) = apply { this.gravity = gravity }

    /** The window slides in from the bottom. */
    fun setButtonAnimation() = apply { animationStyle = android.R.style.Animation_InputMethod }

    fun setWidthScale(scale: Float) = apply { widthScaleValue = scale }

    fun setHeightScale(scale: Float) = apply { heightScale = scale }

    fun setWith(width: Int) = apply { this.width = width }

    fun setAlpha(alpha: Float) = apply { this.alpha = alpha }

    fun setDimAmount(dimAmount: Float) = apply { this.dimAmount = dimAmount }

    /** Rounds the dialog's corners, radius in px. */
    fun setRadius(radius: Float) = apply { this.radius = radius }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mBinding.lifecycleOwner = this
        if (radius > 0) mBinding.root.clipToOutline = true.also {
            mBinding.root.outlineProvider = object : android.view.ViewOutlineProvider() {
                override fun getOutline(view: View, outline: android.graphics.Outline) =
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = cancelOnBackPressed
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)
        bindAction?.invoke(mBinding, dialog)
        dialog?.let { action?.invoke(mBinding, it) }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(0))
        val metrics = resources.displayMetrics
        val w = when {
            width == -1 -> WindowManager.LayoutParams.MATCH_PARENT
            width > 0 -> width
            widthScaleValue > 0 -> (metrics.widthPixels * widthScaleValue).toInt()
            else -> WindowManager.LayoutParams.WRAP_CONTENT
        }
        val h = if (heightScale > 0) (metrics.heightPixels * heightScale).toInt() else WindowManager.LayoutParams.WRAP_CONTENT
        window.setLayout(w, h)
        window.setGravity(gravity)
        window.attributes = window.attributes.also {
            it.alpha = alpha
            it.dimAmount = dimAmount
            if (animationStyle != 0) it.windowAnimations = animationStyle
        }
    }

    /** Shows the dialog over an activity or a fragment. */
    fun show(any: Any) = apply {
        when (any) {
            is FragmentActivity -> show(any.supportFragmentManager, javaClass.name)
            is Fragment -> show(any.childFragmentManager, javaClass.name)
            else -> throw IllegalArgumentException("cannot show a dialog over $any")
        }
    }
}

/**
 * Builds a dialog: `bindDialog<SomeBinding> { setLayout(...); setAction { binding, dialog -> } }`.
 */
fun <VB : ViewDataBinding> bindDialog(init: CommonBindDialog<VB>.() -> Unit): CommonBindDialog<VB> =
    CommonBindDialog<VB>().apply(init)
