/*
 * Describes a product with three category ids, a name, SKU stock, and optional ladder,
 * full-reduction, deduction and expand data.
 */
package com.allera.life.model

import androidx.annotation.Keep

/**
 * The expanded flag defaults to false, so constructors may omit it.
 */
@Keep
data class PmsProduct(val categoryIdF: Int, val categoryIdS: Int,
                      val categoryIdT: Int, val graph: String?, val id: Int, val name: String,
                      val pmsSkuStockList: List<PmsSkuStock>,
                      val pmsProductLadders: List<PmsProductLadder>?,
                      val pmsProductFullReductions: List<PmsProductFullReduction>?,
                      var deduction:String?,var expand: PmsExpand?,var expanded:Boolean = false)
