/*
 * Holds the titles and subtitles for the guide pages, indexed by page, and LiveData for the
 * current pair, starting with page 0.
 */
package com.belnevel.yuail.module.splash.welcome

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.belnevel.yuail.module.base.MYBaseViewModel

class WelcomeViewModel (app: Application) : MYBaseViewModel(app) {

    val mTitleArr = arrayOf("畅享大屏生活", "支持多种投屏内容", "超多频道")

    val mSubTitleArr = arrayOf("分享实时新鲜事", "畅享大屏生活", "全网资源随心观看")

    val oTitle = MutableLiveData(mTitleArr[0])

    val oSubTitle = MutableLiveData(mSubTitleArr[0])
}
