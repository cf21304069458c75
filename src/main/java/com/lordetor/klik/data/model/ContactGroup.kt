package com.lordetor.klik.data.model

import java.util.ArrayList
import v7.b_2

/**
 * copy() is shallow, so a copy shares the same mutable ArrayList as the original.
 */
data class ContactGroup (
    val contacttype: String,

    @field:b_2("ContactGroupListData") val contactGroupListData: ArrayList<ContactGroupListData>
)
