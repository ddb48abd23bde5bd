/*
 * Nullable, mutable record of one product's full-reduction entry, pairing fullPrice with
 * reducePrice by productId.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class PmsProductFullReduction(
    var createBy: String?,
    var createTime: String?,
    var delFlag: String?,
    var fullPrice: Int?,
    var id: Int?,
    var productId: Int?,
    var reducePrice: Int?,
    var updateTime: String?
)
