/*
 * Holds an access token and its expires_in integer, both required and immutable.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class LoginInfoModel(
    val access_token: String,
    val expires_in: Int
)
