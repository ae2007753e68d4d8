/*
 * Gathers the device and app facts that requests carry. It takes the context and app.json from
 * AppManager on each call, so AppManager must be initialised before any getter runs. oaid is set
 * from outside and read as it is.
 */
package com.valberex.utils

import android.content.Context
import android.provider.Settings
import com.android.cartoon.BuildConfig
import com.valberex.call.Constance
import com.valberex.entity.ChannelInfo
import com.valberex.manager.AppManager
import java.util.UUID

object DeviceUtils {
    /** Set by the OAID SDK when the device gives one. */
    var oaid: String? = null

    val androidId: String
        get() = Settings.Secure.getString(context().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getPackageName(): String {
        return context().packageName
    }

    fun getAppName(): String {
        return context().applicationInfo.loadLabel(context().packageManager).toString()
    }

    /** A random id made at the first call and kept in Cache. */
    fun getDeviceId(): String {
        // Needs Cache to be initialised; later calls return the stored id, so it stays the same
        // across launches until the preferences are cleared.
        return Cache.getString(Constance.CACHE_DEVICE_ID)
            ?: UUID.randomUUID().toString().also { Cache.putString(Constance.CACHE_DEVICE_ID, it) }
    }

    fun getVersionCode(): Int {
        return BuildConfig.VERSION_CODE
    }

    fun getChannelInfo(): ChannelInfo {
        // With no channel in app.json, both ids are null, so getChannelName gives null.
        return AppManager.getInstance().getAppJson().channel ?: ChannelInfo()
    }

    fun getChannelName(): String? {
        return getChannelInfo().site_id
    }

    private fun context(): Context {
        return AppManager.getInstance().getContext()
    }
}
