/*
 * Immutable holder of five required string fields for one connection; equality compares all five.
 */
package com.lordetor.klik.data.model

data class MyConnection(
    val servername: String,
    val dbname: String,
    val dbusername: String,
    val dbpassword: String,
    val serverurl: String
)
