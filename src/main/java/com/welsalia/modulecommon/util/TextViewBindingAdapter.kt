/*
 * Replaces the data-binding android:text setter: the text is set through the stock adapter, and
 * for an EditText the cursor then moves to the end.
 */
package com.welsalia.modulecommon.util

import android.widget.EditText
import android.widget.TextView

import androidx.databinding.BindingAdapter

object TextViewBindingAdapter {

    @BindingAdapter("android:text")
    @JvmStatic
    fun TextView.setText(text: CharSequence?) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this, text)
        if (this is EditText) {
            setSelection(length())
        }
    }
}
