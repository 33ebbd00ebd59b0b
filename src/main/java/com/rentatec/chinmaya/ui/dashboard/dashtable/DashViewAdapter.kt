/*
 * Recycler adapter that lists timetable entries, one row each showing a period number, subject and
 * teacher. addItems replaces the whole list and redraws every row; the row views are looked up
 * once per holder and reused on each bind.
 */
package com.rentatec.chinmaya.ui.dashboard.dashtable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.chinmaya.R
import com.rentatec.chinmaya.data.model.timetable.TimeTable

class DashViewAdapter: RecyclerView.Adapter<DashViewAdapter.ViewHolder>() {

    class ViewHolder(itemView:View): RecyclerView.ViewHolder(itemView){
        val period = itemView.findViewById<TextView>(R.id.dash_period)
        val subject = itemView.findViewById<TextView>(R.id.dash_sub)
        val teacher = itemView.findViewById<TextView>(R.id.dash_teacher)
    }
    /**
     * Public and mutable; changes made directly to it are not shown until notifyDataSetChanged is
     * called.
     */
    var list = arrayListOf<TimeTable>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_dash_timetable,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // The period label is the 1-based position, so the first row reads "1 ) ".
            holder.period.text = "${position+1} ) "
            holder.subject.text = list[position].subject
            holder.teacher.text = list[position].teacher
        }catch (e:Exception) {
        }
    }

    fun addItems(tables: ArrayList<TimeTable>) {
        list.clear()
        list.addAll(tables)
        notifyDataSetChanged()
    }
}
