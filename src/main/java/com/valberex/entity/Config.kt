/*
 * Defines a serializable settings tree whose root holds optional section objects and string lists,
 * all nullable, so a partially filled input can still be decoded.
 */
package com.valberex.entity

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional and leaves
 * absent sections null.
 */
@Serializable
data class Config(
    var superConfig1: SuperConfig1? = null,
    var superConfig2: SuperConfig2? = null,
    var superConfig3: SuperConfig3? = null,
    var superConfig4: SuperConfig4? = null,
    var superConfigWa: SuperConfigWa?=null,
    var superConfigJm: SuperConfigJm?=null,
    var superConfigEh: SuperConfigEh?=null,
    var superConfigBk: SuperConfigBk?=null,
    var superConfigGH:SuperConfigGH?=null,
    var more: MoreConfig? = null,
    var tips: Tips? = null,
    var startTag: List<String>? = null,
    var startStyle: List<String>? = null,
    var unlockStyle: List<String>? = null
)

/**
 * These classes declare no properties, so each one serializes as an empty object.
 */
@Serializable class SuperConfig1
@Serializable class SuperConfig2
@Serializable class SuperConfig3
@Serializable class SuperConfig4
@Serializable class SuperConfigWa
@Serializable class SuperConfigJm
@Serializable class SuperConfigEh
@Serializable class SuperConfigBk
@Serializable class SuperConfigGH
@Serializable class MoreConfig
@Serializable class Tips
