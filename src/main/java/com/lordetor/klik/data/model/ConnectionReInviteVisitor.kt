/*
 * Stores the cssuniquekey and cssuserid strings; copy() returns a changed instance instead of
 * mutating this one.
 */
package com.lordetor.klik.data.model

data class ConnectionReInviteVisitor(
    val cssuniquekey: String,
    val cssuserid: String,
)
