/*
 * Groups one month's detail rows under its name, as Gson reads them.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

data class Months(
    val monthyearname: String,
    @SerializedName("MonthsDetails")
    val MonthsDetails: List<MonthsDetails>
)
