/*
 * Holds one project's connection settings, including database credentials, as plain strings.
 */
package com.lordetor.klik.data.model

data class GetProjectListResponse(
    val server: String,
    val database: String,
    val uid: String,
    val pwd: String,
    val subscriber: String,
    val serverurl: String
)
