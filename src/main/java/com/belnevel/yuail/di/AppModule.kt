/*
 * Declares the app's Koin modules. dataModule holds singletons: a Gson, a cache folder under the
 * DATA_CACHE_DIR qualifier, the video API from RetrofitServiceProvider, RingtoneHomeDataSource and
 * the statistics DAO. viewModelModule declares each screen's view model. Most of them take one
 * dependency, resolved by type with get(), and four take a Bundle passed by the caller. The
 * Context that the file folder needs must already be in the Koin graph when these are first
 * resolved.
 */
package com.belnevel.yuail.di

import android.content.Context
import com.belnevel.yuail.data.db.RingtoneHomeDataSource
import com.belnevel.yuail.data.net.RetrofitServiceProvider
import com.belnevel.yuail.module.main.MainViewModel
import com.belnevel.yuail.module.main.device.DeviceViewModel
import com.belnevel.yuail.module.main.history.HistoryTabViewModel
import com.belnevel.yuail.module.main.home.HomeViewModel
import com.belnevel.yuail.module.main.home.control.ControlViewModel
import com.belnevel.yuail.module.main.home.mirror.close.MirrorCloseViewModel
import com.belnevel.yuail.module.main.home.music.list.MusicListViewModel
import com.belnevel.yuail.module.main.home.photo.list.PhotoListViewModel
import com.belnevel.yuail.module.main.home.video.list.VideoListViewModel
import com.belnevel.yuail.module.main.home.video.preview.VideoPreviewViewModel
import com.belnevel.yuail.module.main.home.wallpaper.VideoDetailItemViewModel
import com.belnevel.yuail.module.main.home.wallpaper.VideoDetailViewModel
import com.belnevel.yuail.module.main.home.wallpaper.WallpaperListViewModel
import com.belnevel.yuail.module.main.home.wallpaper.WallpaperViewModel
import com.belnevel.yuail.module.base.MYBaseViewModel
import com.belnevel.yuail.module.mine.MineViewModel
import com.belnevel.yuail.module.splash.welcome.WelcomeViewModel
import com.belnevel.yuail.module.vip.VipViewModel
import com.google.gson.Gson
import com.welsalia.statistics.StatisticsLib
import com.welsalia.base.arch.BaseViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.io.File

/**
 * The app's own Koin definitions: its data sources and every view model its screens get.
 */
object AppModule {

    /** The folder where downloaded data is cached. */
    val DATA_CACHE_DIR = named("DATA_CACHE_DIR")

    /**
     * Each single is built once per Koin application, when it is first requested, and is then
     * shared.
     */
    val dataModule = module {
        single { Gson() }
        // mkdirs runs only on that first build. If the folder is deleted later, it is not made
        // again.
        single(qualifier = DATA_CACHE_DIR) { File(get<Context>().cacheDir, "data").apply { mkdirs() } }
        // The provider is used only to build the API object. The single holds that API, so it is
        // resolved by getVideoApi's return type.
        single { RetrofitServiceProvider(get()).getVideoApi() }
        single { RingtoneHomeDataSource(get()) }
        // The DAO is read from StatisticsLib once, at first resolution, and kept.
        single { StatisticsLib.statisticsDao }
    }

    val viewModelModule = module {
        // The plain BaseViewModel is also declared, so screens typed with it can be given one.
        viewModel { BaseViewModel(get()) }
        viewModel { MYBaseViewModel(get()) }
        viewModel { MainViewModel(get()) }
        viewModel { WelcomeViewModel(get()) }
        viewModel { HomeViewModel(get()) }
        viewModel { DeviceViewModel(get()) }
        viewModel { HistoryTabViewModel(get()) }
        viewModel { ControlViewModel(get()) }
        viewModel { MirrorCloseViewModel(get()) }
        // The caller must pass a Bundle with parametersOf; resolving without that parameter fails.
        viewModel { (bundle: android.os.Bundle) -> VideoListViewModel(get(), bundle) }
        viewModel { (bundle: android.os.Bundle) -> PhotoListViewModel(get(), bundle) }
        viewModel { (bundle: android.os.Bundle) -> MusicListViewModel(get(), bundle) }
        viewModel { (bundle: android.os.Bundle) -> VideoPreviewViewModel(get(), bundle) }
        // WallpaperFragment asks with no saved state.
        viewModel { WallpaperViewModel(get(), getOrNull() ?: androidx.lifecycle.SavedStateHandle(), get()) }
        // All three arguments are resolved by their parameter types from the definitions in the
        // graph.
        viewModel { WallpaperListViewModel(get(), get(), get()) }
        viewModel { VideoDetailViewModel(get(), get()) }
        viewModel { VideoDetailItemViewModel(get(), get(), get()) }
        viewModel { VipViewModel(get()) }
        viewModel { MineViewModel(get()) }
    }
}
