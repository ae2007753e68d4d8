package com.valberex.net.api

import com.valberex.manager.AppManager

/**
 * The backend's host comes from app.json; with none the host is not available.
 */
class HostManager {
    companion object {
        val instance = HostManager()
    }

    val hostUrl: String
        get() = AppManager.getInstance().getAppJson().host ?: ""

    val isAvailable: Boolean
        get() = hostUrl.isNotEmpty()
}
