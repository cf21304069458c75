/*
 * Holds glcode, glcodefullname and a Double amountwillpay; every field is required and immutable.
 */
package com.lordetor.klik.data.model

data class Paylist(
    val glcode: String,
    val glcodefullname: String,
    val amountwillpay: Double
)
