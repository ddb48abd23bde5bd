/*
 * Immutable value holder for a code, a numeric status and tel.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class SmsCodeModel(
    val code: String,
    val status: Int,
    val tel: String
)
