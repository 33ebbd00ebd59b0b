/*
 * One video as the server sends it; property names match its JSON keys.
 */
package com.rentatec.chinmaya.data.model.video

data class Video(
    val id: String,
    val url: String,
    val subject: String,
    val title: String,
    val descrip: String,
    val batch: String,
    val create_time: String
)
