/*
 * Has the same fields as Connection but is a separate type.
 */
package com.lordetor.klik.data.model

data class ConnectionBIS(
    val servername: String,
    val dbname: String,
    val dbusername:String,
    val dbpassword:String,
    val serverurl:String,
)
