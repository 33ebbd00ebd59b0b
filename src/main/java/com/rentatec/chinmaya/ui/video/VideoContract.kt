/*
 * Declares the two sides of the video screen: a presenter that fetches videos and handles watching
 * one, and a view that shows progress, errors and the fetched list.
 */
package com.rentatec.chinmaya.ui.video

import com.rentatec.chinmaya.data.model.video.Video
import com.rentatec.chinmaya.ui.base.BasePresenter
import com.rentatec.chinmaya.ui.base.BaseView

interface VideoContract {

    interface View : BaseView {
        fun showPrograss()
        fun hidePrograss()
        fun showServerErrorResponse(message: String?)
        fun addItems(list: ArrayList<Video>, classLink: String)
    }

    interface Presenter : BasePresenter<View> {
        fun watchVideos(url: String, id: String)
        fun getVideos()
    }
}
