/*
 * Describes user profile fields; every property is nullable and defaults to an empty string or
 * empty list, so callers may name only the fields they set.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each annotation repeats the property name, fixing the JSON key even if a property is renamed.
 */
data class UpdateUserRequest(
    @SerializedName("username") val username: String? = "",
    @SerializedName("name") val name: String? = "",
    @SerializedName("email") val email: String? = "",
    @SerializedName("phoneNumber") val phoneNumber: String? = "",
    @SerializedName("language") val language: String? = "",
    @SerializedName("referrals") val referrals: List<String>? = emptyList(),
    @SerializedName("state") val state: String? = "",
    @SerializedName("city") val city: String? = "",
    @SerializedName("socialLogins") val socialLogins: List<String>? = emptyList()
)
