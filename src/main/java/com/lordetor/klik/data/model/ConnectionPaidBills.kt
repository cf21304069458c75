/*
 * Holds five read-only strings: server name, database name, database username and password, and
 * server URL.
 */
package com.lordetor.klik.data.model

data class ConnectionPaidBills(
    val servername: String,
    val dbname: String,
    val dbusername: String,
    val dbpassword: String,
    val serverurl: String,
)
