/*
 * Holds a code, error text and contact groups, which Gson fills from the JSON key "ContactGroup".
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

data class EmergencyContactResponse(
    val code: String,
    val errordscp: String,
    @field:SerializedName("ContactGroup")
    val contactGroup: List<ContactGroup>
)
