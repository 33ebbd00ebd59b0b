/*
 * Home page: it acts as the timetable view, so the injected presenter fetches the week and calls
 * back here to toggle progress, fill the pager and pick today's page. setUp must run once the view
 * exists, because addItems and setCurrentPage use the pager, tabs and adapter that it wires.
 */
package com.rentatec.chinmaya.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import com.rentatec.chinmaya.R
import com.rentatec.chinmaya.data.model.timetable.TimeTable
import com.rentatec.chinmaya.ui.base.BasePresenterFragment
import com.rentatec.chinmaya.ui.dashboard.dashtable.DashTableAdapter
import com.rentatec.chinmaya.ui.timetable.TimeTableContract
import com.rentatec.chinmaya.utils.showToast
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_time_table.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The week's timetable pager; it shares the timetable screen's layout and presenter.
 */
class DashBoardFragment : BasePresenterFragment<TimeTableContract.Presenter>(),
    TimeTableContract.View, DashTableAdapter.TableListener {
    /**
     * parametersOf(this) binds a new presenter to this fragment; it is created lazily, on first
     * use in setUp.
     */
    override val presenter: TimeTableContract.Presenter by inject { parametersOf(this) }
    private lateinit var pagerAdapter: DashTableAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_time_table, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.app_name)
        setUp()
    }

    override fun setUp() {
        // The pages are fragments nested in this one, so they belong to the child fragment
        // manager.
        pagerAdapter = DashTableAdapter(childFragmentManager)
        pagerAdapter.setCallBack(this)
        time_table_pager.adapter = pagerAdapter
        tabs.setupWithViewPager(time_table_pager)
        // Called last, so the adapter is in place before any answer can reach addItems.
        presenter.getTimetable()
    }

    override fun showPrograss() {
        // Safe calls skip the change when the view is gone by the time the answer arrives.
        progress_bar?.visibility = VISIBLE
    }

    override fun hidePrograss() {
        progress_bar?.visibility = GONE
    }

    override fun addItems(tabls: ArrayList<ArrayList<TimeTable>>) {
        pagerAdapter.addItems(tabls)
    }

    override fun showServerErrorResponse(message: String) {
        view?.showToast(message)
    }

    /**
     * Today's page, Monday first; Sunday has none and gets the first.
     */
    override fun setCurrentPage() {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Wednesday, 4, minus Monday, 2, gives
        // page 2.
        time_table_pager?.currentItem = if (day == Calendar.SUNDAY) 0 else day - Calendar.MONDAY
    }
}
