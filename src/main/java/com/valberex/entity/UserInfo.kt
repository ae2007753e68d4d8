/*
 * Holds a user's id and token, which UserManager keeps as JSON.
 */
package com.valberex.entity

data class UserInfo(var id: String? = null, var token: String? = null)
