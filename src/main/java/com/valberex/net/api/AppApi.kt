/*
 * Sends the app's login and report requests through Api. Each method first checks HostManager.
 * With no usable host, login falls back to the locally stored user, and the report methods fail
 * through the callback with the configured hostFail text. Otherwise the form keys are read by
 * index from the adReport list in the app's JSON config. The call then runs on the IO scheduler,
 * and its result is delivered on the main thread to an observer built around the callback.
 */
package com.valberex.net.api

import com.anythink.core.api.ATAdInfo
import com.valberex.ads.AdSdk
import com.valberex.call.Constance
import com.valberex.entity.Report
import com.valberex.entity.UserInfo
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.call.OnDataCallBack
import com.valberex.net.call.OnNetCallBack
import com.valberex.net.core.RetrofitAgent
import com.valberex.utils.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AppApi {
    fun login(callBack: OnDataCallBack<UserInfo>?) {
        if (!HostManager.instance.isAvailable) {
            if (callBack != null) {
                callBack.onSuccess(UserManager.instance.localUser())
            }
            return
        }
        RetrofitAgent.getRetrofit().create(Api::class.java)
            ?.login("0")?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(LoginObserver(callBack))
    }

    fun statusReport(
        name: String?,
        ecpm: Double?,
        count: Int?,
        callBack: OnNetCallBack<Report>?
    ) {
        // Passes no ad info, so only the keys at adReport indices 0 to 3 are sent.
        statusReport(name, ecpm, count, null, callBack)
    }

    fun statusReport(
        name: String?,
        ecpm: Double?,
        count: Int?,
        adInfo: ATAdInfo?,
        callBack: OnNetCallBack<Report>?
    ) {
        if (!HostManager.instance.isAvailable) {
            if (callBack != null) {
                callBack.onError(
                    0,
                    AppManager.getInstance().getAppJson().hostFail!!
                )
            }
            return
        }
        // For the video event, a report without an ad showId is dropped and the callback is never
        // invoked.
        if (TextUtils.equals(Constance.EVENT_VIDEO, name)) {
            if (adInfo == null || TextUtils.isEmpty(adInfo.showId)) {
                return
            }
        }
        val params: MutableMap<String, String> = HashMap()
        val adReport = AppManager.getInstance().getAppJson().adReport!!
        // A null name throws here, while a null ecpm or count goes through toString and is sent as
        // the text "null".
        params[adReport[0]!!] = name!!
        params[adReport[1]!!] = ecpm.toString()
        params[adReport[2]!!] = count.toString()
        params[adReport[3]!!] = "9"
        // Indices 4 to 6 hold the keys for showId, source ad type and network firm id. Index 4 is
        // also the showId key used by videoShow and videoClick.
        if (adInfo != null) {
            params[adReport[4]!!] = adInfo.showId
            params[adReport[5]!!] = adInfo.adSourceAdType.toString()
            params[adReport[6]!!] = adInfo.networkFirmId.toString()
        }

        RetrofitAgent.getRetrofit().create(Api::class.java)
            ?.statusReport(params)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(StatusReportObserver(callBack))
    }

    fun videoShow(adInfo: ATAdInfo?, adMaterial: String?, callBack: OnNetCallBack<Report>?) {
        if (!HostManager.instance.isAvailable) {
            if (callBack != null) {
                callBack.onError(
                    0,
                    AppManager.getInstance().getAppJson().hostFail!!
                )
            }
            return
        }
        // A null adInfo returns without calling the callback, unlike the missing-host case.
        if (adInfo == null) {
            return
        }
        val params: MutableMap<String, String> = HashMap()
        val adReport = AppManager.getInstance().getAppJson().adReport!!
        params[adReport[7]!!] = adInfo.placementId!!
        params[adReport[8]!!] = adInfo.adSourceAdType.toString()
        // The ecpm goes under the key at index 2, the same key that statusReport fills with count.
        params[adReport[2]!!] = adInfo.ecpm.toString()
        params[adReport[4]!!] = adInfo.showId!!
        params[adReport[9]!!] = adInfo.networkFirmId.toString()
        params[adReport[10]!!] = adInfo.adNetworkType!!
        // The first-video token and the material string are added only when non-empty, so the
        // server may get either, both or neither.
        val token = AdSdk.getFirstVideoMd5()
        if (TextUtils.isNotEmpty(token)) {
            params[adReport[11]!!] = token!!
        }
        if (TextUtils.isNotEmpty(adMaterial)) {
            params[adReport[12]!!] = adMaterial!!
        }
        RetrofitAgent.getRetrofit().create(Api::class.java)
            ?.videoShow(params)?.subscribeOn(Schedulers.io())?.observeOn(
                AndroidSchedulers.mainThread()
            )?.subscribe(VideoShowObserver(callBack))
    }

    fun videoClick(adInfo: ATAdInfo?, callBack: OnNetCallBack<Report>?) {
        if (!HostManager.instance.isAvailable) {
            if (callBack != null) {
                callBack.onError(
                    0,
                    AppManager.getInstance().getAppJson().hostFail!!
                )
            }
            return
        }
        if (adInfo == null) {
            return
        }
        val adReport = AppManager.getInstance().getAppJson().adReport!!
        val params: MutableMap<String, String> = HashMap()
        // Sends a subset of videoShow's fields under the same key indices: placement id, showId
        // and the optional token.
        params[adReport[7]!!] = adInfo.placementId!!
        params[adReport[4]!!] = adInfo.showId!!
        val token = AdSdk.getFirstVideoMd5()
        if (TextUtils.isNotEmpty(token)) {
            params[adReport[11]!!] = token!!
        }

        RetrofitAgent.getRetrofit().create(Api::class.java)
            ?.videoClick(params)?.subscribeOn(Schedulers.io())?.observeOn(
                AndroidSchedulers.mainThread()
            )?.subscribe(VideoClickObserver(callBack))
    }
}
