/*
 * Like MonthsDetails, but with a debit/credit color code instead of the amount's.
 */
package com.lordetor.klik.data.model

data class MonthsDetailsBreakdown(
    val itemname: String,
    val amount: String,
    val ownertenant: String,
    val ownertenantcolorcode: String,
    val debitcreditcolorcode: String,
)
