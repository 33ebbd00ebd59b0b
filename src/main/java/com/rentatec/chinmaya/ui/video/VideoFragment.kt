/*
 * Video list screen: the presenter's answer goes to addItems, which keeps the full list and shows
 * it, and the adapter reports a tapped row through loadPlayer. The filter menu and the join-class
 * button both work from what the last load stored, so they reflect the latest answer. Opening a
 * video or the class hands the link to whichever app handles ACTION_VIEW.
 */
package com.rentatec.chinmaya.ui.video

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.rentatec.chinmaya.R
import com.rentatec.chinmaya.data.model.video.Video
import com.rentatec.chinmaya.ui.base.BasePresenterFragment
import com.rentatec.chinmaya.utils.showToast
import kotlinx.android.synthetic.main.fragment_video.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class VideoFragment : BasePresenterFragment<VideoContract.Presenter>(),
    VideoContract.View, VideoAdapter.VideoListener {
    override val presenter: VideoContract.Presenter by inject { parametersOf(this) }
    private val adapter = VideoAdapter()
    /**
     * Holds the unfiltered answer. Filters always start from it, so picking one subject after
     * another still finds the second subject's videos.
     */
    private val allVideos = ArrayList<Video>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_video, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.videos)
        setUp()
    }

    override fun setUp() {
        adapter.setCallBack(this)
        rv_videos.adapter = adapter
        presenter.getVideos()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.video, menu)
    }

    /**
     * Filter offers one row per subject; the pick leaves that subject's videos in the list.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_filter) return super.onOptionsItemSelected(item)
        val filterAdapter = VideoFilterAdapter(activity as AppCompatActivity)
        // distinctBy keeps the first video of each subject, so Maths, Physics, Maths gives two
        // rows.
        filterAdapter.addItems(ArrayList(allVideos.distinctBy { it.subject }))
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.filter)
            .setAdapter(filterAdapter) { _, which ->
                val subject = filterAdapter.getData(which).subject
                adapter.addItems(ArrayList(allVideos.filter { it.subject == subject }))
            }
            .show()
        return true
    }

    override fun showPrograss() {
        video_progress?.visibility = VISIBLE
    }

    override fun hidePrograss() {
        video_progress?.visibility = GONE
    }

    override fun showServerErrorResponse(message: String?) {
        // A null message shows an empty toast.
        view?.showToast(message ?: "")
    }

    override fun addItems(list: ArrayList<Video>, classLink: String) {
        allVideos.clear()
        allVideos.addAll(list)
        adapter.addItems(list)
        // The presenter turns a missing class_link into an empty string, which hides the button.
        btn_join_class?.visibility = if (classLink.isEmpty()) GONE else VISIBLE
        // The listener captures this load's link and is replaced on every load.
        btn_join_class?.setOnClickListener { open(classLink) }
    }

    override fun loadPlayer(url: String, videoId: String) {
        // The watch request goes out before the activity starts; its answer is handled whenever it
        // arrives.
        presenter.watchVideos(url, videoId)
        // Here url is the video key the list passes, as the tests show: abc123 for a
        // watch?v=abc123&t=42 link.
        open("https://www.youtube.com/watch?v=$url")
    }

    private fun open(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
