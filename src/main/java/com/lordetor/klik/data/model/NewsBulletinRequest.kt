/*
 * Immutable pair of strings, cssuniquekey and cssuserid, compared by value as a data class.
 */
package com.lordetor.klik.data.model

data class NewsBulletinRequest(
    val cssuniquekey: String,
    val cssuserid: String
)
