/*
 * Declares two Koin modules: netModule registers the API clients and Moshi as singletons, and
 * viewModelModule builds each ViewModel by resolving its constructor arguments with get(). Those
 * get() calls are matched by type against all loaded modules, such as the singletons in netModule.
 */
package com.welsalia.common.di

import android.os.Bundle
import com.welsalia.base.net.BaseRetrofitServiceProvider
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.mine.AhzyMineViewModel
import com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel
import com.welsalia.common.module.mine.vip.service.complaint.AhzyVipServiceComplaintViewModel
import com.welsalia.common.module.web.WebPageViewModel
import com.welsalia.common.module.wechatlogin.WeChatLoginViewModel
import com.welsalia.common.net.AhzyNewRetrofitServiceProvider
import com.welsalia.common.net.AhzyRetrofitServiceProvider
import com.welsalia.common.net.AhzySimpleRequestRetrofitServiceProvider
import com.squareup.moshi.Moshi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AhzyModule {

    /**
     * 网络请求依赖
     */
    val netModule = module {
        // Each provider is built once, on first request, and only its API object is kept as the
        // singleton.
        single { AhzyRetrofitServiceProvider().ahzyApi }
        single { AhzyNewRetrofitServiceProvider().ahzyNewApi }
        single { AhzySimpleRequestRetrofitServiceProvider().getSimpleRequestApi() }
        // The explicit Moshi type lets get() calls that ask for Moshi receive
        // BaseRetrofitServiceProvider.moshi.
        single<Moshi> { BaseRetrofitServiceProvider.moshi }
    }

    /**
     * 所有viewModel依赖
     */
    val viewModelModule = module {
        // Each get() is resolved when the ViewModel is first requested, so a missing definition
        // fails at that point, not when the module loads.
        viewModel { AhzyViewModel(get()) }

        viewModel { com.welsalia.common.module.mine.feedback.FeedbackViewModel(get(), get()) }

        viewModel { AhzyVipServiceComplaintViewModel(get(), get()) }
        viewModel { WebPageViewModel(get(), get()) }
        // 第一个参数为调用方传入的 Bundle
        viewModel { (bundle: Bundle) -> WeChatLoginViewModel(get(), bundle) }

        viewModel { AccountSettingViewModel(get()) }
        viewModel { AhzyMineViewModel(get()) }
    }
}
