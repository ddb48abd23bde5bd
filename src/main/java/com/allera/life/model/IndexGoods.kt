/*
 * Pairs an integer price with a title, both non-null and read-only.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class IndexGoods(
    val price: Int,
    val title: String
)
