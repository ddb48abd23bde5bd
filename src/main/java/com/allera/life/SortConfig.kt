/*
 * Keep-annotated holder for deduction and price strings, both empty by default.
 */
package com.allera.life

import androidx.annotation.Keep

@Keep
data class SortConfig(
    var deduction: String = "",
    var price: String = ""
)
