package com.lordetor.klik.data.model

import v7.b_2

/**
 * Every field is nullable, so callers must handle any one being absent. Here referrals and
 * socialLogins are lists, not strings.
 */
data class UpdateUserResponse(
    // User details
    @b_2("username") val username: String?,
    @b_2("name") val name: String?,
    @b_2("email") val email: String?,
    @b_2("phoneNumber") val phoneNumber: String?,

    // Other details
    @b_2("language") val language: String?,
    @b_2("referrals") val referrals: List<String>?,
    @b_2("state") val state: String?,
    @b_2("city") val city: String?,
    @b_2("CSSUniqueKey") val cssUniqueKey: String?,

    // Social logins and country code
    @b_2("socialLogins") val socialLogins: List<String>?,
    @b_2("countryCode") val countryCode: String?
)
