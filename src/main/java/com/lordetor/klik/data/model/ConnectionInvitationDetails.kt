/*
 * Pairs the cssuniquekey and cssuserid strings; equality, hashing and copy come from the data
 * class.
 */
package com.lordetor.klik.data.model

data class ConnectionInvitationDetails(
    val cssuniquekey: String,
    val cssuserid: String,
)
