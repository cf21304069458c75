/*
 * Immutable value of the cssuniquekey and cssuserid strings, with generated equals, hashCode and
 * toString.
 */
package com.lordetor.klik.data.model

data class ConnectionStatement(
    val cssuniquekey: String,
    val cssuserid: String,
)
