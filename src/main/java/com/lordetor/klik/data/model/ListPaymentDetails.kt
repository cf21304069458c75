package com.lordetor.klik.data.model

import v7.b_2

/**
 * This datetrnx is separate from the datetrnx of each ListDetails entry.
 */
data class ListPaymentDetails (

    val datetrnx: String,
    @b_2("ListDetails")
    val ListDetails:List<ListDetailsBreakdown>
)
