/*
 * Only willpay and amountwillpay are var, so they can change after construction.
 */
package com.lordetor.klik.data.model

data class ListDetails(
    val glcode: String,
    val itemdscp: String,
    val balance: String,
    var willpay: Boolean?,
    var amountwillpay: Double
)
