/*
 * Plain holder of a company's contact details, all as non-null strings with no annotations
 * renaming them.
 */
package com.lordetor.klik.data.model

data class GetCompanyInfoResponse(
    val companyname: String,
    val companyaddress: String,
    val companytelno1: String,
    val companytelno2: String,
    val companyfax: String,
    val companyemail: String,
    val companyremarks: String
)
