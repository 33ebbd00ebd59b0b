// Stand-in for the AndroidNetworking library, which no registry serves: the members this app
// calls, doing real form POSTs with OkHttp and parsing the answer with Gson.
package com.androidnetworking

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object AndroidNetworking {
    internal lateinit var client: OkHttpClient

    fun initialize(context: Context) {
        client = OkHttpClient()
    }

    fun post(url: String) = ANRequest.PostRequestBuilder(url)
}

class ANRequest private constructor(private val request: Request) {

    class PostRequestBuilder(url: String) {
        private val request = Request.Builder().url(url)
        private val form = FormBody.Builder()

        fun setTag(tag: Any) = apply { request.tag(tag) }

        fun addBodyParameter(key: String, value: String) = apply { form.add(key, value) }

        fun addBodyParameter(fields: Map<String, String>) = apply { fields.forEach { (k, v) -> form.add(k, v) } }

        fun addHeaders(key: String, value: String) = apply { request.addHeader(key, value) }

        // OkHttp has no request priorities; every request is sent as it comes.
        fun setPriority(priority: Priority) = this

        fun build() = ANRequest(request.post(form.build()).build())
    }

    /**
     * Sends the request and hands the parsed body, or the error, to the listener on the main thread.
     */
    fun <T> getAsObject(type: Class<T>, listener: ParsedRequestListener<T>) {
        val main = Handler(Looper.getMainLooper())
        AndroidNetworking.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { listener.onError(ANError(e.toString())) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.body()!!.string()
                val parsed = try {
                    if (response.isSuccessful) Gson().fromJson(body, type) else null
                } catch (e: RuntimeException) {
                    null
                }
                main.post { if (parsed != null) listener.onResponse(parsed) else listener.onError(ANError(body)) }
            }
        })
    }
}
