/*
 * Holds cart price totals as nullable Ints defaulting to 0, plus the cart goods list. The methods
 * read each item's optType, where "0" or "1" counts as checkable and only "1" counts as checked,
 * and none of them change trolleysList. getSelectedGoodsIds builds its string from
 * getSelectedGoodsList.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class CartInfoModel(
    var countPmsServicePrice: Int? = 0,
    var fullMinusPrice: Int? = 0,
    var originalPrice: Int? = 0,
    var countSale: Int? = 0,
    var pmsAllCountSale: Int? = 0,
    var couponPrice: Int? = 0,
    var ladderPrice: Int? = 0,
    var actualPayPrice: Int? = 0,
    var locationConditionAmount: Int? = 0,
    var locationDiscountAmount: Int? = 0,
    var locationStartAmount: Int? = 0,
    var trolleysList: MutableList<CartGoodsModel>? = mutableListOf()
) {

    /**
     * A null or empty list gives false; optTypes ["2","0"] give true because one item is
     * checkable.
     */
    fun getCanCheck(): Boolean {
        return trolleysList?.let { list ->
            if (list.isNullOrEmpty()) return@let false
            return@let list.any { goods ->
                val status = goods.optType
                status == "0" || status == "1"
            }
        } ?: false
    }

    /**
     * Items whose optType is neither "0" nor "1" are ignored, so ["1","2"] gives true, while ["2"]
     * gives false because nothing is checkable.
     */
    fun getAllChecked(): Boolean {
        return trolleysList?.let { list ->
            if (list.isNullOrEmpty()) return@let false
            val canCheckList = list.filter { goods ->
                val status = goods.optType
                status == "0" || status == "1"
            }
            if (canCheckList.isNullOrEmpty()) return@let false
            val isAllChecked = canCheckList.all { goods ->
                val status = goods.optType
                status == "1"
            }
            return@let isAllChecked
        } ?: false
    }

    /**
     * A null id becomes -1, so ids 5 and null give "5,-1"; no selection gives an empty string.
     */
    fun getSelectedGoodsIds(): String {
        return if (getSelectedGoodsList().isNullOrEmpty()) {
            ""
        } else {
            getSelectedGoodsList().map { it.id ?: -1 }.joinToString(",")
        }
    }

    /**
     * Returns a new list in cart order, so changing it leaves trolleysList as it is.
     */
    fun getSelectedGoodsList(): MutableList<CartGoodsModel> {
        return mutableListOf<CartGoodsModel>().let { list ->
            trolleysList?.let { originList ->
                if (!originList.isNullOrEmpty()) {
                    originList.filter { goods ->
                        goods.optType == "1"
                    }.let { list.addAll(it) }
                }
            }
            return@let list
        }
    }
}
