/*
 * Fetches the stored student's timetable with one POST request and passes the parsed result to the
 * view. The stored base URL, student id and token come from the preference manager, with the token
 * sent as a bearer header. Progress is shown before the request and hidden on both the response
 * path and the error path. A response whose login flag is true delivers its timetable lists.
 * Otherwise its error text is shown.
 */
package com.rentatec.chinmaya.ui.timetable

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.rentatec.chinmaya.data.model.timetable.TimeTableResponse
import com.rentatec.chinmaya.data.network.ApiEndPoint
import com.rentatec.chinmaya.data.preference.SharedPrefManager
import com.rentatec.chinmaya.ui.base.BasePresenter

import org.koin.core.KoinComponent
import org.koin.core.inject

class TimeTablePresenter(override val view: TimeTableContract.View) :
        BasePresenter<TimeTableContract.View>,
        TimeTableContract.Presenter, KoinComponent {
    /**
     * Resolved lazily from Koin on first use inside getTimetable.
     */
    private val sharedPrefManager: SharedPrefManager by inject()

    override fun subscribe() {
        super<BasePresenter>.subscribe()
    }

    override fun unSubscribe() {
        super<BasePresenter>.unSubscribe()
    }

    override fun getTimetable() {
        view.showPrograss()
        AndroidNetworking.post(sharedPrefManager.baseUrl+ApiEndPoint.TIMETABLE_URL)
            .setTag("timetable")
            .addBodyParameter("student_id",sharedPrefManager.studentId)
            .addHeaders("Authorization","Bearer ${sharedPrefManager.token}")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(TimeTableResponse::class.java,object : ParsedRequestListener<TimeTableResponse>{
                override fun onResponse(response: TimeTableResponse?) {
                    // A false login flag means the server rejected the request, so the response's
                    // error field is shown instead of data.
                    if(response!!.login){
                        view.addItems(response.timetable)
                    }else{
                        view.showServerErrorResponse(response.error)
                    }
                    view.hidePrograss()
                }
                override fun onError(anError: ANError) {
                    view.hidePrograss()
                    // The user sees only this fixed message, and the error body is printed only to
                    // standard output.
                    view.showServerErrorResponse("Something Went Wrong!!!")
                    println("==========================  ${anError.errorBody}")
                }
            })

    }
}
