/*
 * Holds a status, an error message, and two lists of CommunityNews and ManagementBulletin items.
 */
package com.lordetor.klik.data.model

data class NewsBulletinResponse(
    val status: String,
    val errormessage: String,
    val communitynews: List<CommunityNews>,
    val managementbulletin: List<ManagementBulletin>
)
