/*
 * Hooks the app's startup into the AhzyApplication base. The overridden properties hand the base
 * fixed ids and configuration, plus two values read live from the package manager. onCreate runs
 * in a fixed order: the base's own onCreate, then Koin with the app's and AhzyLib's modules, then
 * AhzyLib.init, and last the three plugin registrations, each of which takes place after init.
 */
package com.belnevel.yuail

import android.app.Activity
import android.content.pm.ApplicationInfo
import com.belnevel.yuail.di.AppModule
import com.belnevel.yuail.di.repoModule
import com.belnevel.yuail.module.mine.login.LoginActivity
import com.belnevel.yuail.module.vip.VipFragment
import com.welsalia.alipay.AliPayPlugin
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyConfig
import com.welsalia.common.AhzyLib
import com.welsalia.common.ILoginActivityProxy
import com.welsalia.common.di.AhzyModule
import com.welsalia.common.module.mine.shortcut.ShortcutUninstallConfig
import com.welsalia.qqlogin.QqLoginPlugin
import com.welsalia.wechatloginpay.WeChatLoginPayPlugin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The app: starts Koin with its modules and AhzyLib's, configures AhzyLib (its login page, its VIP
 * page, device-number login) and registers the sign-in and pay plugins its screens use.
 */
class App : AhzyApplication() {

    /**
     * These constants go, together with fresh plugin instances, to the registration calls at the
     * end of onCreate.
     */
    companion object {
        private const val WECHAT_APP_ID = "wx_yuail"
        private const val WECHAT_APP_SECRET = "wx_yuail_secret"
        private const val QQ_APP_ID = "qq_yuail"
    }

    /**
     * Computed on every read from the manifest's debuggable flag, so it follows how the installed
     * package was built, not a stored value.
     */
    override val isDebug: Boolean
        get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /**
     * PackageInfo.versionCode is deprecated from API 28 in favour of a long code; the annotation
     * silences that warning, and the package manager is asked again on each read.
     */
    @Suppress("DEPRECATION")
    override val versionCode: Int
        get() = packageManager.getPackageInfo(packageName, 0).versionCode

    /**
     * Fixed values the AhzyApplication base reads through these overrides.
     */
    override val thinkingDataAppId = "yuail_thinking_data"

    override val groMoreAppId = "yuail_gromore"

    override val shortcutUninstallConfig = ShortcutUninstallConfig()

    override val packetSha = "yuail_packet_sha"

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            // The first module binds this running instance as the single AhzyApplication, so any
            // Koin definition asking for AhzyApplication gets this App; the other modules are
            // resolved together with it.
            modules(
                module { single<AhzyApplication> { this@App } },
                repoModule,
                AhzyModule.netModule,
                AhzyModule.viewModelModule,
                AppModule.dataModule,
                AppModule.viewModelModule
            )
        }
        AhzyLib.init(
            AhzyConfig(
                loginActivityProxy = object : ILoginActivityProxy {
                    // AhzyLib opens this class when it needs a login page; device-number login is
                    // switched on beside it.
                    override val loginActivityClass: Class<out Activity> = LoginActivity::class.java
                },
                supportDeviceNumLogin = true,
                vipFragmentClazz = VipFragment::class.java,
            )
        )
        AhzyLib.registerWeChatLoginPayPlugin(WeChatLoginPayPlugin(), WECHAT_APP_ID, WECHAT_APP_SECRET)
        AhzyLib.registerQqLoginPlugin(QqLoginPlugin(), QQ_APP_ID)
        AhzyLib.registerAlipayPlugin(AliPayPlugin())
    }
}
