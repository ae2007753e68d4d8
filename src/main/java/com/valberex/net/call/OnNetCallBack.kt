/*
 * Adds an error path with a code and a message.
 */
package com.valberex.net.call

interface OnNetCallBack<T> : OnDataCallBack<T> {
    fun onError(code: Int, msg: String)
}
