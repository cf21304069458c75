/*
 * Holds a status code, a status description and an error message, all strings.
 */
package com.lordetor.klik.data.model

data class SendSOSAlertResponse(val statuscode: String,
                                val statusdscp: String,
                                val errormessage: String)
