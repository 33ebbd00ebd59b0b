// Stand-in for the AndroidNetworking library's listener for a parsed answer.
package com.androidnetworking.interfaces

import com.androidnetworking.error.ANError

interface ParsedRequestListener<T> {
    fun onResponse(response: T?)

    fun onError(anError: ANError)
}
