/*
 * Mutable category entry; every field is nullable except selected, which starts false and can be
 * toggled in place.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class QuickCategory(
    var id: Int?,
    var label: String?,
    var level: Int?,
    var selected: Boolean = false
)
