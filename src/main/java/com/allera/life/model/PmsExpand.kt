/*
 * Carries optional product extras: department id, frame and icon strings, product id.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class PmsExpand(var deptId:Int?,var frame:String?,var icon:String?,var productId:Int?)
