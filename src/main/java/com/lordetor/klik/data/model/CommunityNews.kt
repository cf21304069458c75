/*
 * A community news post: heading, content, post date, department code and image, file and
 * reference links.
 */
package com.lordetor.klik.data.model

data class CommunityNews(
    val id: String,
    val deptcode: String,
    val heading: String,
    val content: String,
    val datepost: String,
    val imagelink: String,
    val filelink: String,
    val reflink: String
)
