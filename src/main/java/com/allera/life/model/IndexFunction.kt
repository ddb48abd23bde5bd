/*
 * Pairs an image string with a title, both required and read-only.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class IndexFunction(
    val img: String,
    val title: String
)
