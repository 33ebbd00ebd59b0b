/*
 * Single-activity host: every page is a fragment placed in the content view, with the dashboard
 * shown first and the timetable or videos opened from the options menu.
 */
package com.rentatec.chinmaya

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.rentatec.chinmaya.ui.dashboard.DashBoardFragment
import com.rentatec.chinmaya.ui.timetable.TimeTableFragment
import com.rentatec.chinmaya.ui.video.VideoFragment

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the current page itself, so adding the
        // dashboard again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DashBoardFragment())
                .commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val page: Fragment = when (item.itemId) {
            R.id.action_timetable -> TimeTableFragment()
            R.id.action_videos -> VideoFragment()
            else -> return super.onOptionsItemSelected(item)
        }
        // Back returns to the page that was showing before; the dashboard is never on the back
        // stack, so back from it leaves the activity.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, page)
            .addToBackStack(null)
            .commit()
        return true
    }
}
