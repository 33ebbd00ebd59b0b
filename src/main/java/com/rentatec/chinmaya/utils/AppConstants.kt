package com.rentatec.chinmaya.utils

object AppConstants {
    const val DURATION = 500L
    // The thumbnail stand-in needs no key.
    const val YOUTUBE_API_KEY = ""
}
