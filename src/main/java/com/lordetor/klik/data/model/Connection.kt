/*
 * Groups a server name and URL with a database name and its login credentials.
 */
package com.lordetor.klik.data.model

data class Connection(
    val servername: String,
    val dbname: String,
    val dbusername:String,
    val dbpassword:String,
    val serverurl:String
)
