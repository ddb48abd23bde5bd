/*
 * Four nullable config strings; @Keep stops code shrinking from renaming them.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class CommonConfigModel(
    var customerServiceLine:String?,
    var szspAgreement:String?,
    var szspPrivate:String?,
    var customerServiceURL:String?
)
