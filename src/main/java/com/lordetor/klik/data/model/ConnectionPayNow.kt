/*
 * Immutable pair of the cssuniquekey and cssuserid strings, copied and compared by value.
 */
package com.lordetor.klik.data.model

data class ConnectionPayNow(
    val cssuniquekey: String,
    val cssuserid: String,
)
