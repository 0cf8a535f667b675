package com.welsalia.base.arch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

/**
 * An activity whose content is the binding named by VB, with its view model VM.
 */
abstract class BaseVMActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    abstract val mViewModel: VM

    lateinit var mViewBinding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = inflateBinding(this, layoutInflater, null)
        (mViewBinding as? ViewDataBinding)?.lifecycleOwner = this
        setContentView(mViewBinding.root)
        onActivityCreated(savedInstanceState)
    }

    /**
     * Runs once the content view is set.
     */
    open fun onActivityCreated(savedInstanceState: Bundle?) {}
}
