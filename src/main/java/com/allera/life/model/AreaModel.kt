/*
 * Describes one area or department entry with location, contact and product details, plus two
 * boolean flags for list selection and divider display.
 */
package com.allera.life.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only deptId and deptName lack defaults and must be passed; distributionMode defaults to -1, and
 * being Serializable carries the two flags along.
 */
@Keep
data class AreaModel(
    var address: String? = "",
    var deptId: Int?,
    var deptName: String?,
    var distributionMode: Int? = -1,
    var gps: String? = "",
    var lat: String? = "",
    var leader: String? = "",
    var lng: String? = "",
    var phone: String? = "",
    var logo: String? = "",
    var defaultType: String? = "",
    var introduction: String? = "",
    var mainProduct: String? = "",//主营商品
    var mainProductImg: String? = "",//主营商品图片
    var checked: Boolean = false, //是否选中
    var showDivider: Boolean = false//是否显示底下分割线
) : Serializable
