/*
 * Groups error status and message, two description lines with colour strings, and in-progress and
 * history lists.
 */
package com.lordetor.klik.data.model

data class BankInSlipViewResponse(
    val errorstatus: String,
    val errormessage: String,
    val description1: String,
    val description1textcolor: String,
    val description1backgroundcolor: String,
    val description2: String,
    val description2textcolor: String,
    val inprogress: List<InProgress>,
    val history: List<History>,
)
