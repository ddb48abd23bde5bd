/*
 * Groups one non-null ThirdClassicModel category with its non-null list of PmsProduct entries.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class PmsProductVo(
    val category: ThirdClassicModel,
    val pmsProducts: List<PmsProduct>
)
