package com.rentatec.chinmaya.helper

import android.view.View
import com.rentatec.chinmaya.ui.base.BaseViewHolder

/**
 * The row shown when there is nothing to list; its text is fixed in item_empty_view.
 */
class EmptyViewHolder(view: View) : BaseViewHolder(view) {
    override fun clear() {}
}
