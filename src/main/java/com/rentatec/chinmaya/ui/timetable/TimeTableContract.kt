/*
 * Links the timetable screen's presenter, which fetches data through getTimetable, to a view that
 * toggles progress and receives either per-day entry lists or an error message.
 */
package com.rentatec.chinmaya.ui.timetable

import com.rentatec.chinmaya.data.model.timetable.TimeTable
import com.rentatec.chinmaya.ui.base.BasePresenter
import com.rentatec.chinmaya.ui.base.BaseView

import java.util.ArrayList

interface TimeTableContract {
    interface View : BaseView {
        /**
         * Each inner list holds one day's entries, and the outer list's order becomes the pager's
         * page order.
         */
        fun addItems(tabls: ArrayList<ArrayList<TimeTable>>)

        fun hidePrograss()

        fun showPrograss()

        fun showServerErrorResponse(message: String)
    }

    interface Presenter : BasePresenter<TimeTableContract.View> {
        fun getTimetable()
    }
}
