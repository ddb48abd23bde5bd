/*
 * Groups a recent product, its category and a mutable list of other products, each nullable.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class QuickGoodsDetailModel(var recent : PmsProduct?, var category : Category?, var other: MutableList<PmsProduct>?)
