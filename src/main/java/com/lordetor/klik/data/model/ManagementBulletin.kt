/*
 * Holds one bulletin's text, post date and links as plain, unparsed strings.
 */
package com.lordetor.klik.data.model

data class ManagementBulletin(
    val id: String,
    val deptcode: String,
    val heading: String,
    val content: String,
    val datepost: String,
    val imagelink: String,
    val filelink: String,
    val reflink: String
)
