/*
 * Robolectric tests of the dashboard and timetable screens: each test stores a timetable answer or
 * an error under /timetable, starts MainActivity and drives its menu. The helpers read the pager,
 * tabs, today's first row and progress bar of whichever page is showing, so they only work once
 * that page's view exists.
 */
package com.rentatec.chinmaya

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.rentatec.chinmaya.ui.dashboard.DashBoardFragment
import com.rentatec.chinmaya.ui.timetable.TimeTableFragment
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class AppTest : ServerTest() {
    /**
     * Builds six day lists; for it = 3 the day holds Maths 3 with Ms 3 and Art 3 with Mr 3, all
     * wrapped in a login-true answer.
     */
    private val week = (1..6).joinToString(",", """{"login":true,"error":"","timetable":[""", "]}") {
        """[{"subject":"Maths $it","teacher":"Ms $it"},{"subject":"Art $it","teacher":"Mr $it"}]"""
    }
    /**
     * Uses the same day-to-page mapping as setCurrentPage, so the assertions hold on any day.
     */
    private val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK).let {
        if (it == Calendar.SUNDAY) 0 else it - Calendar.MONDAY
    }

    private fun pager() = page.requireView().findViewById<ViewPager>(R.id.time_table_pager)!!

    private fun tabTitles() = page.requireView().findViewById<TabLayout>(R.id.tabs)!!.let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    private fun todaysFirstRow(): List<String> {
        // Asks the pager's adapter for the current page's fragment, whose view is that day's list.
        val day = pager().adapter!!.instantiateItem(pager(), pager().currentItem) as Fragment
        return rowTexts(day.requireView() as RecyclerView)
    }

    private fun progress() = page.requireView().findViewById<View>(R.id.progress_bar)!!.visibility

    @Test
    fun startsOnTheDashboardAndOpensTheTimetableFromTheMenu() {
        answers["/timetable"] = week
        start()
        assertTrue(page is DashBoardFragment)
        open(R.id.action_timetable)
        assertTrue(page is TimeTableFragment)
        assertEquals("Timetable", activity.title)
        activity.onBackPressed()
        // Popping the back stack runs later on the main looper, so the test waits for it.
        await { page is DashBoardFragment }
    }

    @Test
    fun dashboardShowsTheWeekWithTodaysPageSelected() {
        answers["/timetable"] = week
        start()
        await { pager().adapter!!.count == 6 }
        assertEquals(listOf("M", "T", "W", "T", "F", "S"), tabTitles())
        assertEquals(today, pager().currentItem)
        // Page index today holds day today + 1 of the data, so on a Monday the row reads Maths 1
        // and Ms 1.
        assertEquals(listOf("1 ) ", "Maths ${today + 1}", "Ms ${today + 1}"), todaysFirstRow())
        // The first request the server recorded is the dashboard's own timetable call, made by
        // start.
        val request = server.takeRequest()
        assertEquals("/timetable", request.path)
        assertEquals("Bearer secret", request.getHeader("Authorization"))
        // The timetable request carries only student_id in its form body.
        assertEquals("student_id=7", request.body.readUtf8())
    }

    @Test
    fun timetableScreenShowsTheWeekWithTodaysTab() {
        answers["/timetable"] = week
        start()
        open(R.id.action_timetable)
        await { pager().adapter!!.count == 6 }
        assertEquals(listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"), tabTitles())
        assertEquals(today, pager().currentItem)
        assertEquals(listOf("1 ) ", "Maths ${today + 1}", "Ms ${today + 1}"), todaysFirstRow())
        assertEquals(View.GONE, progress())
    }

    @Test
    fun timetableErrorsShowToastsAndHideTheProgress() {
        answers["/timetable"] = """{"login":false,"error":"Token expired"}"""
        start()
        await { ShadowToast.shownToastCount() == 1 }
        open(R.id.action_timetable)
        // The dashboard's failed load gave the first toast; the timetable page's own load gives
        // the second.
        await { ShadowToast.shownToastCount() == 2 }
        assertEquals("Token expired", ShadowToast.getTextOfLatestToast())
        assertEquals(0, pager().adapter!!.count)
        assertEquals(View.GONE, progress())

        // This body is not JSON, so parsing fails and the screen shows the fixed error message the
        // test expects.
        answers["/timetable"] = "<html>Bad gateway</html>"
        open(R.id.action_timetable)
        await { ShadowToast.shownToastCount() == 3 }
        assertEquals("Something Went Wrong!!!", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, progress())
    }

    @Test
    fun timetableAnswerAfterLeavingTheScreenIsDropped() {
        // No answer is stored, and neither call on the page that was left may throw; the test
        // passes only if both return.
        start()
        open(R.id.action_timetable)
        val timetable = page as TimeTableFragment
        open(R.id.action_videos)
        timetable.showServerErrorResponse("Token expired")
        timetable.addItems(arrayListOf(arrayListOf()))
    }
}
