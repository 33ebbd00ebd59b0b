/*
 * Backs an Android BaseAdapter with a list of videos, and each row shows only the video's subject
 * in a row inflated from layout_fill_list. addItems replaces the contents and notifies observers.
 * getItem and getData both return the video at a position.
 */
package com.rentatec.chinmaya.ui.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.rentatec.chinmaya.R
import com.rentatec.chinmaya.data.model.video.Video

class VideoFilterAdapter(private val activity: AppCompatActivity) : BaseAdapter() {

    private class ViewHolder(row: View?) {
        var fillName: TextView? =null

        init {
            this.fillName = row?.findViewById(R.id.fill_name)
        }

    }

    private val items : ArrayList<Video>

    init {
        this.items = ArrayList()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View?
        val viewHolder: ViewHolder?
        if (convertView == null) {
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The row is inflated with no parent, so layout params from the XML root are not
            // applied.
            view = inflater.inflate(R.layout.layout_fill_list, null)
            viewHolder = ViewHolder(view)
            view?.tag = viewHolder
        } else {
            view = convertView
            // A recycled row carries the holder stored in its tag when it was first inflated, so
            // findViewById runs only once per row.
            viewHolder = view.tag as ViewHolder
        }
        val video = items[position]
        viewHolder.fillName?.text = video.subject

        return view!!
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }
    fun addItems(list: ArrayList<Video>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    fun getData(position: Int):Video {
        return this.items[position]
    }


    /**
     * Ids are just positions, so the same id points to a different video after addItems replaces
     * the list.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }
}
