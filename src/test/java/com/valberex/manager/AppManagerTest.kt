/*
 * Runs AppManager under Robolectric with the app's manifest and assets. It checks that startup
 * wires up the App, app.json, config.json and Glide's memory cache, that background time is
 * counted between pause and resume, and that isNetResource needs both a host and the cached online
 * flag.
 */
package com.valberex.manager

import android.app.Activity
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.valberex.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppManagerTest {
    private val manager = AppManager.getInstance()

    @Test
    fun startInitsTheAppFromTheManifest() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, manager.getContext())
        assertEquals("umeng-app-key", manager.getAppJson().umKey)
        val memoryCache: LruResourceCache = ReflectionHelpers.getField(Glide.get(app), "memoryCache")
        // 50 × 1024 × 1024 = 52,428,800 bytes.
        assertEquals(50L * 1024 * 1024, memoryCache.maxSize)
    }

    @Test
    fun configIsDecodedAndMissingKeysStayNull() {
        val config = manager.getConfig()
        assertEquals(listOf("home"), config.startTag)
        assertNotNull(config.superConfig1)
        assertNull(config.superConfig2)
    }

    @Test
    fun backgroundTimeRunsFromPauseToResume() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        activity.pause()
        // Sleeps 1.1 s while paused. The count reads 0 before resume and 1 after, so the time is
        // only measured when the activity resumes, in whole seconds.
        Thread.sleep(1100)
        assertEquals(0, manager.getBackgroundRunSecond())
        activity.resume()
        assertEquals(1, manager.getBackgroundRunSecond())
    }

    @Test
    fun netResourceNeedsTheHostAndTheOnlineFlag() {
        assertFalse(manager.isNetResource())
        // Writes the flag straight into the "cache" file that Cache reads; commit stores it before
        // the check.
        manager.getContext().getSharedPreferences("cache", Context.MODE_PRIVATE).edit()
            .putBoolean("online", true).commit()
        assertTrue(manager.isNetResource())
        // Clearing the host turns the result false again, even with the online flag set.
        manager.getAppJson().host = ""
        assertFalse(manager.isNetResource())
    }
}
