/*
 * Declares a hook that takes an OkHttp request and returns a possibly rewritten one, or null.
 */
package com.valberex.net.core

import android.content.pm.PackageManager
import okhttp3.Request
import java.io.UnsupportedEncodingException

interface IRequest {
    @Throws(PackageManager.NameNotFoundException::class, UnsupportedEncodingException::class)
    fun getRequest(request: Request): Request?
}
