/*
 * Carries only an integer price, non-null and fixed after construction.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class IndexSpikeGoods(
    val price: Int
)
