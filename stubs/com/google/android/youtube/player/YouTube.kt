// Stand-in for the YouTube player API, which is served only with the YouTube app: the thumbnail
// view shows its layout's plain placeholder, named after the video that the loader reports loaded;
// as in the real API, initializing answers later.
package com.google.android.youtube.player

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class YouTubeThumbnailView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    interface OnInitializedListener {
        fun onInitializationSuccess(youTubeThumbnailView: YouTubeThumbnailView, youTubeThumbnailLoader: YouTubeThumbnailLoader)

        fun onInitializationFailure(youTubeThumbnailView: YouTubeThumbnailView, youTubeInitializationResult: YouTubeInitializationResult)
    }

    fun initialize(key: String, listener: OnInitializedListener) {
        post { listener.onInitializationSuccess(this, YouTubeThumbnailLoader(this)) }
    }
}

class YouTubeThumbnailLoader(private val view: YouTubeThumbnailView) {
    enum class ErrorReason

    interface OnThumbnailLoadedListener {
        fun onThumbnailLoaded(youTubeThumbnailView: YouTubeThumbnailView, s: String)

        fun onThumbnailError(youTubeThumbnailView: YouTubeThumbnailView, errorReason: ErrorReason)
    }

    private var listener: OnThumbnailLoadedListener? = null

    /**
     * The loaded report comes after the caller has set its listener.
     */
    fun setVideo(videoId: String) {
        view.post {
            view.contentDescription = videoId
            listener?.onThumbnailLoaded(view, videoId)
        }
    }

    fun setOnThumbnailLoadedListener(listener: OnThumbnailLoadedListener) {
        this.listener = listener
    }

    fun release() {
        listener = null
    }
}

enum class YouTubeInitializationResult
