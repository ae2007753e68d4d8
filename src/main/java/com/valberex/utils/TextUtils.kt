/*
 * Delegates to Android's TextUtils: isEmpty is true for null or zero length, and equals treats two
 * nulls as equal.
 */
package com.valberex.utils

object TextUtils {
    fun equals(a: CharSequence?, b: CharSequence?): Boolean {
        return android.text.TextUtils.equals(a, b)
    }

    fun isEmpty(text: CharSequence?): Boolean {
        return android.text.TextUtils.isEmpty(text)
    }

    fun isNotEmpty(text: CharSequence?): Boolean {
        return !isEmpty(text)
    }
}
