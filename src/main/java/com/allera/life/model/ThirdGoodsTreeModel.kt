/*
 * Wraps one list of PmsProductVo; data class equality compares that list.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class ThirdGoodsTreeModel(
    val pmsProductVos: List<PmsProductVo>
)
