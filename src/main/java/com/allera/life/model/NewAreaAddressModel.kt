/*
 * Groups an address list with an area list, either of which may be null.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class NewAreaAddressModel(var addressList: List<AddressModel>?,
                               var areaList: List<AreaModel>?)
