/*
 * Wraps a single cssuniquekey string as a category request.
 */
package com.lordetor.klik.data.model

data class CategoryRequest(
    val cssuniquekey:String
)
