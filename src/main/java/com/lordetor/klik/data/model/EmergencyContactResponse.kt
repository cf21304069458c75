package com.lordetor.klik.data.model

import v7.b_2

/**
 * copy() keeps the same contactGroup list instance rather than duplicating it.
 */
data class EmergencyContactResponse(
    val code: String,
    val errordscp: String,
    @field:b_2("ContactGroup")
    val contactGroup: List<ContactGroup>
)
