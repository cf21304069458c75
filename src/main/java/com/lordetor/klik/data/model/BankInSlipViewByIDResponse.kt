/*
 * Holds one record's fields, all as strings, plus a nested list of Lists entries.
 */
package com.lordetor.klik.data.model

data class BankInSlipViewByIDResponse(
    val Itemid: String,
    val Docno: String,
    val Dateentry: String,
    val Taskid: String,
    val Refno: String,
    val Status: String,
    val StatusDscp: String,
    val Eventdscp: String,
    val Bankinfo: String,
    val Amount: String,
    val Remarks: String,
    val statuscolorcode: String,
    val statusbackgroundcolorcode: String,
    val lotno: String,
    val Lists: List<Lists>,
)
