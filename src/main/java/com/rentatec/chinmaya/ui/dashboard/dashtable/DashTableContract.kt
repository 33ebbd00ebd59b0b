/*
 * Pairs a view type and a presenter type for one timetable page, adding nothing to their base
 * types.
 */
package com.rentatec.chinmaya.ui.dashboard.dashtable

import com.rentatec.chinmaya.ui.base.BasePresenter
import com.rentatec.chinmaya.ui.base.BaseView

interface DashTableContract{
    interface View: BaseView {

    }
    interface Presenter: BasePresenter<View>
}
