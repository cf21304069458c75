/*
 * Gson model of a user profile whose properties bind to the annotated JSON keys. Every field is
 * nullable, so an absent key stays null.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

/**
 * SocialLogins and referrals are String here, so those keys must arrive as JSON strings, unlike
 * the lists in UpdateUserResponse.
 */
data class UserProfileResponse(
    @SerializedName("CSSUniqueKey") val CSSUniqueKey: String?,
    @SerializedName("phoneNumber") val phoneNumber: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("socialLogins") val socialLogins: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("referrals") val referrals: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("profileName") val profileName: String?
)
