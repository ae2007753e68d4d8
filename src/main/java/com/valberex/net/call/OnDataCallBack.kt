/*
 * Receives a result's data, which may be null.
 */
package com.valberex.net.call

interface OnDataCallBack<T> {
    fun onSuccess(data: T?)
}
