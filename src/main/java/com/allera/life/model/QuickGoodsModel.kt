/*
 * Wraps a single non-null goods name as an immutable value.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class QuickGoodsModel(val goodsName: String)
