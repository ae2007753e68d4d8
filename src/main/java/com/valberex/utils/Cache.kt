/*
 * Wraps the private SharedPreferences file named "cache". init must run before any read or write,
 * because preferences is lateinit.
 */
package com.valberex.utils

import android.content.Context
import android.content.SharedPreferences

object Cache {
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    fun putString(key: String, value: String) {
        // apply writes to disk in the background, but the value can be read from these preferences
        // at once.
        preferences.edit().putString(key, value).apply()
    }
}
