/*
 * Fragment showing one page of timetable entries in a list. newInstance stores the entries as a
 * parcelable list in the arguments, onCreate reads them back, and setUp, run from onViewCreated,
 * attaches the injected adapter to the recycler view and hands it the entries.
 */
package com.rentatec.chinmaya.ui.dashboard.dashtable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.chinmaya.R
import com.rentatec.chinmaya.data.model.timetable.TimeTable
import com.rentatec.chinmaya.ui.base.BasePresenterFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

private const val ARG_PARAM1 = "param1"

class DashTableFragment : BasePresenterFragment<DashTableContract.Presenter>(),
    DashTableContract.View {

    /**
     * Filled only from the arguments in onCreate; setUp requires it to be non-null, so the
     * fragment must be built through newInstance.
     */
    private var tables: ArrayList<TimeTable>? = null

    override val presenter: DashTableContract.Presenter by inject { parametersOf(this) }
    /**
     * Koin resolves both injections lazily on first use, passing this fragment as the parameter.
     */
    private val adapter: DashViewAdapter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            @Suppress("UNCHECKED_CAST")
            tables = it.getParcelableArrayList(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dash_table, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUp()
    }
    override fun setUp() {
        requireView().findViewById<RecyclerView>(R.id.rv_dash_time_table)?.let {
            it.adapter = adapter
        }

        // Runs on every view creation, so a rebuilt view gets the same entries again.
        adapter.addItems(tables!!)
    }


    companion object {

        fun newInstance(param1:ArrayList<TimeTable>) =
            DashTableFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_PARAM1, param1)
                }
            }
    }
}
