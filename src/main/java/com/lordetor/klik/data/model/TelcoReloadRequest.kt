/*
 * Holds a telco reload purchase: product, amount and mobile number plus buyer contact details,
 * with Gson mapping each property to its JSON key.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

data class TelcoReloadRequest(
    @SerializedName("prodID")
    val prodID: Int,
    
    @SerializedName("txtAmt")
    val txtAmt: Int,
    
    @SerializedName("txtMobile")
    val txtMobile: Long,
    
    @SerializedName("buyerName")
    val buyerName: String,
    
    @SerializedName("buyerEmail")
    val buyerEmail: String,
    
    @SerializedName("buyerPhone")
    val buyerPhone: String
)
