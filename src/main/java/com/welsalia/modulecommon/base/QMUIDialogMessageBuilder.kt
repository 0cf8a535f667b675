/*
 * Restyles QMUI message dialogs after the base builder has created their views. Every action
 * button except the first gets a left margin read from the custom action-container style. The
 * title, when it is a TextView, is centered, set to 16sp and made bold.
 */
package com.welsalia.modulecommon.base

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView
import com.shem.modulecommon.R

class QMUIDialogMessageBuilder(context: Context) : QMUIDialog.MessageDialogBuilder(context) {

    override fun onCreateOperatorLayout(
        dialog: QMUIDialog,
        parent: QMUIDialogView,
        context: Context
    ): View? {
        val operatorLayout = super.onCreateOperatorLayout(dialog, parent, context)
        if (operatorLayout != null) {
            // Attributes come from the style named by qmui_dialog_action_container_style in the
            // current theme.
            val typedArray = context.obtainStyledAttributes(
                null,
                R.styleable.QMUIDialogActionContainerCustomDef,
                R.attr.qmui_dialog_action_container_style,
                0
            )
            // The base operator layout is assumed to be a LinearLayout, and the cast throws if it
            // is not.
            val parent: ViewGroup = operatorLayout as LinearLayout
            val count: Int = parent.childCount
            for (i in 0 until count) {
                val v: View = parent.getChildAt(i)
                // Skipping the first child puts spacing only between buttons; with three actions,
                // two margins are set.
                if (i != 0) {
                    val lp = v.layoutParams as LinearLayout.LayoutParams
                    // The margin falls back to 0 when the style does not define the spacing
                    // attribute.
                    lp.leftMargin =
                        typedArray.getDimensionPixelSize(R.styleable.QMUIDialogActionContainerCustomDef_qmui_dialog_action_space, 0)
                    v.layoutParams = lp
                }
            }
            // The typed array is recycled only after the loop, because it must not be read once
            // recycled.
            typedArray.recycle()
        }
        return operatorLayout
    }

    override fun onCreateTitle(dialog: QMUIDialog, parent: QMUIDialogView, context: Context): View? {
        val titleView = super.onCreateTitle(dialog, parent, context)
        if (titleView != null) {
            if(titleView is TextView){
                titleView.gravity = Gravity.CENTER
                titleView.textSize = 16f
                titleView.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
        return titleView
    }
}
