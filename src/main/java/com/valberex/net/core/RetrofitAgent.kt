/*
 * Builds Retrofit instances for the app's API and supplies the common device and user fields sent
 * with requests. Each getRetrofit overload fills in the current HostManager host or the shared
 * NET_TIME_OUT where the caller leaves them out. All overloads end in the two-argument form, which
 * uses OkClient's HTTP client, RxJava2 call adapters and Gson conversion.
 */
package com.valberex.net.core

import android.content.pm.PackageManager
import android.os.Build
import com.valberex.manager.UserManager
import com.valberex.net.api.HostManager
import com.valberex.utils.DeviceUtils
import com.valberex.utils.TextUtils
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitAgent {

    /**
     * The timeout given to OkClient by the overloads that take none. setNetTimeOut affects only
     * Retrofit instances built afterwards.
     */
    var NET_TIME_OUT = 20

    /***************************************************** Code ***************************************************************/
    const val CODE_SUCCESS = 1

    fun setNetTimeOut(netTimeOut: Int) {
        RetrofitAgent.NET_TIME_OUT = netTimeOut
    }


    @Throws(PackageManager.NameNotFoundException::class)
    fun getDefaultParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["package_name"] = DeviceUtils.getPackageName()
        params["app_name"] = DeviceUtils.getAppName()
        params["device_id"] = DeviceUtils.getDeviceId()
        params["equipment"] = DeviceUtils.androidId
        params["app_version"] = DeviceUtils.getVersionCode().toString()
        // Skips the brand when the model already contains it. With release "13", brand "Acme" and
        // model "Acme X1" give "Acme X1 13", and model "X1" gives "Acme X1 13" too.
        params["sys_version"] = if (Build.MODEL.contains(Build.BRAND))
            "${Build.MODEL} ${Build.VERSION.RELEASE}" else
            "${Build.BRAND} ${Build.MODEL} ${Build.VERSION.RELEASE}"
        // site_id is required and throws if the channel info lacks it. soft_id, oaid, login token
        // and user id are added only when non-empty.
        params["site_id"] = DeviceUtils.getChannelInfo().site_id!!

        if (TextUtils.isNotEmpty(DeviceUtils.getChannelInfo().soft_id)) {
            params["soft_id"] = DeviceUtils.getChannelInfo().soft_id!!
        }
        val oaid = DeviceUtils.oaid
        if (TextUtils.isNotEmpty(oaid)) {
            params["oaid"] = oaid!!
        }
        val userToken = UserManager.instance.userToken
        if (userToken != null && TextUtils.isNotEmpty(userToken)) {
            params["login_token"] = userToken
        }
        val userId = UserManager.instance.userId
        if (userId != null && TextUtils.isNotEmpty(userId)) {
            params["userid"] = userId
        }
        return params
    }

    fun getRetrofit(): Retrofit {
        return getRetrofit(HostManager.instance.hostUrl)
    }

    fun getRetrofit(host: String): Retrofit {
        return getRetrofit(host, NET_TIME_OUT)
    }

    fun getRetrofit(timeOut: Int): Retrofit {
        return getRetrofit(HostManager.instance.hostUrl, timeOut)
    }

    /**
     * No instance is cached, so a change to the host or timeout takes effect on the next call.
     */
    fun getRetrofit(host: String, timeOut: Int): Retrofit {
        return Retrofit.Builder()
            .baseUrl(host)
            .client(OkClient.client.getHttpClient(timeOut))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
}
