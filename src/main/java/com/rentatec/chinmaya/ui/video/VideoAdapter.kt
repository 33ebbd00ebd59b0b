/*
 * Feeds a RecyclerView with video rows, or with one empty-state row when the list is empty.
 * addItems replaces the list and redraws it. Each bound row fills in its texts, takes a YouTube
 * key from the url, sends card clicks to the listener stored by setCallBack, and may start a
 * thumbnail load. A shared flag and a set of waiting positions let only one YouTubeThumbnailView
 * initialize at a time; when it finishes, the waiting rows are bound again.
 */
package com.rentatec.chinmaya.ui.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.rentatec.chinmaya.R
import com.rentatec.chinmaya.data.model.video.Video
import com.rentatec.chinmaya.helper.EmptyViewHolder
import com.rentatec.chinmaya.ui.base.BaseViewHolder
import com.rentatec.chinmaya.utils.AppConstants
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView

class VideoAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    val videos: ArrayList<Video>
    private val VIEW_TYPE_EMPTY = 0
    private val VIEW_TYPE_NORMAL = 1

    // Only one thumbnail view is initialized at a time; rows bound meanwhile wait here
    private var readyForLoadingYoutubeThumbnail = true
    /**
     * Holds positions, not holders, and as a set it keeps each position once, however often that
     * row is bound while waiting.
     */
    private val waitingRows = HashSet<Int>()
    private var listener :VideoListener? = null

    interface VideoListener {
        fun loadPlayer(url:String,videoId:String)
    }

    init {
        videos=ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view: View?
        return if (viewType == VIEW_TYPE_NORMAL) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.row_video, parent, false)
            ViewHolder(view)
        } else if (viewType == VIEW_TYPE_EMPTY) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
             EmptyViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
            EmptyViewHolder(view)
        }
    }

    /**
     * Reports one item when the list is empty, so the empty-state row has a slot; with 3 videos it
     * reports 3.
     */
    override fun getItemCount(): Int {
        return if (videos.size > 0) {
            videos.size

        } else {
            1
        }
    }

    /**
     * The type depends only on whether the list is empty, not on the position, so all rows share
     * one type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (videos.isNotEmpty()) {
            VIEW_TYPE_NORMAL
        } else VIEW_TYPE_EMPTY
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    inner class ViewHolder(itemView: View):BaseViewHolder(itemView) {
        private val image: YouTubeThumbnailView = itemView.findViewById(R.id.iv_yt_tumbnail)
        private val card: CardView = itemView.findViewById(R.id.video_card)
        private val subject: TextView = itemView.findViewById(R.id.tv_sub)
        private val title: TextView = itemView.findViewById(R.id.tv_title)
        private val date: TextView = itemView.findViewById(R.id.tv_date)
        private val descrip: TextView = itemView.findViewById(R.id.tv_descrip)
        private val batch: TextView = itemView.findViewById(R.id.tv_batch)
        override fun clear() {
        }

        override fun onBind(position: Int) {
            super.onBind(position)
            try {
            val video: Video =videos.get(position)
            // The key runs from "v=" to the next "&", so "watch?v=abc&t=5" gives "abc"; a url
            // without "v=" gives an empty key and the row still shows its own texts.
            val vid=video.url.substringAfter("v=", "").substringBefore("&")
            subject.text=video.subject
            title.text=video.title
            descrip.text=video.descrip
            batch.text=video.batch
                // Keeps only the text before the first space of create_time, so "d t" shows as
                // "Date : d".
                date.text = "Date : ${video.create_time.split(" ") [0].trim()}"
            card.setOnClickListener {
                // The first argument is the video's key, not the full url. Clicks do nothing
                // until setCallBack has run.
                listener?.loadPlayer(vid,video.id)
            }
            // Rows bound while another initialize is pending are bound again when it finishes.
            if (readyForLoadingYoutubeThumbnail) {
                // The flag is cleared before initialize is called, so rows bound before its
                // callback join the queue instead of starting a second initialize.
                readyForLoadingYoutubeThumbnail = false
                image.initialize(AppConstants.YOUTUBE_API_KEY, object : YouTubeThumbnailView.OnInitializedListener {
                    override fun onInitializationSuccess(youTubeThumbnailView: YouTubeThumbnailView, youTubeThumbnailLoader: YouTubeThumbnailLoader) {
                        // The loader gets this row's key, and the listener below releases it
                        // whether the thumbnail loads or fails.
                        youTubeThumbnailLoader.setVideo(vid)
                        youTubeThumbnailLoader.setOnThumbnailLoadedListener(object : YouTubeThumbnailLoader.OnThumbnailLoadedListener {
                            override fun onThumbnailLoaded(youTubeThumbnailView: YouTubeThumbnailView, s: String) {
                                youTubeThumbnailLoader.release()
                            }

                            override fun onThumbnailError(youTubeThumbnailView: YouTubeThumbnailView, errorReason:YouTubeThumbnailLoader.ErrorReason) {
                                youTubeThumbnailLoader.release()
                            }
                        })
                        // The flag opens again as soon as the loader exists, without waiting for
                        // the thumbnail itself to arrive.
                        readyForLoadingYoutubeThumbnail = true
                        // notifyItemChanged only requests a rebind, so the set is already empty
                        // when those rows re-enter onBind; there one row takes the flag and the
                        // rest queue again.
                        waitingRows.onEach { notifyItemChanged(it) }.clear()
                    }

                    override fun onInitializationFailure(youTubeThumbnailView: YouTubeThumbnailView, youTubeInitializationResult: YouTubeInitializationResult) {
                        // A failed initialize also reopens the flag and releases the queue, so a
                        // failure does not leave rows waiting.
                        readyForLoadingYoutubeThumbnail = true
                        waitingRows.onEach { notifyItemChanged(it) }.clear()
                    }
                })
            } else waitingRows.add(position)
            }catch (e:Exception){
            }
        }
    }
    fun addItems(list: ArrayList<Video>) {
        // Fills the same list object again instead of swapping it; an empty input brings back the
        // empty-state row.
        this.videos.clear()
        this.videos.addAll(list)
        notifyDataSetChanged()
    }
    /**
     * The fragment is assigned to a VideoListener field, so VideoFragment must implement that
     * interface.
     */
    fun setCallBack(context: VideoFragment) {
        this.listener=context
    }
}
