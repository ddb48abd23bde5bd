/*
 * Carries one member's record, with every field nullable and mutable so that absent values stay
 * null instead of failing.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class MemberInfo(
        var createTime: String?,
        var delFlag: String?,
        var deptId: Int?,
        var discount: Int?,
        var memberId: Int?,
        var memberLevelId: Int?,
        var memberLevelName: String?,
        var type: Int?,
        var updateTime: String?)
