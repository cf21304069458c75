/*
 * Nine required, non-null string fields describe one bulletin, and an errormessage field sits
 * alongside the content fields.
 */
package com.lordetor.klik.data.model

data class NewsBulletinByIDResponse(
    val id: String,
    val deptcode: String,
    val heading: String,
    val content: String,
    val datepost: String,
    val imagelink: String,
    val filelink: String,
    val reflink: String,
    val errormessage: String
)
