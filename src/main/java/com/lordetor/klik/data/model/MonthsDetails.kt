/*
 * One month row: item, amount and their color codes, all as strings.
 */
package com.lordetor.klik.data.model

data class MonthsDetails(
    val itemname: String,
    val amount: String,
    val amountcolorcode: String,
    val ownertenant: String,
    val ownertenantcolorcode: String,
)
