/*
 * Pairs a phone id string with a ConnectionKey object as one request.
 */
package com.lordetor.klik.data.model

data class SendSOSAlertRequest(val phoneid: String,
                               val connectionkey: ConnectionKey)
