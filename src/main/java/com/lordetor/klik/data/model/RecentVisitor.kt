/*
 * Holds one recent-visitor row as strings: an id, a name, two descriptions, and status text with
 * its colours.
 */
package com.lordetor.klik.data.model

/**
 * Every property is a non-null String, so the colour codes and recentactive are not parsed here.
 */
data class RecentVisitor(val itemid: String,
                         val visitorname: String,
                         val description1: String,
                         val description2: String,
                         val statusDscp: String,
                         val statuscolorcode: String,
                         val statusbackgroundcolorcode: String,
                         val recentactive: String)
