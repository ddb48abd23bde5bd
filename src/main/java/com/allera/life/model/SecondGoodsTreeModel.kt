/*
 * Combines a nullable list of category nodes with a nullable list of product entries.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class SecondGoodsTreeModel(
    val categories: MutableList<SecondClassicModel>?,
    val pmsProductVos: MutableList<PmsProductVo>?
)
