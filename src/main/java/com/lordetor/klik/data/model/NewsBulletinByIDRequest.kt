/*
 * Immutable value pairing a bannerid string with a ConnectionNewsBulletin connectionkey; both are
 * required.
 */
package com.lordetor.klik.data.model

data class NewsBulletinByIDRequest(
    val bannerid: String,
    val connectionkey: ConnectionNewsBulletin
)
