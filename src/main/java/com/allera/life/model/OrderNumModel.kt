/*
 * Holds nullable order counts, a total and per-state figures, so that missing counts stay null
 * rather than zero.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class OrderNumModel(var allNums: Int?,
                         var noDeliverNums: Int?,
                         var noPayNums: Int?,
                         var noReceives: Int?,
                         var receives: Int?,
                         var inTransitNum: Int?)
