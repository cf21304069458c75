/*
 * Immutable submit result holding a code, a message header and text.
 */
package com.lordetor.klik.data.model

data class BankInSlipSubmitResponse(
    val Code: String,
    val MessageHeader: String,
    val Text: String)
