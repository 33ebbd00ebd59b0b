/*
 * Robolectric tests of the video screen, opened from the menu with a two-video answer, one Maths
 * and one Physics. They check the rows, the subject filter, the watch request with the YouTube
 * intent, and the join-class button.
 */
package com.rentatec.chinmaya

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// Tall enough for both rows to be laid out.
@Config(qualifiers = "h1200dp")
class VideoTest : ServerTest() {
    /**
     * The first url has a v= key plus a time parameter; the second has no v= at all.
     */
    private val videos = """{"login":true,"error":"","class_link":"https://meet.example.org/7a","videos":[
        {"id":"1","url":"https://www.youtube.com/watch?v=abc123&t=42","subject":"Maths","title":"Fractions",
         "descrip":"Adding","batch":"Batch A","create_time":"2026-12-01 09:30:00"},
        {"id":"2","url":"https://youtu.be/xyz","subject":"Physics","title":"Motion",
         "descrip":"Speed","batch":"Batch B","create_time":"2026-12-03 11:00:00"}]}"""

    private fun list() = page.requireView().findViewById<RecyclerView>(R.id.rv_videos)!!

    private fun joinButton() = page.requireView().findViewById<Button>(R.id.btn_join_class)!!

    private fun openVideos(answer: String) {
        answers["/videos"] = answer
        start()
        open(R.id.action_videos)
        // Waits for one row per video: the two-video answer splits into three parts on the id key,
        // giving 2.
        await { list().childCount == answer.split("\"id\"").size - 1 }
    }

    @Test
    fun listsTheVideosOrTheEmptyRow() {
        openVideos(videos)
        // The row shows only the date part of create_time, after the Date label.
        assertEquals(listOf("Maths", "Fractions", "Date : 2026-12-01", "Adding", "Batch A"), rowTexts(list()))
        // A url without "v=" still shows its own texts.
        assertEquals(listOf("Physics", "Motion", "Date : 2026-12-03", "Speed", "Batch B"), rowTexts(list(), 1))
        // Each row's thumbnail loads its own video, the second once the first has initialized.
        await { (0..1).map { list().getChildAt(it)?.findViewById<View>(R.id.iv_yt_tumbnail)?.contentDescription } == listOf("abc123", "") }

        // An empty list shows the single no-videos row, and an empty class_link hides the button.
        answers["/videos"] = """{"login":true,"error":"","class_link":"","videos":[]}"""
        open(R.id.action_videos)
        await { rowTexts(list()) == listOf(activity.getString(R.string.no_videos)) }
        assertEquals(View.GONE, joinButton().visibility)
    }

    @Test
    fun filterLeavesThePickedSubject() {
        openVideos(videos)
        open(R.id.action_filter)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // There are two distinct subjects, so the dialog has two rows.
        assertEquals(2, dialog.listView.adapter.count)
        // Position 1 is Physics, the second distinct subject in answer order.
        dialog.listView.performItemClick(null, 1, 1)
        await { list().childCount == 1 }
        assertEquals("Physics", rowTexts(list())[0])
    }

    @Test
    fun tapRecordsTheWatchAndOpensYouTube() {
        openVideos(videos)
        // Taps the first row, whose url yields the key abc123.
        list().getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.youtube.com/watch?v=abc123", intent.dataString)
        // The timetable call from start and the videos load come first, so the watch is the third
        // request.
        val watch = (1..3).map { server.takeRequest() }.last()
        assertEquals("/watch_video", watch.path)
        assertEquals("Bearer secret", watch.getHeader("Authorization"))
        // student_id comes first, then the presenter's fields in map order: the video id, then the
        // key.
        assertEquals("student_id=7&video_id=1&url=abc123", watch.body.readUtf8())
    }

    @Test
    fun joinClassOpensTheClassLink() {
        openVideos(videos)
        // The button is visible because the answer carries a non-empty class_link.
        assertEquals(View.VISIBLE, joinButton().visibility)
        joinButton().performClick()
        assertEquals("https://meet.example.org/7a", shadowOf(activity).nextStartedActivity.dataString)
    }
}
