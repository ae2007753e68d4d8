/*
 * Holds constants reached as Constance.NAME through the companion object: cache entries under
 * CACHE_ names and event names under EVENT_. Changing a key's text makes readers miss values
 * stored under the old text.
 */
package com.valberex.call

class Constance {
    companion object {
        const val CACHE_VIDEO_MD5: String = "MD5"
        const val CACHE_STARTED: String = "started"
        const val CACHE_AD_STATUS: String = "status"
        /**
         * Unlike its neighbours, this is an Int, not a String key.
         */
        const val CACHE_CHAPTER_COUNT: Int = 2
        const val CACHE_USER: String = "user"
        const val CACHE_DEVICE_ID: String = "device_id"
        /**
         * Key read by AppManager.isNetResource.
         */
        const val CACHE_ONLINE: String = "online"

        const val EVENT_BOOK = "book"
        const val EVENT_VIP = "receive_vip"
        const val EVENT_VIDEO = "play_video"
        const val EVENT_CHAPTER = "chapter"
        const val EVENT_MORE_CHAPTER = "more"
        const val EVENT_TAB_PAUSE = "tab_pause"
        const val EVENT_TAB_RESUME = "tab_resume"
        const val EVENT_TASK = "task"
        const val EVENT_CPM = "complete_cpm"
    }
}
