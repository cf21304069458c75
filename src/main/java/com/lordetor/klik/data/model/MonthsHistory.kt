/*
 * Carries only a month name string, with no amounts or detail rows.
 */
package com.lordetor.klik.data.model

data class MonthsHistory(
    val monthname: String
)
