/*
 * Holds the cssuniquekey and cssuserid strings as read-only, non-null properties with value
 * equality.
 */
package com.lordetor.klik.data.model

data class ConnectionNewsBulletin(
    val cssuniquekey: String,
    val cssuserid: String,
)
