package com.lordetor.klik.data.model

import v7.b_2

/**
 * All fields are nullable. Unlike UpdateUserResponse, socialLogins and referrals are plain
 * strings, so the two models cannot share parsing.
 */
data class UserProfileResponse(
    @b_2("CSSUniqueKey") val CSSUniqueKey: String?,
    @b_2("phoneNumber") val phoneNumber: String?,
    @b_2("username") val username: String?,
    @b_2("name") val name: String?,
    @b_2("email") val email: String?,
    @b_2("countryCode") val countryCode: String?,
    @b_2("socialLogins") val socialLogins: String?,
    @b_2("state") val state: String?,
    @b_2("city") val city: String?,
    @b_2("referrals") val referrals: String?,
    @b_2("language") val language: String?,
    @b_2("profileName") val profileName: String?
)
