/*
 * Same code and text shape as the delete-all result, yet a distinct type.
 */
package com.lordetor.klik.data.model

data class NotificationReadAllResponse(
    val code: String,
    val text: String
)
