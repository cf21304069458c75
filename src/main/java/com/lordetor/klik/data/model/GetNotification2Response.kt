/*
 * Notification reply whose list of MessageTag items is read from the capitalised JSON key
 * MessageTag.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

data class GetNotification2Response(
    @SerializedName("MessageTag")
    val messageTag: List<MessageTag>
)
