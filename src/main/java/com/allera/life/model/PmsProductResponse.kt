/*
 * Product record whose fields, including the SKU and ladder lists, may all be null; only expanded
 * can change, starting false.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class PmsProductResponse(
    val categoryIdF: Int?,
    val categoryIdS: Int?,
    val categoryIdT: Int?,
    val graph: String?,
    val id: Int?,
    val deduction: String?,
    val name: String?,
    val pmsSkuStockList: List<PmsSkuStock>?,
    val pmsProductLadders: List<PmsProductLadder>?,
    val pushType: Int?,
    val pushContent: String?,
    val title: String?,
    val describe: String?,
    //商品图片url
    val img: String?,
    //商品图标
    val rIcon: String?,
    //扩展字段
    val expand: PmsExpand?,
    var expanded: Boolean = false,
) {
    /**
     * Prefers rIcon, falling back to expand?.icon when rIcon is null or empty, so the result is
     * null only if both are missing.
     */
    val realIcon: String?
        get() = if (!rIcon.isNullOrEmpty()) {
            rIcon
        } else expand?.icon
}
