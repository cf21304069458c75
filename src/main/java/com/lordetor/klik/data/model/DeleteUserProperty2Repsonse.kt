/*
 * Carries a status code and its description, both kept as strings.
 */
package com.lordetor.klik.data.model

data class DeleteUserProperty2Repsonse(
    val statuscode: String,
    val statusdscp: String
)
