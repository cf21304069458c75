/*
 * Pairs a transaction date with breakdown rows, which Gson fills from the JSON key ListDetails.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

data class ListPaymentDetails (

    val datetrnx: String,
    @SerializedName("ListDetails")
    val ListDetails:List<ListDetailsBreakdown>
)
