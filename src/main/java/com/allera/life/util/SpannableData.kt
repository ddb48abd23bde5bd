/*
 * Holds text together with the character styles meant to be spanned onto it.
 */
package com.allera.life.util

import android.text.style.CharacterStyle
import androidx.annotation.Keep

@Keep
data class SpannableData(
    var content:String,
    var spanList: MutableList<CharacterStyle>
)
