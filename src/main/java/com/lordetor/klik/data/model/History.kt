/*
 * Carries one history entry as eleven non-null strings, including three description lines and a
 * status with its colour codes.
 */
package com.lordetor.klik.data.model

data class History (
    val itemid :String,
    val dateentry :String,
    val docno:String,
    val taskid :String,
    val description1 :String,
    val description2 :String,
    val description3 :String,
    val status :String,
    val statuscolorcode :String,
    val statusbackgroundcolorcode :String,
    val statusDscp :String
)
