/*
 * Checks RetrofitAgent under Robolectric: how sys_version joins brand, model and release, which
 * optional params are sent only when set, and how the base URL and timeout reach the OkHttp
 * client.
 */
package com.valberex.net.core

import com.valberex.entity.UserInfo
import com.valberex.manager.AppManager
import com.valberex.manager.UserManager
import com.valberex.utils.DeviceUtils
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class RetrofitAgentTest {

    @Test
    fun sysVersionLeavesOutABrandThatTheModelHolds() {
        ShadowBuild.setBrand("samsung")
        ShadowBuild.setModel("SM-G960F")
        ShadowBuild.setVersionRelease("10")
        assertEquals("samsung SM-G960F 10", RetrofitAgent.getDefaultParams()["sys_version"])
        // A model that already holds the brand is sent alone: "samsung S9 10", not "samsung
        // samsung S9 10".
        ShadowBuild.setModel("samsung S9")
        assertEquals("samsung S9 10", RetrofitAgent.getDefaultParams()["sys_version"])
    }

    @Test
    fun optionalParamsGoOutOnlyWhenSet() {
        // An empty soft_id is left out just like a null one.
        AppManager.getInstance().getAppJson().channel!!.soft_id = ""
        var params = RetrofitAgent.getDefaultParams()
        for (key in listOf("soft_id", "oaid", "login_token", "userid")) {
            assertFalse(key, params.containsKey(key))
        }
        UserManager.instance.setUser(UserInfo("7", "t1"))
        DeviceUtils.oaid = "o1"
        // oaid is global state, so finally clears it for the other tests.
        try {
            params = RetrofitAgent.getDefaultParams()
        } finally {
            DeviceUtils.oaid = null
        }
        assertEquals(listOf("o1", "t1", "7"), listOf(params["oaid"], params["login_token"], params["userid"]))
    }

    @Test
    fun retrofitIsBuiltWithTheHostAndTimeout() {
        val retrofit = RetrofitAgent.getRetrofit("http://127.0.0.1:1/api/", 5)
        assertEquals("http://127.0.0.1:1/api/", retrofit.baseUrl().toString())
        // 5 seconds becomes 5000 ms.
        assertEquals(5000, (retrofit.callFactory() as OkHttpClient).readTimeoutMillis())
        RetrofitAgent.setNetTimeOut(7)
        try {
            val client = RetrofitAgent.getRetrofit().callFactory() as OkHttpClient
            assertEquals(7000, client.connectTimeoutMillis())
        } finally {
            // Puts the timeout back to 20 so later builds do not keep 7.
            RetrofitAgent.setNetTimeOut(20)
        }
        assertEquals("http://localhost:8080/", RetrofitAgent.getRetrofit().baseUrl().toString())
    }
}
