package com.lordetor.klik.data.model

import v7.b_2

/**
 * All three fields are required and non-null; there are no defaults.
 */
data class FeedbackRequest (
    @field:b_2("category") val category: String,
    @field:b_2("content") val content: String,
    @field:b_2("createdBy") val createdBy: String
)
