/*
 * Carries item, task and department codes with a ConnectionBIS value.
 */
package com.lordetor.klik.data.model

data class BankInSlipViewByIDRequest(
    val itemid: String,
    val taskid: String,
    val deptcode: String,
    val myconnection: ConnectionBIS,
)
