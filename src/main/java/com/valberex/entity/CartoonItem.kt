/*
 * Mutable data record whose fields all default to null; existCategory returns true only when the
 * category list is present and holds at least one entry.
 */
package com.valberex.entity

data class CartoonItem(var chapters: String? = null,
    var cover: String? = null,
    var crosswise_img: String? = null,
    var hot_const: String? = null,
    var id: String? = null,
    var intro: String? = null,//简介
    var star: String? = null,
    var title: String? = null,
    var type: String? = null,
    var free_num: String? = null,
    var category: List<Category>? = null)
{
    fun existCategory(): Boolean {
        return category != null && category!!.size > 0
    }
}
