/*
 * Category node with level, parent id and optional second-level children.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class Category(
    val children: List<SecondClassicModel>?,
    val id: Int,
    val label: String,
    val level: Int,
    val parentId: Int
)
