/*
 * Immutable holder for the cssuniquekey and cssuserid strings, neither of which may be null.
 */
package com.lordetor.klik.data.model

data class ConnectionInvitationPassAdd(
    val cssuniquekey: String,
    val cssuserid: String,
)
