/*
 * Subscriber lookup result that pairs an error code and its description with the subscriber's
 * name.
 */
package com.lordetor.klik.data.model

data class GetSubscriberNameResponse(
    val errorcode: String,
    val errordscp: String,
    val subscribername: String
)
