/*
 * Every user field accepts null; orderMainSum, pearl and hiddenBehalf are var, so callers can
 * replace them after construction.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class UserInfoModel(
    val avatar: String?,
    val memberId: Int?,
    val nickName: String?,
    val phonenumber: String?,
    val sex: String?,
    val userId: Int?,
    val userName: String?,
    val member:MemberInfo?,
    var orderMainSum:OrderNumModel?,
    var  pearl:Pearl?,
    var hiddenBehalf :Boolean?)
