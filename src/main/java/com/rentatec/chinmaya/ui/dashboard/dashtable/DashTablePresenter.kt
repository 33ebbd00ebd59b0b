/*
 * Presenter for a timetable page that only holds its view.
 */
package com.rentatec.chinmaya.ui.dashboard.dashtable

class DashTablePresenter(override val view: DashTableContract.View): DashTableContract.Presenter {

}
