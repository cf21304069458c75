/*
 * Holds a user profile read from JSON by Gson, with each property bound to the JSON key named in
 * its SerializedName annotation.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null.
 */
data class GetUserResponse(
  @SerializedName("username")
  val username: String?,
  @SerializedName("name")
  val name: String?,
  @SerializedName("email")
  val email: String?,
  @SerializedName("phoneNumber")
  val phoneNumber: String?,
  @SerializedName("language")
  val language: String?,
  @SerializedName("referrals")
  val referrals: List<String>?,
  @SerializedName("state")
  val state: String?,
  @SerializedName("city")
  val city: String?,
  @SerializedName("socialLogins")
  val socialLogins: List<String>?,
  @SerializedName("countryCode")
  val countryCode: String?
)
