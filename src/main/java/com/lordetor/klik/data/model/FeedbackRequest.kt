/*
 * Holds three strings: category, content and creator, each tied to a JSON key with the same name
 * as its property.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

data class FeedbackRequest (
    @field:SerializedName("category") val category: String,
    @field:SerializedName("content") val content: String,
    @field:SerializedName("createdBy") val createdBy: String
)
