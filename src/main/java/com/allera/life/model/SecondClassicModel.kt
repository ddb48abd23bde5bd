/*
 * Category node with id, label, level, parent id and nullable child list; only selected is
 * mutable, starting false.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class SecondClassicModel(
    val children: MutableList<ThirdClassicModel>?,
    val id: Int,
    val label: String,
    val level: Int,
    val parentId: Int,
    var selected: Boolean = false
)
