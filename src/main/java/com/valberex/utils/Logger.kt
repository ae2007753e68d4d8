/*
 * Keeps a debug flag that only setDebug changes.
 */
package com.valberex.utils

object Logger {
    private var debug = false

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }
}
