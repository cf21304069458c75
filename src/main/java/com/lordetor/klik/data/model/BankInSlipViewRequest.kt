/*
 * Carries a unique key and user id as two plain strings.
 */
package com.lordetor.klik.data.model

data class BankInSlipViewRequest(
    val cssuniquekey: String,
    val cssuserid: String,
)
