/*
 * Pairs a contact type with its list of entries, which Gson fills from the JSON key
 * "ContactGroupListData".
 */
package com.lordetor.klik.data.model

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class ContactGroup (
    val contacttype: String,

    @field:SerializedName("ContactGroupListData") val contactGroupListData: ArrayList<ContactGroupListData>
)
