/*
 * Timetable answer: one slot list per weekday page, with error set when login fails.
 */
package com.rentatec.chinmaya.data.model.timetable

data class TimeTableResponse(
    val login: Boolean,
    val timetable: ArrayList<ArrayList<TimeTable>>,
    val error: String
)
