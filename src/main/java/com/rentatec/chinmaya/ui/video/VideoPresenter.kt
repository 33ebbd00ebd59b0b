/*
 * Both calls go through post, a form POST to the stored base URL plus a path, whose answer is
 * parsed as VideoResponse. A true login hands the answer to the caller's lambda. A false one shows
 * the server's error, and a failed request or an unparsable body shows a fixed message.
 */
package com.rentatec.chinmaya.ui.video

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.chinmaya.data.model.video.VideoResponse
import com.rentatec.chinmaya.data.network.ApiEndPoint
import com.rentatec.chinmaya.data.preference.SharedPrefManager

import org.koin.core.KoinComponent
import org.koin.core.inject

class VideoPresenter(override val view: VideoContract.View) : VideoContract.Presenter, KoinComponent {
    /**
     * The preferences are read on each post, so the address and login stored at that moment are
     * used.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun getVideos() {
        post(ApiEndPoint.VIDEOS_URL, emptyMap()) { view.addItems(it.videos, it.class_link ?: "") }
    }

    /**
     * Tells the server that the student opened the video with this YouTube key and id.
     */
    override fun watchVideos(url: String, id: String) {
        // The answer needs no handling, but progress and error toasts still follow each outcome.
        post(ApiEndPoint.WATCH_VIDEO_URL, mapOf("video_id" to id, "url" to url)) {}
    }

    /**
     * Sends student_id and the bearer token with the fields; progress is hidden on every outcome.
     */
    private fun post(path: String, fields: Map<String, String>, onLogin: (VideoResponse) -> Unit) {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl + path)
            .setTag(path)
            .addBodyParameter("student_id", sharedPrefManager.studentId)
            .addBodyParameter(fields)
            .addHeaders("Authorization", "Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(VideoResponse::class.java, object : ParsedRequestListener<VideoResponse> {
                override fun onResponse(response: VideoResponse?) {
                    if (response!!.login) onLogin(response) else view.showServerErrorResponse(response.error)
                    view.hidePrograss()
                }

                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    view.showServerErrorResponse("Something Went Wrong!!!")
                }
            })
    }
}
