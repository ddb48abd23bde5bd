/*
 * Immutable record holding an id, label, level and parentId as plain values.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class ThirdClassicModel(
    val id: Int,
    val label: String,
    val level: Int,
    val parentId: Int
)
