/*
 * Immutable value holding the non-null cssuniquekey and cssuserid strings, compared field by
 * field.
 */
package com.lordetor.klik.data.model

data class ConnectionHistoryBreakdown(
    val cssuniquekey: String,
    val cssuserid: String,
)
