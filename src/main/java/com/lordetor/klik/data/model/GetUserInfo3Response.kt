/*
 * Holds a user profile record as plain string fields, covering department, database connection
 * details, party and contact identifiers, user level and an error message.
 */
package com.lordetor.klik.data.model

data class GetUserInfo3Response(
    val deptcode: String,
    val servername: String,
    val databasename: String,
    val dbusername: String,
    val dbpassword: String,
    val subscribername: String,
    val serverurl: String,
    val partyid: String,
    val contactid: String,
    val username: String,
    val password: String,
    val deptdscp: String,
    val deptdscp2: String,
    val lotno: String,
    val userlevel: String,
    val submembercontactid: String,
    val propertydefault: String,
    val cssuserid: String,
    val errormessage: String
)
