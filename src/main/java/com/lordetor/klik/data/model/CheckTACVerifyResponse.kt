/*
 * Holds an error code, its description and a uniquekey returned by TAC verification.
 */
package com.lordetor.klik.data.model

data class CheckTACVerifyResponse(
    val errorcode: String,
    val errordscp: String,
    val uniquekey: String
)
