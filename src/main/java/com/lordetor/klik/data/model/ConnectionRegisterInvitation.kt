/*
 * Read-only holder for the cssuniquekey and cssuserid, which are compared by value and cannot be
 * null.
 */
package com.lordetor.klik.data.model

data class ConnectionRegisterInvitation(
    val cssuniquekey: String,
    val cssuserid: String,
)
