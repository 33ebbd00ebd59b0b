/*
 * Every screen implements setUp; closePage does nothing by default.
 */
package com.rentatec.chinmaya.ui.base

interface BaseView {
    fun setUp()

    fun closePage() {}
}
