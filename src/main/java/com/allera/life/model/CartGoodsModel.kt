/*
 * Holds one cart entry's product, SKU, price, quantity and promotion fields as a data class with
 * no logic; every property is nullable and mutable, so any field may be absent or changed later.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class CartGoodsModel(
    var delFlag: String?,
    var id: Int?,
    var deduction: String?,
    var optType: String?,
    var optTypeName: String?,
    var payNum: Int?,
    var paySkuTotalPrice: Int?,
    var pmsLadder: Int?,
    var pmsProductLadder: PmsProductLadder?,
    var productId: Int?,
    var productName: String?,
    var skuActualPrice: Int?,
    var skuPmsPrice: Int?,
    var skuCode: String?,
    var skuStandards: String?,
    var skuId: Int?,
    var skuName: String?,
    var skuOriginalPrice: Int?,
    var skuPic: String?,
    var skuSpecialPrice: Int?,
    var userId: Int?,
    var pmsProductFullReduction: PmsProductFullReduction?
)
