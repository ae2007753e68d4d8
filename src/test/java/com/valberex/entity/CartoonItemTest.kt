/*
 * Checks that existCategory is false for a null or empty category list and true once the list
 * holds an item.
 */
package com.valberex.entity

import org.junit.Assert.assertEquals
import org.junit.Test

class CartoonItemTest {
    @Test
    fun anEmptyCategoryListCountsAsNone() {
        assertEquals(listOf(false, false, true),
            listOf(null, emptyList(), listOf(Category())).map { CartoonItem(category = it).existCategory() })
    }
}
