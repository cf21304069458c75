/*
 * Holds a status code and its description, both as plain strings.
 */
package com.lordetor.klik.data.model

data class UpdateUserLoginResponse (
    val statuscode: String,
    val statusdscp: String
)
