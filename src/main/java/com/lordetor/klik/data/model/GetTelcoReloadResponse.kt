/*
 * Reply carrying only a redirect URL, which Gson maps from the JSON key redirectURL.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

data class GetTelcoReloadResponse(
    @SerializedName("redirectURL")
    val redirectURL: String
)
