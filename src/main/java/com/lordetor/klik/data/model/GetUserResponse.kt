package com.lordetor.klik.data.model

import v7.b_2

/**
 * Every field is nullable, so any absent value arrives as null and callers must check it.
 */
data class GetUserResponse(
  @b_2("username")
  val username: String?,
  @b_2("name")
  val name: String?,
  @b_2("email")
  val email: String?,
  @b_2("phoneNumber")
  val phoneNumber: String?,
  @b_2("language")
  val language: String?,
  @b_2("referrals")
  val referrals: List<String>?,
  @b_2("state")
  val state: String?,
  @b_2("city")
  val city: String?,
  @b_2("socialLogins")
  val socialLogins: List<String>?,
  @b_2("countryCode")
  val countryCode: String?
)
