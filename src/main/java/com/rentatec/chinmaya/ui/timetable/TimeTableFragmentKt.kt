package com.rentatec.chinmaya.ui.timetable

/**
 * File-private argument keys, not visible outside this file.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
