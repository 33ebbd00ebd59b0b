/*
 * Fragments with a typed presenter; closePage pops the parent manager's back stack, leaving this
 * page.
 */
package com.rentatec.chinmaya.ui.base

import androidx.fragment.app.Fragment

abstract class BasePresenterFragment<P> : Fragment(), BaseView {
    abstract val presenter: P

    override fun closePage() {
        parentFragmentManager.popBackStack()
    }
}
