package com.rentatec.chinmaya.data.model.video

/**
 * The answer to both the video list and the watch request; the latter carries only login and error.
 */
data class VideoResponse(
    val login: Boolean,
    val videos: ArrayList<Video>,
    val class_link: String?,
    val error: String
)
