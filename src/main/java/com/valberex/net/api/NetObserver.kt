/*
 * Turns an RxJava stream of ResultData into OnNetCallBack calls, one per emitted result;
 * subscription and completion are ignored. The three report observers add nothing beyond fixing
 * the data type to Report.
 */
package com.valberex.net.api

import com.valberex.entity.Report
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.core.RetrofitAgent
import com.valberex.net.entity.ResultData
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Hands a ResultData to the callback: its data on CODE_SUCCESS, else its code and msg; a failed
 * request gives code 0.
 */
open class NetObserver<T>(private val callBack: OnNetCallBack<T>?) : Observer<ResultData<T>?> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(result: ResultData<T>) {
        if (result.code == RetrofitAgent.CODE_SUCCESS) {
            callBack?.onSuccess(result.data)
        } else {
            callBack?.onError(result.code, result.msg ?: "")
        }
    }

    override fun onError(e: Throwable) {
        // Takes the exception message, or its toString when the message is null; an HTTP 500
        // reaches the callback as "0 HTTP 500 Server Error".
        callBack?.onError(0, e.message ?: e.toString())
    }

    override fun onComplete() {
    }
}

class StatusReportObserver(callBack: OnNetCallBack<Report>?) : NetObserver<Report>(callBack)

class VideoShowObserver(callBack: OnNetCallBack<Report>?) : NetObserver<Report>(callBack)

class VideoClickObserver(callBack: OnNetCallBack<Report>?) : NetObserver<Report>(callBack)
