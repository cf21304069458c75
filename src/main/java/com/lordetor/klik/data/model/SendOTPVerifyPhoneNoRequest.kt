/*
 * Wraps a single phone number, as a string, for an OTP request.
 */
package com.lordetor.klik.data.model

data class SendOTPVerifyPhoneNoRequest(val phoneno: String)
