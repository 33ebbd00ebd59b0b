/*
 * Supplies a ViewPager with one DashTableFragment page per inner list of timetable entries.
 * addItems replaces every list, tells the pager the count changed, and then calls the registered
 * listener's loadPage so the host can choose which page to show. Page titles come from a fixed
 * array of six day names, read by position.
 */
package com.rentatec.chinmaya.ui.timetable

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.rentatec.chinmaya.data.model.timetable.TimeTable
import com.rentatec.chinmaya.ui.dashboard.dashtable.DashTableFragment

import java.util.ArrayList

class TimeTableAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var listener: TimetableListener? = null
    /**
     * getPageTitle reads this array by position, so the adapter can title at most six pages.
     */
    private val title = arrayOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday")
    private val timeTabls: ArrayList<ArrayList<TimeTable>> =
        arrayListOf<ArrayList<TimeTable>>()

    override fun getItem(position: Int): Fragment {
        return DashTableFragment.newInstance(timeTabls[position])
    }

    override fun getCount(): Int {
        return timeTabls.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Pages are intentionally never removed once created
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return title[position]
    }

    fun addItems(tables: ArrayList<ArrayList<TimeTable>>) {
        timeTabls.clear()
        timeTabls.addAll(tables)
        notifyDataSetChanged()
        // This runs after notifyDataSetChanged so the pager already knows the new page count when
        // the listener selects a page. With no listener set, nothing happens.
        listener?.loadPage()
    }
    fun setCallBack(context: TimeTableFragment?) {
        listener = context
    }
}
