/*
 * Product entry with all-nullable fields, carrying one skuId alongside skuIds held as a single
 * string.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class QuickProduct(
    var id: Int?,
    var name: String?,
    var price: Int?,
    var skuId: Int?,
    var skuIds: String?
)
