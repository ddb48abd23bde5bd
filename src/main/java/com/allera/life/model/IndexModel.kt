/*
 * Groups banners, announcements, recommendations and one area, each nullable and reassignable
 * after construction.
 */
package com.allera.life.model

import androidx.annotation.Keep

@Keep
data class IndexModel(
    var banner: List<IndexBannerModel>?,
    var announces: List<AnnounceModel>?,
    var recommend: List<IndexRecommendModel>?,
    var dept: AreaModel?
)
