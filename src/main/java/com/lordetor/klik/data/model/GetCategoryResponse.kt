/*
 * Data shapes for a category listing parsed with Gson, where @SerializedName ties each property to
 * its JSON key. Each Category holds its own list of Merchants, and both levels carry their own
 * order, isActive and navigationType values.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

/**
 * Acts only as a namespace with no state of its own; the nested data classes are not inner, so
 * they are built and used without a GetCategoryResponse instance.
 */
class GetCategoryResponse {
    data class Category (@SerializedName("name") val name: String,
                         @SerializedName("merchants") val merchants: List<Merchants>,
                         @SerializedName("navigationType")val navigationType: NavigationType?,
                         @SerializedName("order")val order: Int,
                         @SerializedName("isActive")val isActive: Boolean)

    /**
     * The Kotlin names add a Merchants suffix, but the JSON keys stay order, isActive and
     * navigationType, the same keys Category reads.
     */
    data class Merchants (@SerializedName("name")val name: String,
                          @SerializedName("title")val title: String,
                          @SerializedName("description")val description: String,
                          @SerializedName("iconURL")val iconURL: String,
                          @SerializedName("redirectURL")val redirectURL: String,
                          @SerializedName("order")val orderMerchants: Int,
                          @SerializedName("isActive")val isActiveMerchants: Boolean,
                          @SerializedName("navigationType")val navigationTypeMerchants: NavigationTypeMerchants)

}
