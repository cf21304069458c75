/*
 * Holds one breakdown row as strings, including the due-date text colour.
 */
package com.lordetor.klik.data.model

data class ListDetailsBreakdown (
     val datetrnx: String,
    val datedue: String,
    val itemdscp: String,
    val balance: String,
    val amount: String,
    val duedatetextcolor: String
    )
