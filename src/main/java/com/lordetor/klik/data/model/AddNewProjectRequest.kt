/*
 * Bundles a key, a username and password, and a Connection into one immutable value.
 */
package com.lordetor.klik.data.model

data class AddNewProjectRequest(
    val cssuniquekey: String,
    val username: String,
    val password: String,
    val connection: Connection
)
