/*
 * Pairs a text string with a value string, both declared non-null.
 */
package com.lordetor.klik.data.model

data class VisitorDetails(
    val text: String,
    val value: String
)
