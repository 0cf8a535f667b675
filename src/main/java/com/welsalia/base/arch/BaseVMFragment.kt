/*
 * Gives fragments a view inflated from their binding type argument, optionally wrapped under a
 * QMUI top bar and padded below the status bar. It also shows a loading dialog driven by the view
 * model's oPageState. onCreateView inflates the binding and picks the wrapper. onViewCreated sets
 * the binding's lifecycle owner and starts the page-state observer, and only then calls
 * onFragmentCreated. The dialog is dismissed and dropped in onDestroyView.
 */
package com.welsalia.base.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * A fragment whose view is the binding named by VB, with its view model VM, an optional top bar
 * with a back button, and a loading dialog that follows the view model's page state.
 */
abstract class BaseVMFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(), CoroutineScope {

    /**
     * Borrowing lifecycleScope's context means coroutines launched on the fragment are cancelled
     * when it is destroyed.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    abstract val mViewModel: VM

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: VB

    /**
     * Stays null when isSupportToolbar is false, since it is set only while building the wrapped
     * view.
     */
    var mToolBar: QMUITopBarLayout? = null
        private set

    private var mLoadingDialog: QMUITipDialog? = null

    open fun isSupportToolbar(): Boolean = true

    /**
     * Read only in onCreateView; it pads whichever view becomes the root, the bare binding or the
     * toolbar wrapper.
     */
    open fun isNeedPaddingTop(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = inflateBinding(this, inflater, container)
        if (!isSupportToolbar()) {
            if (isNeedPaddingTop()) addStatusBarPadding(mViewBinding.root)
            return mViewBinding.root
        }
        // The bar takes its wrap height; the binding root has height 0 with weight 1, so it fills
        // whatever height the bar leaves.
        val page = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val toolBar = QMUITopBarLayout(requireContext())
        toolBar.addLeftBackImageButton().setOnClickListener { onToolbarBackPress() }
        page.addView(toolBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        page.addView(mViewBinding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        // Padding goes on the wrapper, so the bar itself sits below the status bar.
        if (isNeedPaddingTop()) addStatusBarPadding(page)
        mToolBar = toolBar
        return page
    }

    private fun addStatusBarPadding(view: View) {
        // The status bar height is added to the existing top padding, not put in its place: top
        // padding 8 and a 24 px status bar give 32.
        view.setPadding(view.paddingLeft, view.paddingTop + QMUIStatusBarHelper.getStatusbarHeight(requireContext()),
            view.paddingRight, view.paddingBottom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mViewBinding as? ViewDataBinding)?.lifecycleOwner = viewLifecycleOwner
        // Each state first dismisses any dialog showing, then shows a new one with the state's
        // message if loading. A second loading state therefore replaces the dialog instead of
        // stacking another.
        mViewModel.oPageState.observe(viewLifecycleOwner) { state ->
            mLoadingDialog?.dismiss()
            mLoadingDialog = if (state.isLoading) {
                QMUITipDialog.Builder(requireContext())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(state.message)
                    .create().apply { show() }
            } else null
        }
        // Called last, so subclasses start with the lifecycle owner and the page-state observer
        // already in place.
        onFragmentCreated(view, savedInstanceState)
    }

    /**
     * Runs once the view exists and is bound.
     */
    open fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {}

    /**
     * The top bar's back button: closes the host activity.
     */
    open fun onToolbarBackPress() {
        requireActivity().finish()
    }

    override fun onDestroyView() {
        // The page-state observer stops with the view, so a loading dialog still up is dismissed
        // here.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        super.onDestroyView()
    }
}
