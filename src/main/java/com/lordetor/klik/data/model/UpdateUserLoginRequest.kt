/*
 * Pairs current and new login credentials with department, lot, user level and a nested
 * ConnectionUUL value.
 */
package com.lordetor.klik.data.model

data class UpdateUserLoginRequest (
    val currentusername: String,
    val currentpassword: String,
    val newusername: String,
    val newpassword: String,
    val deptcode: String,
    val lotno: String,
    val userlevel: String,
    val cssuniquekey: String,
    val connection: ConnectionUUL
)
