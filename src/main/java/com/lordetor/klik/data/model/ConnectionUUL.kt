/*
 * Groups four strings that name a server, a database, a user name and a password.
 */
package com.lordetor.klik.data.model

data class ConnectionUUL (
    val servername: String,
    val dbname: String,
    val dbusername: String,
    val dbpassword: String
)
