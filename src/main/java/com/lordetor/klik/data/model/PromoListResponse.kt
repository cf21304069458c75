package com.lordetor.klik.data.model

import v7.b_2

/**
 * Every field is nullable, so callers must handle any value being absent.
 */
data class PromoListResponse(

        @b_2("content")
        val content: String?,
        @b_2("imageURL")
        val imageURL: String?,
        @b_2("redirectURL")
        val redirectURL: String?,
        @b_2("title")
        val title: String?,
        @b_2("header")
        val header: String?,
        @b_2("footer")
        val footer: String?
)
