/*
 * Groups messages under one header; Gson fills messageDetails from the JSON key "MessageDetails".
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class MessageTag(
    val MessageHeader: String,
    @SerializedName("MessageDetails")
    val messageDetails: ArrayList<MessageDetails>
)
