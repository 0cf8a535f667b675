/*
 * Mirrors the form's two text fields into the view model as the user types. It also registers the
 * page as the view model's action target, so a successful submit can call onSubmitSuccess, which
 * closes the hosting activity.
 */
package com.welsalia.common.module.mine.feedback

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.databinding.AhzyFragmentFeedbackBinding
import com.welsalia.common.module.base.AhzyFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The feedback page: the text and an optional contact, sent to the backend; it closes once sent.
 */
class FeedbackFragment : AhzyFragment<AhzyFragmentFeedbackBinding, FeedbackViewModel>(), FeedbackViewModel.ViewModelAction {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(FeedbackFragment::class.java)
        }
    }

    override val mViewModel: FeedbackViewModel by viewModel()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mToolBar?.setTitle("意见反馈")
        mViewBinding.viewModel = mViewModel
        // Registering here, once the view exists, lets the view model reach onSubmitSuccess.
        mViewModel.setViewModelAction(this)
        // An emptied field stores an empty string; a null Editable stores null.
        mViewBinding.etContent.doAfterTextChanged { mViewModel.oContent.value = it?.toString() }
        mViewBinding.etPhone.doAfterTextChanged { mViewModel.oPhone.value = it?.toString() }
    }

    override fun onSubmitSuccess() {
        requireActivity().finish()
    }
}
