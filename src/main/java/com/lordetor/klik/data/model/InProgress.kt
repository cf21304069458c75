/*
 * Declares the same eleven non-null string fields as History, in a separate type for in-progress
 * entries.
 */
package com.lordetor.klik.data.model

data class InProgress (
    val itemid: String,
    val dateentry: String,
    val docno: String,
    val taskid: String,
    val description1: String,
    val description2: String,
    val description3: String,
    val status: String,
    val statuscolorcode: String,
    val statusbackgroundcolorcode: String,
    val statusDscp: String
)
