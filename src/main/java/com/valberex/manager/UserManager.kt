/*
 * Stores the user as Gson JSON under CACHE_USER and decodes it again on every read, so userToken
 * and userId follow the last setUser without any copy held in memory.
 */
package com.valberex.manager

import com.google.gson.Gson
import com.valberex.call.Constance
import com.valberex.entity.UserInfo
import com.valberex.utils.Cache

/**
 * The logged-in user, kept in Cache.
 */
class UserManager {
    companion object {
        val instance = UserManager()
    }

    val userToken: String?
        get() = localUser()?.token

    val userId: String?
        get() = localUser()?.id

    fun localUser(): UserInfo? {
        // With nothing stored, the string is null and Gson's fromJson returns null.
        return Gson().fromJson(Cache.getString(Constance.CACHE_USER), UserInfo::class.java)
    }

    fun setUser(user: UserInfo) {
        Cache.putString(Constance.CACHE_USER, Gson().toJson(user))
    }
}
