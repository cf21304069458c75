/*
 * Holds a Code and Text string pair, matched to JSON keys by property name.
 */
package com.lordetor.klik.data.model

data class GetCSPhoneNumberResponse(
    val Code: String,
    val Text: String
)
