/*
 * Each test gets a fresh server and fresh preferences that point the app at it, so every request
 * lands there and is recorded for takeRequest. start, open and await drive MainActivity and the
 * main looper. Fragment changes and network answers are only posted to that looper and need idling
 * to run.
 */
package com.rentatec.chinmaya

import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.chinmaya.data.preference.SharedPrefManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts MainActivity against a local server that answers each path with the body in answers,
 * with the student id and token stored as the login leaves them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest : KoinComponent {
    val server = MockWebServer()
    val answers = HashMap<String, String>()
    lateinit var activity: MainActivity

    @Before
    fun startServer() {
        server.setDispatcher(object : Dispatcher() {
            // A path with no stored answer gets an empty body, which does not parse.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(answers[request.path] ?: "")
        })
        server.start()
        // Koin is already running here, started by App when Robolectric created the application.
        get<SharedPrefManager>().apply {
            // The URL ends with a slash, so the app's relative paths become /timetable, /videos
            // and /watch_video.
            baseUrl = server.url("/").toString()
            studentId = "7"
            token = "secret"
        }
    }

    @After
    fun stopServer() {
        server.shutdown()
        // Koin is stopped so the next test's App can start it again.
        stopKoin()
    }

    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun open(menuId: Int) {
        shadowOf(activity).clickMenuItem(menuId)
        // Runs the posted fragment transaction, so page shows the new screen.
        shadowOf(getMainLooper()).idle()
    }

    val page: Fragment
        get() = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!

    /** Runs the main looper until the answer has reached the screen. */
    fun await(done: () -> Boolean) {
        // Runs at most 250 rounds of 20 ms, about five seconds, before failing.
        repeat(250) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("the screen never got the server's answer")
    }

    fun rowTexts(list: RecyclerView, position: Int = 0) = texts(list.getChildAt(position))

    /**
     * Flattens TextViews depth first in child order, ignoring other views.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
