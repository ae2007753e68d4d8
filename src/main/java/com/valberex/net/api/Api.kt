/*
 * Declares the Retrofit endpoints: a guest login and three report calls, each sent as a
 * form-encoded POST whose reply is parsed into a ResultData and emitted through an RxJava
 * Observable.
 */
package com.valberex.net.api

import com.valberex.entity.Report
import com.valberex.entity.UserInfo
import com.valberex.net.entity.ResultData
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface Api {

    @FormUrlEncoded
    @POST("user/guest_login")
    fun login(@Field("e") emulator: String): Observable<ResultData<UserInfo>?>

    /**
     * The report calls take a prebuilt map, so the form field names come from the caller and not
     * from this interface.
     */
    @FormUrlEncoded
    @POST("ad/ad_click")
    fun videoClick(@FieldMap params: Map<String, String>): Observable<ResultData<Report>?>

    @FormUrlEncoded
    @POST("ad/report_impressions")
    fun videoShow(@FieldMap params: Map<String, String>): Observable<ResultData<Report>?>

    @FormUrlEncoded
    @POST("content/report_data")
    fun statusReport(@FieldMap params: Map<String, String>): Observable<ResultData<Report>?>
}
