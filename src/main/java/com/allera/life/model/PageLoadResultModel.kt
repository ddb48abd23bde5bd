/*
 * Reports one page load: whether it succeeded and whether no more data remains.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class PageLoadResultModel(var loadSuccess: Boolean, var noMoreData: Boolean)
