/*
 * Carries a status code, header and message as three strings.
 */
package com.lordetor.klik.data.model

data class UpdateUserDefaultProperty2Repsonse (
    val statuscode: String,
    val statusheader: String,
    val statusmessage: String
)
