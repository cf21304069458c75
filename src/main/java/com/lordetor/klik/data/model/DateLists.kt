/*
 * Pairs a date string with its month breakdown rows, which Gson fills from the key "monthdetails".
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

data class DateLists(
    val date: String,
    @field:SerializedName("monthdetails") val monthdetails: List<MonthsDetailsBreakdown>
)
