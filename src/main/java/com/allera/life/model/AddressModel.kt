/*
 * Keep-annotated address record. Every field except the last two is nullable and has no default,
 * so each must be passed explicitly. The checked and showDivider flags default to false and true.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class AddressModel(
    var addDef: String?,
    var addLabel: String?,
    var address: String?,
    var area: String?,
    var areaId: Int?,
    var createBy: String?,
    var createTime: String?,
    var delFlag: String?,
    var deptMiddishId: Int?,
    var deptRegionId: Int?,
    var endTime: String?,
    var houseNumber: String?,
    var id: Int?,
    var lat: String?,
    var lng: String?,
    var name: String?,
    var startTime: String?,
    var tel: String?,
    var updateTime: String?,
    var userId: Int?,
    var checked: Boolean = false,
    var showDivider: Boolean = true
)
