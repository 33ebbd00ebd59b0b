/*
 * Keeps the server address and login values in one private preferences file; every get reads the
 * file and every set writes it asynchronously with apply.
 */
package com.rentatec.chinmaya.data.preference

import android.content.Context
import com.rentatec.chinmaya.data.network.ApiEndPoint

/**
 * studentId and token are stored by the login.
 */
class SharedPrefManager(context: Context) {
    private val prefs = context.getSharedPreferences("chinmaya", Context.MODE_PRIVATE)

    /**
     * Paths are appended directly to this value, so a stored value must end with a slash.
     */
    var baseUrl: String
        get() = prefs.getString("base_url", ApiEndPoint.BASE_URL)!!
        set(value) = prefs.edit().putString("base_url", value).apply()

    var studentId: String
        get() = prefs.getString("student_id", "")!!
        set(value) = prefs.edit().putString("student_id", value).apply()

    var token: String
        get() = prefs.getString("token", "")!!
        set(value) = prefs.edit().putString("token", value).apply()
}
