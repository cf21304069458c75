/*
 * Request payload whose only content is one MyConnection value, held in myconnection.
 */
package com.lordetor.klik.data.model

data class GetCompanyInfoRequest(
    val myconnection: MyConnection
)
