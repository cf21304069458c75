/*
 * Four required strings for a profile update, serialized under their property names.
 */
package com.lordetor.klik.data.model

data class UserProfileUpdateRequest(
    val cssuniquekey: String,
    val name: String,
    val email: String,
    val phonenumber: String
)
