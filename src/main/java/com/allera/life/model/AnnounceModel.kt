/*
 * Holds one announcement's data; every field is nullable and mutable, and times and statuses are
 * plain strings, so no format is enforced.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class AnnounceModel(
    var content: String?,
    var createTime: String?,
    var deptId: Int?,
    var deptName: String?,
    var endTime: String?,
    var id: Int?,
    var img: String?,
    var name: String?,
    var platform: String?,
    var showStatus: String?,
    var startTime: String?,
    var status: String?,
    var updateTime: String?
)
