/*
 * Three status strings, mapped by property name with no SerializedName overrides.
 */
package com.lordetor.klik.data.model

data class UserProfileUpdateResponse(
    val statuscode: String,
    val statusdscp: String,
    val statusheader: String
)
