/*
 * Request paths appended to the stored base URL; BASE_URL is only the fallback used when no base
 * URL is stored.
 */
package com.rentatec.chinmaya.data.network

/**
 * Paths are relative to SharedPrefManager.baseUrl.
 */
object ApiEndPoint {
    const val BASE_URL = "http://localhost:8080/"
    const val TIMETABLE_URL = "timetable"
    const val VIDEOS_URL = "videos"
    const val WATCH_VIDEO_URL = "watch_video"
}
