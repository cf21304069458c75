/*
 * Immutable code and text string pair; equals and hashCode use both values.
 */
package com.lordetor.klik.data.model

data class NotificationDeleteAllResponse(
    val code: String,
    val text: String
)
