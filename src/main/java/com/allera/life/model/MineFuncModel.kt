/*
 * Pairs an image resource with a label; routeName defaults to empty and nativePage to true.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class MineFuncModel(val imgSrc: Int, val des: String, val routeName: String = "", val nativePage: Boolean = true)
