/*
 * Immutable bank entry holding a code, display name and country name.
 */
package com.lordetor.klik.data.model

data class BankInSlipInfoListResponse(
    val bankcode: String,
    val bankname: String,
    val countryname: String
)
