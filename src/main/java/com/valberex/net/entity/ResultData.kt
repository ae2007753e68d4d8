/*
 * Pairs an integer code and optional message with an optional payload of type T, each mutable and
 * defaulting to zero or null.
 */
package com.valberex.net.entity

data class ResultData<T>(var code: Int = 0, var msg: String? = null, var data: T? = null)
