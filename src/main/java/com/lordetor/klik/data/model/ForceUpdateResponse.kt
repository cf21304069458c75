package com.lordetor.klik.data.model

/** Reply of GET api/app/version/should-update: whether the installed version must be updated. */
data class ForceUpdateResponse(val shouldUpdate: Boolean)
