/*
 * Wraps a single file name string as a data class.
 */
package com.lordetor.klik.data.model

data class Lists (

    val FileName: String

)
