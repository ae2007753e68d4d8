/*
 * Holds the count a report request gives back, 0 by default.
 */
package com.valberex.entity

data class Report(var count: Int = 0)
