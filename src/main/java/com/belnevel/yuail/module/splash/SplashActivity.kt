/*
 * Runs the splash screen: it shows the inherited loading progress in a bar and a percent label,
 * then chooses where to go when the base class enters the app. The first entry opens the welcome
 * guide and later entries open MainActivity.
 */
package com.belnevel.yuail.module.splash

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView

import com.welsalia.base.ktx.spGetBoolean
import com.welsalia.base.ktx.spPutCommit
import com.welsalia.common.module.AhzySplashActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.belnevel.yuail.R
import com.belnevel.yuail.module.main.MainActivity
import com.belnevel.yuail.module.splash.welcome.WelcomeFragment

class  SplashActivity: AhzySplashActivity() {

    override fun enterApp() {
        // The flag is committed as true before the guide opens, so the guide only shows on an
        // entry where the flag was not yet set.
        if (!spGetBoolean(WelcomeFragment.SP_GUIDE_SHOW)){
            spPutCommit(WelcomeFragment.SP_GUIDE_SHOW, true)
            WelcomeFragment.start(this)
        } else {
            MainActivity.start(this)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    var progressBar: ProgressBar?=null
    var textVNum: TextView?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        progressBar = findViewById(R.id.progressBar)
        textVNum = findViewById(R.id.pb_text)

        //进度条观察
        oProgress.observe(this) {

            // Both views are looked up before observing, so the !! relies on the layout having
            // both ids. A value of 40 sets the bar to 40 and the label to "40%".
            progressBar!!.progress = it
            textVNum!!.text = "$it%"
        }

    }


}
