/*
 * Holds a user's pearl counts (expired, surplus, total, used), each nullable.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class Pearl(var expired:Int?,var surplus:Int?,var total:Int?,var used:Int?,var userId:Int?)
