/*
 * Holds one required key, cssuniquekey, for a profile request.
 */
package com.lordetor.klik.data.model

data class UserProfileRequest(
    val cssuniquekey: String
)
