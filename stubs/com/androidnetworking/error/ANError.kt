// Stand-in for the AndroidNetworking library's error: the HTTP body or the failure's text.
package com.androidnetworking.error

class ANError(val errorBody: String) : Exception(errorBody)
