/*
 * Carries the product, amount, account number and buyer contact details of a bill payment.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName pins each JSON key, so renaming a property keeps the wire format.
 */
data class BillPaymentRequest(
    @SerializedName("prodID") val prodID: Int,
    @SerializedName("txtAmt") val txtAmt: Int,
    @SerializedName("accNo") val accNo: Long,
    @SerializedName("buyerName") val buyerName: String,
    @SerializedName("buyerEmail") val buyerEmail: String,
    @SerializedName("buyerPhone") val buyerPhone: String
)
