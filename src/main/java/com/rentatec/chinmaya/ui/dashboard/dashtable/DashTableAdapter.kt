/*
 * Pager adapter that turns each inner list of timetable entries into one page, built by
 * DashTableFragment.newInstance. addItems swaps in the whole list of lists, refreshes the pager
 * and then calls the listener set by setCallBack, so setCallBack must come first for the host to
 * be told.
 */
package com.rentatec.chinmaya.ui.dashboard.dashtable

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.rentatec.chinmaya.data.model.timetable.TimeTable
import com.rentatec.chinmaya.ui.dashboard.DashBoardFragment

class DashTableAdapter(fm:FragmentManager): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    interface TableListener{
        fun setCurrentPage()
    }
    private var listener:TableListener?=null
    /**
     * Titles are looked up by page position, so only positions 0 to 5 have a title; a seventh page
     * would throw on getPageTitle.
     */
    private val title = arrayOf("M","T","W","T","F","S")
    private var timeTables:ArrayList<ArrayList<TimeTable>> = ArrayList()

    override fun getItem(position: Int): Fragment {
        return DashTableFragment.newInstance(timeTables[position])
    }

    override fun getCount(): Int {
        return timeTables.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return title[position]
    }

    fun addItems(tables: ArrayList<ArrayList<TimeTable>>) {
        timeTables.clear()
        timeTables.addAll(tables)
        notifyDataSetChanged()
        listener?.setCurrentPage()
    }

    fun setCallBack(context: DashBoardFragment) {
        listener = context
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        //Do not destroy data
    }
}
