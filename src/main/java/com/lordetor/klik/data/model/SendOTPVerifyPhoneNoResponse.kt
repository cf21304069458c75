/*
 * Carries an error code and its description, both as plain strings.
 */
package com.lordetor.klik.data.model

data class SendOTPVerifyPhoneNoResponse(val errorcode: String, val errordscp: String)
