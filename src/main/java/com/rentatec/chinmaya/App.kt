/*
 * Builds the Koin graph and starts it when the process starts, before any screen injects.
 * SharedPrefManager is one shared instance. Each presenter is a new factory instance bound to the
 * view passed in parametersOf, so two screens never share a presenter.
 */
package com.rentatec.chinmaya

import android.app.Application
import com.androidnetworking.AndroidNetworking
import com.rentatec.chinmaya.data.preference.SharedPrefManager
import com.rentatec.chinmaya.ui.dashboard.dashtable.DashTableContract
import com.rentatec.chinmaya.ui.dashboard.dashtable.DashTablePresenter
import com.rentatec.chinmaya.ui.dashboard.dashtable.DashViewAdapter
import com.rentatec.chinmaya.ui.timetable.TimeTableContract
import com.rentatec.chinmaya.ui.timetable.TimeTablePresenter
import com.rentatec.chinmaya.ui.video.VideoContract
import com.rentatec.chinmaya.ui.video.VideoPresenter
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

val appModule = module {
    single { SharedPrefManager(androidContext()) }
    factory<DashTableContract.Presenter> { (view: DashTableContract.View) -> DashTablePresenter(view) }
    factory<TimeTableContract.Presenter> { (view: TimeTableContract.View) -> TimeTablePresenter(view) }
    factory<VideoContract.Presenter> { (view: VideoContract.View) -> VideoPresenter(view) }
    factory { DashViewAdapter() }
}

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
        // Sets up the networking client that every presenter's post uses, so it must run before
        // the first request.
        AndroidNetworking.initialize(applicationContext)
    }
}
