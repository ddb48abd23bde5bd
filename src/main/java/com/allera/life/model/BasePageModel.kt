/*
 * Carries one nullable page of T rows with total and page number.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class BasePageModel<T>(
    val total: Int?,
    val pageNum: Int?,
    val rows: List<T>?,
)
