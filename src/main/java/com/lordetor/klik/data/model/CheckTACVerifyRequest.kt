/*
 * Bundles a tac value with an identifier and a type for verification.
 */
package com.lordetor.klik.data.model

data class CheckTACVerifyRequest(
    val tac: String,
    val identifier: String,
    val type: String
)
