/*
 * Holds one product SKU's name, picture, price, code and stock; every field has a default, and
 * skuCode defaults to "0" rather than empty.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class PmsSkuStock(
    val id: Int = 0,
    val name: String = "",
    val pic: String = "",
    val price: Int = 0,
    val productId: Int = 0,
    val skuCode: String = "0",
    val memberPrice: Int? = null,
    val standards: String? = "",
    val stock: Int = 0,
)
