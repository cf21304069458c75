/*
 * Holds Code and Text strings, capitalized unlike the other notification results' code and text.
 */
package com.lordetor.klik.data.model

data class NotificationReadByIDResponse(
    val Code: String,
    val Text: String
)
