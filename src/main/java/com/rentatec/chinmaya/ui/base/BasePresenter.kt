/*
 * Presenters keep their view; subscribe and unSubscribe do nothing unless overridden.
 */
package com.rentatec.chinmaya.ui.base

interface BasePresenter<V> {
    val view: V

    fun subscribe() {}

    fun unSubscribe() {}
}
