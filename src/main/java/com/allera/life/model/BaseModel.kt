/*
 * Wraps a payload of type T with an integer code and optional message.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class BaseModel<T>(
    val code: Int,
    val msg: String?,
    val data: T?,
)
