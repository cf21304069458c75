/*
 * Maps one promo entry from JSON, with each field nullable so that missing keys become null.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName repeats the property name, so renaming a property here leaves the JSON keys
 * unchanged.
 */
data class PromoListResponse(

        @SerializedName("content")
        val content: String?,
        @SerializedName("imageURL")
        val imageURL: String?,
        @SerializedName("redirectURL")
        val redirectURL: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("header")
        val header: String?,
        @SerializedName("footer")
        val footer: String?
)
