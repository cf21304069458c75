/*
 * Wraps the single cssuniquekey string that makes up a homepage request.
 */
package com.lordetor.klik.data.model

data class HomepageRequest(
        val cssuniquekey: String)
