/*
 * Immutable value that pairs an action name with an item callers may omit.
 */
package com.brilavel.minecraft.christmas.events

data class AnalyticEvent(
    val action: String,
    val item: String = ""
)
