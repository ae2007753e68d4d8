/*
 * Hands the Application to AppManager's init once, as the process starts.
 */
package com.valberex

import android.app.Application
import com.valberex.manager.AppManager

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppManager.getInstance().init(this)
    }
}
