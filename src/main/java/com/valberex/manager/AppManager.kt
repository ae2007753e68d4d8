/*
 * Process-wide singleton that sets up app services and tracks how long activities stayed paused.
 * init must run first: it stores the Application that getContext needs, registers for lifecycle
 * callbacks, then starts the cache, Glide, UMConfigure and AdSdk. getAppJson and getConfig load
 * their data lazily from DataFactory, and the pause and resume callbacks fill the time that
 * getBackgroundRunSecond reads.
 */
package com.valberex.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.valberex.ads.AdSdk
import com.valberex.call.Constance
import com.valberex.entity.AppJson
import com.valberex.entity.Config
import com.valberex.net.api.HostManager
import com.valberex.utils.Cache
import com.valberex.utils.DataFactory
import com.valberex.utils.DeviceUtils
import com.valberex.utils.Logger
import com.umeng.commonsdk.UMConfigure

/**
 * 全局管理类
 */
class AppManager : Application.ActivityLifecycleCallbacks {
    companion object {

        @Volatile
        private var instance: AppManager? = null

        fun getInstance(): AppManager {
            return instance ?: synchronized(this) {
                instance ?: AppManager()
                .also {
                    instance = it
                }
            }
        }
    }

    private var isShowUnlock = false
    private var sApplication: Application? = null
    private var sAppJson: AppJson? = null
    private var sConfig: Config? = null
    private var mLastForegroundTime: Long = 0
    private var isInBackground = false
    private var mBackgroundRunTime: Long = 0

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
        sApplication = application
        Logger.setDebug(true)

        Cache.init(getContext())

        sAppJson = DataFactory.appJson()
        // Memory cache of 50 * 1024 * 1024 = 52,428,800 bytes.
        Glide.init(application,GlideBuilder().setMemoryCache(LruResourceCache(50 * 1024 * 1024)))

        UMConfigure.preInit(application, sAppJson?.umKey, DeviceUtils.getChannelName())
        AdSdk.init(getContext())
    }

    fun getContext(): Context {
        // Throws NullPointerException if called before init has stored the Application.
        return sApplication?.applicationContext!!
    }

    fun getAppJson(): AppJson {
        // While DataFactory keeps returning null, it is asked again on every call, and a fresh
        // AppJson is returned without being kept.
        if (sAppJson == null) {
            sAppJson = DataFactory.appJson()
        }
        return sAppJson?: AppJson()
    }

    fun getConfig(): Config {
        if (sConfig == null) {
            sConfig = DataFactory.config()
        }
        return sConfig?: Config()
    }

    fun isUnlockIng(): Boolean {
        return isShowUnlock
    }

    fun setUnlockIng(show: Boolean) {
        isShowUnlock = show
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        if (isInBackground) {
            isInBackground = false
            mBackgroundRunTime = System.currentTimeMillis() - mLastForegroundTime
        }
    }

    /**
     * Only the first pause records a timestamp; for example, paused at 10,000 ms and resumed at
     * 13,500 ms gives 3,500 ms. Moving between activities also pauses one and resumes the next, so
     * that short gap is measured too.
     */
    override fun onActivityPaused(activity: Activity) {
        if (!isInBackground) {
            isInBackground = true
            mBackgroundRunTime = 0
            mLastForegroundTime = System.currentTimeMillis()
        }
    }

    /**
     * Integer division truncates, so 1,999 ms gives 1; returns 0 while paused because pausing
     * resets the duration.
     */
    fun getBackgroundRunSecond(): Int {
        return if (mBackgroundRunTime > 0) {
            (mBackgroundRunTime / 1000).toInt()
        } else 0
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    fun onDestroy(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
    }

    fun isDevelop(): Boolean {
        return false
    }

    fun isDebug(): Boolean {
        return false
    }

    fun isNetResource(): Boolean {
        //服务未连接时，使用本地资源
        if (!HostManager.instance.isAvailable) {
            // The cached flag is consulted only when the host is available; a missing key reads as
            // false.
            return false
        }
        return Cache.getBoolean(Constance.CACHE_ONLINE, false)
    }

    fun isCpmTask(): Boolean {
        return true
    }

    fun isWebpResource(): Boolean {
        return true
    }

}
