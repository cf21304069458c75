/*
 * Holds one paid-bill line: an item name and its amount, kept as text.
 */
package com.lordetor.klik.data.model

data class PaymentPaidBillsItems(
		val itemName: String,
		val amount: String
)
