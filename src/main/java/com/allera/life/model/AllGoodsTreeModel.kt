/*
 * Pairs nullable category and product lists in one value.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class  AllGoodsTreeModel (
//    分类树及其下商品列表
    val categories: List<Category>?,
    val pmsProductVos: List<PmsProductVo>?
)
