/*
 * Pairs a nullable quick category with a mutable, nullable list of quick products.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class QuickOrderInitialModel(
    var category: QuickCategory?,
    var products: MutableList<QuickProduct>?
)
