/*
 * Holds two strings, a unique key and a user id, as one value.
 */
package com.lordetor.klik.data.model

data class ConnectionStatementHistory(
    val cssuniquekey: String,
    val cssuserid: String
)
