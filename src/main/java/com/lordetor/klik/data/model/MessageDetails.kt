/*
 * Holds one message as strings; Gson, via MessageTag, reads keys spelled exactly like each
 * property.
 */
package com.lordetor.klik.data.model

data class MessageDetails(
    val notificationid: String,
    val deptcode: String,
    val deptdscp: String,
    val Heading: String,
    val Content: String,
    val Imagefile: String,
    val Reflink: String,
    val TimeDisplay: String,
    val Datepost: String,
    val Userread: String
)
