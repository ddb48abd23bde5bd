/*
 * Pairs an image resource with a label and a mutable orderNum starting at 0.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class OrderTypeModel(val imgSrc: Int, val des: String, val routeName: String = "", val nativePage: Boolean = true, var orderNum: Int = 0)
