/*
 * Nullable, mutable record pairing a count with a discount for productId.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class PmsProductLadder(
    var count: Int?,
    var delFlag: String?,
    var discount: Int?,
    var id: Int?,
    var productId: Int?
)
