/*
 * Holds one banner entry's fields, all nullable and mutable, so any field may be missing or
 * reassigned after construction.
 */
package com.allera.life.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class IndexBannerModel(
    var endTime: String?,
    var id: Int?,
    var location: Int?,
    var locationName: String?,
    var marStatusName: String?,
    var name: String?,
    var pic: String?,
    var pushContent: String?,
    var pushType: Int?,
    var pushTypeName: String?,
    var sorted: Int?,
    var startTime: String?,
    var status: Int?
)
