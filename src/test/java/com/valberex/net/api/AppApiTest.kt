/*
 * Drives AppApi against a MockWebServer whose URL becomes the app.json host. It checks the form
 * fields each call sends and what reaches the callbacks, and that calls without a host or a show
 * id never reach the server. Callbacks are posted to the main looper, so await idles the looper
 * until a Result is filled.
 */
package com.valberex.net.api

import android.content.Context
import android.os.Looper
import com.anythink.core.api.ATAdInfo
import com.valberex.entity.Report
import com.valberex.entity.UserInfo
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.net.call.OnNetCallBack
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppApiTest {
    private val server = MockWebServer()
    private val appJson = AppManager.getInstance().getAppJson()
    /**
     * A sample shown ad whose fields the tests look for in the sent forms.
     */
    private val adInfo = ATAdInfo().apply {
        showId = "s1"; placementId = "p1"; adNetworkType = "net"; adSourceAdType = 2; networkFirmId = 3; ecpm = 1.5
    }

    /** Keeps what reached the callback: the data, or "code msg" on error. */
    private class Result<T> : OnNetCallBack<T> {
        var value: Any? = null
        /**
         * Set on both paths, so a success with null data still counts as delivered.
         */
        var done = false
        override fun onSuccess(data: T?) { value = data; done = true }
        override fun onError(code: Int, msg: String) { value = "$code $msg"; done = true }
    }

    @Before
    fun setUp() {
        server.start()
        // Every call reads the host from this same app.json object, so this sends them to the mock
        // server.
        appJson.host = server.url("/").toString()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun reply(body: String) {
        server.enqueue(MockResponse().setBody(body))
    }

    /**
     * Polls for up to 5000 ms, idling the main looper every 10 ms so posted callbacks run; on
     * timeout it returns whatever value is there.
     */
    private fun await(result: Result<*>): Any? {
        val end = System.currentTimeMillis() + 5000
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.value
    }

    private fun sentFields(path: String): String {
        // takeRequest blocks until a request arrives, so it also waits for the call to be sent.
        val request = server.takeRequest()
        assertEquals(path, request.path)
        return request.body.readUtf8()
    }

    @Test
    fun loginKeepsTheUserForLaterRequests() {
        reply("""{"code":1,"data":{"id":"7","token":"t1"}}""")
        val login = Result<UserInfo>()
        AppApi.login(login)
        // e=0 is the login's own field, placed before the appended default params.
        assertTrue(sentFields("/user/guest_login").startsWith("e=0&"))
        assertEquals(UserInfo("7", "t1"), await(login))
        assertEquals(UserInfo("7", "t1"), UserManager.instance.localUser())

        reply("""{"code":1,"data":{"count":1}}""")
        // No callback here; the check is that the saved token and id now go out as login_token and
        // userid.
        AppApi.statusReport("book", 1.5, 2, null)
        val fields = sentFields("/content/report_data")
        assertTrue(fields.contains("login_token=t1") && fields.contains("userid=7"))
    }

    @Test
    fun statusReportSendsTheAdReportFields() {
        reply("""{"code":1,"data":{"count":4}}""")
        val result = Result<Report>()
        AppApi.statusReport("play_video", 1.5, 2, adInfo, result)
        val fields = sentFields("/content/report_data")
        // ecpm 1.5 and count 2 come from the arguments; show_id, ad_type and firm_id come from
        // adInfo.
        for (field in listOf("name=play_video", "ecpm=1.5", "count=2", "source=9", "show_id=s1", "ad_type=2", "firm_id=3")) {
            assertTrue(field, fields.contains(field))
        }
        assertEquals(Report(4), await(result))
    }

    @Test
    fun playVideoReportWithoutShowIdIsDropped() {
        val result = Result<Report>()
        // The first report has no ad info and the second has an empty showId; neither may reach
        // the server or the callback.
        AppApi.statusReport("play_video", 1.0, 1, result)
        adInfo.showId = ""
        AppApi.statusReport("play_video", 1.0, 1, adInfo, result)
        // Idles the looper so that any posted callback would have run before done is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, server.requestCount)
        assertFalse(result.done)
    }

    @Test
    fun videoShowSendsTheCachedMd5AndTheMaterial() {
        // Writes the cached video MD5, which the impression report should send as token=abc.
        AppManager.getInstance().getContext().getSharedPreferences("cache", Context.MODE_PRIVATE).edit()
            .putString("MD5", "abc").commit()
        reply("""{"code":1,"data":{"count":1}}""")
        val result = Result<Report>()
        AppApi.videoShow(adInfo, "banner", result)
        val fields = sentFields("/ad/report_impressions")
        // For impressions, count carries the ecpm 1.5 and source_type the ad source type 2.
        for (field in listOf("placement_id=p1", "source_type=2", "count=1.5", "show_id=s1",
                "network_firm_id=3", "network_type=net", "token=abc", "material=banner")) {
            assertTrue(field, fields.contains(field))
        }
        assertEquals(Report(1), await(result))
    }

    @Test
    fun videoClickSendsTheDefaultParams() {
        reply("""{"code":1,"data":{"count":2}}""")
        val result = Result<Report>()
        AppApi.videoClick(adInfo, result)
        val fields = sentFields("/ad/ad_click")
        // The package, name, version and ids come from the test build and its app.json; device_id=
        // only checks that the key is sent.
        for (field in listOf("placement_id=p1", "show_id=s1", "package_name=com.explain.modem.smog",
                "app_name=Cartoon", "app_version=67302", "site_id=1", "soft_id=1", "device_id=")) {
            assertTrue(field, fields.contains(field))
        }
        // Clicks carry no token field, unlike impressions.
        assertFalse(fields.contains("token="))
        assertEquals(Report(2), await(result))
    }

    @Test
    fun withoutHostLoginGivesTheStoredUserAndReportsFail() {
        UserManager.instance.setUser(UserInfo("5", "t5"))
        // Without a host the callbacks run at once, so values are read without await.
        appJson.host = ""
        val login = Result<UserInfo>()
        AppApi.login(login)
        assertEquals(UserInfo("5", "t5"), login.value)
        for (report in listOf<(Result<Report>) -> Unit>(
            { AppApi.statusReport("book", 1.0, 1, it) },
            { AppApi.videoShow(adInfo, null, it) },
            { AppApi.videoClick(adInfo, it) })) {
            val result = Result<Report>()
            report(result)
            assertEquals("0 Service unavailable", result.value)
        }
    }

    @Test
    fun refusedOrFailedRequestsReachTheCallback() {
        // A reply with code 0 is refused, and its msg reaches onError with that code.
        reply("""{"code":0,"msg":"name is missing"}""")
        val refused = Result<Report>()
        AppApi.statusReport("book", 1.0, 1, refused)
        assertEquals("0 name is missing", await(refused))

        server.enqueue(MockResponse().setResponseCode(500))
        val failed = Result<Report>()
        AppApi.videoClick(adInfo, failed)
        assertEquals("0 HTTP 500 Server Error", await(failed))

        server.enqueue(MockResponse().setResponseCode(500))
        val login = Result<UserInfo>()
        AppApi.login(login)
        // A failed login still calls onSuccess with the stored user, which is null here; done
        // shows the callback ran.
        assertNull(await(login))
        assertTrue(login.done)
    }
}
