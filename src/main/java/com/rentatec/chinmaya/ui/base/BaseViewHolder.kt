package com.rentatec.chinmaya.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Clears what the row showed before it is bound again.
     */
    open fun onBind(position: Int) {
        clear()
    }

    abstract fun clear()
}
