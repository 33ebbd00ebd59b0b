/*
 * One timetable slot; Parcelable so it can travel in a Bundle.
 */
package com.rentatec.chinmaya.data.model.timetable

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TimeTable(val subject: String, val teacher: String) : Parcelable
