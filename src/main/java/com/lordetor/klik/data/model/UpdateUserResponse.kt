/*
 * Gson model of the user fields returned after an update, with JSON keys bound by SerializedName.
 * Every field is nullable, so a key missing from the JSON leaves that property null.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

/**
 * Referrals and socialLogins are lists here but plain strings in UserProfileResponse, and the JSON
 * key CSSUniqueKey maps to cssUniqueKey.
 */
data class UpdateUserResponse(
    // User details
    @SerializedName("username") val username: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("phoneNumber") val phoneNumber: String?,

    // Other details
    @SerializedName("language") val language: String?,
    @SerializedName("referrals") val referrals: List<String>?,
    @SerializedName("state") val state: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("CSSUniqueKey") val cssUniqueKey: String?,

    // Social logins and country code
    @SerializedName("socialLogins") val socialLogins: List<String>?,
    @SerializedName("countryCode") val countryCode: String?
)
