/*
 * Describes one recommendation group and its product responses, with productIds held as a single
 * string, every field nullable.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class IndexRecommendModel(
    var deptId: Int?,
    var id: Int?,
    var name: String?,
    var productIds: String?,
    var sorted: Int?,
    var status: Int?,
    var pmsProductResponses: List<PmsProductResponse>?
)
