/*
 * Supplies the video list for VideoListFragment, reading either saved history from the database or
 * videos found on the device, based on a flag in its constructor bundle. Fetch and refresh results
 * go through the base list handling first, then an empty result is reported to an optional
 * callback.
 */
package com.belnevel.yuail.module.main.home.video.list

import android.app.Application
import android.os.Bundle
import com.belnevel.yuail.common.MediaResourceHelper
import com.belnevel.yuail.data.constant.IntentConstants
import com.belnevel.yuail.data.db.ScreenCastingDataBase
import com.belnevel.yuail.data.db.entity.MediaResourceEntity
import com.belnevel.yuail.module.base.MYBaseListViewModel

class VideoListViewModel(application: Application, args: Bundle) :
    MYBaseListViewModel<MediaResourceEntity>(application) {

    /**
     * Fixed at construction; missing key reads as false, meaning device query.
     */
    val mIsHistory = args.getBoolean(IntentConstants.INTENT_IS_HISTORY)

    override suspend fun loadList(): List<MediaResourceEntity> {
        // History mode reads saved video rows, which the fragment writes after a successful cast.
        return if (mIsHistory) ScreenCastingDataBase.database.mediaResourceDao.getMediaResourceList(MediaResourceEntity.TYPE_VIDEO)
        else MediaResourceHelper.queryMediaResource(app, MediaResourceEntity.TYPE_VIDEO)
    }

    override fun handleLoadTypeFetch(
        list: List<MediaResourceEntity>,
        isEmpty: Boolean,
    ) {
        super.handleLoadTypeFetch(list, isEmpty)
        // Runs after the base handling, so the listener sees the list state already updated.
        if (isEmpty) {
            mViewModelAction?.loadDataEmpty()
        }
    }

    override fun handleLoadTypeRefresh(
        list: List<MediaResourceEntity>,
        isEmpty: Boolean,
    ) {
        super.handleLoadTypeRefresh(list, isEmpty)
        if (isEmpty) {
            mViewModelAction?.loadDataEmpty()
        }
    }

    /**
     * Stays null until setViewModelAction is called, and empty results are silently ignored until
     * then.
     */
    private var mViewModelAction: ViewModelAction? = null
    fun setViewModelAction(action: ViewModelAction) {
        mViewModelAction = action
    }

    interface ViewModelAction {
        fun loadDataEmpty()
    }
}
