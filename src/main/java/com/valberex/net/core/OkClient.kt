/*
 * Builds OkHttp clients whose interceptor rewrites each request that has a form body: it keeps the
 * request's own fields and appends RetrofitAgent's default params. Requests without a FormBody
 * pass through unchanged.
 */
package com.valberex.net.core

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Builds the OkHttpClient for RetrofitAgent; each form request gets RetrofitAgent's default params.
 */
class OkClient : IRequest {
    companion object {
        val client = OkClient()
    }

    /**
     * Makes a new client on each call; timeOut is in seconds for both connect and read, so 5 gives
     * 5000 ms.
     */
    fun getHttpClient(timeOut: Int): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(timeOut.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeOut.toLong(), TimeUnit.SECONDS)
            .addInterceptor { chain -> chain.proceed(getRequest(chain.request()) ?: chain.request()) }
            .build()
    }

    override fun getRequest(request: Request): Request? {
        // A request with no body, or a body that is not a form, is returned as it is.
        val body = request.body() as? FormBody ?: return request
        val builder = FormBody.Builder()
        for (i in 0 until body.size()) {
            // addEncoded keeps the already encoded fields from being encoded a second time, while
            // add encodes the raw defaults.
            builder.addEncoded(body.encodedName(i), body.encodedValue(i))
        }
        for ((key, value) in RetrofitAgent.getDefaultParams()) {
            builder.add(key, value)
        }
        // The merged body always goes out as a POST.
        return request.newBuilder().post(builder.build()).build()
    }
}
