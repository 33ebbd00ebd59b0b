/*
 * Hosts the timetable screen: a tab strip bound to a pager whose adapter shows one page per day,
 * fed by the injected presenter. onViewCreated calls setUp, which wires up the tabs, the adapter
 * and the adapter's callback, then asks the presenter to fetch. The presenter reports back through
 * the View methods. Once the adapter has data, it calls loadPage, which jumps to today's weekday.
 * onDestroyView unregisters the callback, and the next view's setUp registers it again.
 */
package com.rentatec.chinmaya.ui.timetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.Animation

import com.rentatec.chinmaya.R
import com.rentatec.chinmaya.data.model.timetable.TimeTable
import com.rentatec.chinmaya.ui.base.BasePresenterFragment
import com.rentatec.chinmaya.utils.AppConstants
import com.rentatec.chinmaya.utils.showToast
import com.labo.kaji.fragmentanimations.MoveAnimation

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_time_table.*

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class TimeTableFragment : BasePresenterFragment<TimeTableContract.Presenter>(),
    TimeTableContract.View, TimetableListener {
    /**
     * Koin builds the presenter with this fragment as a parameter, so the presenter's view is this
     * fragment.
     */
    override val presenter: TimeTableContract.Presenter by inject { parametersOf(this) }
    /**
     * Assigned only in setUp, so addItems and onDestroyView depend on setUp having run first.
     */
    lateinit var pagerAdapter: TimeTableAdapter

    override fun closePage() {
        super<TimeTableContract.View>.closePage()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_time_table, container, false)
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.timetable)
        setUp()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return if (enter) {
            MoveAnimation.create(3, enter, AppConstants.DURATION)
        } else {
            MoveAnimation.create(3, enter, AppConstants.DURATION)
        }
    }

    override fun setUp() {
        tabs.setupWithViewPager(time_table_pager)
        pagerAdapter = TimeTableAdapter(childFragmentManager)
        time_table_pager?.adapter = pagerAdapter
        // The callback is registered before the fetch starts, so the response that reaches
        // adapter.addItems can call loadPage.
        pagerAdapter.setCallBack(this)
        presenter.getTimetable()
    }

    override fun showPrograss() {
        progress_bar?.visibility= VISIBLE
    }

    override fun hidePrograss() {
        progress_bar?.visibility= GONE
    }

    override fun addItems(tabls: ArrayList<ArrayList<TimeTable>>) {
        pagerAdapter.addItems(tabls)
    }

    override fun showServerErrorResponse(message: String) {
        time_table_pager?.showToast(message)
    }

    override fun loadPage() {
        // Locale.ENGLISH fixes the abbreviations to "Mon" through "Sun", so the match below does
        // not depend on the device language.
        val simpleDateformat =  SimpleDateFormat("EEE", Locale.ENGLISH)
        var day = simpleDateformat.format(Calendar.getInstance().time)
        // On a Wednesday the format gives "Wed" and page 2 is selected. A Sunday falls to the else
        // branch and shows page 0.
        when (day) {
            "Mon" -> time_table_pager.setCurrentItem(0,true)
            "Tue" -> time_table_pager.setCurrentItem(1,true)
            "Wed" -> time_table_pager.setCurrentItem(2,true)
            "Thu" -> time_table_pager.setCurrentItem(3,true)
            "Fri" -> time_table_pager.setCurrentItem(4,true)
            "Sat" -> time_table_pager.setCurrentItem(5,true)
            else -> {
                time_table_pager.setCurrentItem(0,true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the callback so a response arriving after the view is gone cannot call loadPage
        // on this fragment; setUp sets it again with the next view.
        pagerAdapter.setCallBack(null)
    }
}
