package com.lordetor.klik.data.model

import v7.b_2

/**
 * date is kept as a String; nothing here parses or checks its format.
 */
data class DateLists(
    val date: String,
    @field:b_2("monthdetails") val monthdetails: List<MonthsDetailsBreakdown>
)
