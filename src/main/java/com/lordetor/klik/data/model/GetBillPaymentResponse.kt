/*
 * Wraps a single redirectURL string read from the JSON response.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

data class GetBillPaymentResponse (
    @SerializedName("redirectURL") val redirectURL : String
)
