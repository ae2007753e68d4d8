/*
 * Starts the ad SDK with the app id and key read from app.json, and reads back the video MD5 that
 * Cache keeps under CACHE_VIDEO_MD5.
 */
package com.valberex.ads

import android.content.Context
import com.anythink.core.api.ATSDK
import com.valberex.call.Constance
import com.valberex.manager.AppManager
import com.valberex.utils.Cache

object AdSdk {
    fun init(context: Context) {
        val appJson = AppManager.getInstance().getAppJson()
        ATSDK.init(context, appJson.adAppId, appJson.adAppKey)
    }

    fun getFirstVideoMd5(): String? {
        return Cache.getString(Constance.CACHE_VIDEO_MD5)
    }
}
