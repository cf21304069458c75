/*
 * Carries a payment request's values as plain strings: merchant credentials, order and bill
 * details, customer contact, language, country, backend URL and app deeplink.
 */
package com.lordetor.klik.data.model

/**
 * All 25 properties are non-null String without defaults, so callers must supply each one.
 */
data class ListPaymentData (
    val merchantCode: String,
    val merchantKey: String,
    val paymentId: String,
    val refNo: String,
    val amount: String,
    val currency: String,
    val prodDscp: String,
    val userName: String,
    val userEmail: String,
    val userContact: String,
    val remark: String,
    val lang: String,
    val country: String,
    val backendUrl: String,
    val appDeeplink: String,
    val username: String,
    val password: String,
    val merchantId: String,
    val appName: String,
    val verificationKey: String,
    val orderID: String,
    val billDescription: String,
    val billName: String,
    val billEmail: String,
    val billMobile: String,

)
