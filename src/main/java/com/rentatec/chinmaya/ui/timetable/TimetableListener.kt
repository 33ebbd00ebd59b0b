/*
 * Callback the pager adapter fires after new pages load, so its host can pick the page shown.
 */
package com.rentatec.chinmaya.ui.timetable

interface TimetableListener {
    fun loadPage()
}
