/*
 * Value type holding cssuniquekey and cssuserid; two instances are equal when both strings match.
 */
package com.lordetor.klik.data.model

data class ConnectionKey(
    val cssuniquekey: String,
    val cssuserid: String,
)
