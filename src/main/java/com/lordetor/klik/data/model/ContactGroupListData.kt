/*
 * Holds one contact: an id, a description and three phone numbers, all as strings.
 */
package com.lordetor.klik.data.model

data class ContactGroupListData (
    val id: String,
    val contactdscp: String,
    val tel1num: String,
    val tel2num: String,
    val tel3num: String
)
