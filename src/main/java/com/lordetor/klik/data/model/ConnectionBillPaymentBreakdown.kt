/*
 * Pairs a cssuniquekey with a cssuserid for a bill payment breakdown.
 */
package com.lordetor.klik.data.model

data class ConnectionBillPaymentBreakdown(
    val cssuniquekey:String,
    val cssuserid:String,
)
