/*
 * Has the same two string fields as ConnectionStatementHistory: a unique key and a user id.
 */
package com.lordetor.klik.data.model

data class EmergencyContactRequest(
    val cssuniquekey: String,
    val cssuserid: String
)
