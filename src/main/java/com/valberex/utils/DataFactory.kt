package com.valberex.utils

import com.valberex.entity.AppJson
import com.valberex.entity.Config
import com.valberex.manager.AppManager
import kotlinx.serialization.json.Json

/**
 * Reads the settings from the assets; null while a file can't be read or decoded.
 */
object DataFactory {
    fun appJson(): AppJson? {
        return read("app.json")
    }

    fun config(): Config? {
        return read("config.json")
    }

    private inline fun <reified T> read(name: String): T? {
        return try {
            val context = AppManager.getInstance().getContext()
            Json.decodeFromString<T>(context.assets.open(name).bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            null
        }
    }
}
