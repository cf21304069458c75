/*
 * Immutable approval record with status fields, approver id and a list of visitor details.
 */
package com.lordetor.klik.data.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * The annotation fixes Gson's JSON key for visitordetails, independent of the property name.
 */
data class ApprovalInfo(
    val accesspasstype: String,
    val approvalcode: String,

    val approvalsttdscp: String,
    val approvalsttcolorcode: String,
    val approvaldescription: String,
    val approvalstt: String,
    val approvalcssuserid: String,
    @SerializedName("visitordetails")
    val visitordetails: ArrayList<VisitorDetails>
)
