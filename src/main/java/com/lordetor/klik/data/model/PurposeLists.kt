/*
 * Pairs a purpose code with its display name, both as plain strings.
 */
package com.lordetor.klik.data.model

data class PurposeLists(val purposecode: String, val purposename: String)
