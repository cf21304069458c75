/*
 * Enumerates merchant navigation entries carried in JSON. Gson matches each constant by its
 * annotated string exactly and case-sensitively, so the spaces, hyphens and case in those strings
 * must match the incoming values, and an unmatched string yields null. The annotated strings
 * differ from the constant names, so renaming a constant leaves the wire format unchanged, while
 * editing an annotation changes it.
 */
package com.lordetor.klik.data.model;

public enum NavigationTypeMerchants {
    @com.google.gson.annotations.SerializedName("Service Request")
    SERVICEREQUEST,
    @com.google.gson.annotations.SerializedName("Visitors")
    VISITORS,
    @com.google.gson.annotations.SerializedName("Committee")
    COMMITTEE,
    @com.google.gson.annotations.SerializedName("By-laws")
    BYLAW,
    @com.google.gson.annotations.SerializedName("Meeting Minutes")
    MEETINGMINUTES,
    @com.google.gson.annotations.SerializedName("Bank-in Slip")
    BANKINSLIP,
    @com.google.gson.annotations.SerializedName("Statement")
    STATEMENT,
    @com.google.gson.annotations.SerializedName("Facilities")
    FACILITIES,
    @com.google.gson.annotations.SerializedName("Forms")
    FORM,
    @com.google.gson.annotations.SerializedName("Emergency Contact")
    EMERGENCY,
    @com.google.gson.annotations.SerializedName("SOS")
    SOS,
    @com.google.gson.annotations.SerializedName("more")
    MORE,
    @com.google.gson.annotations.SerializedName("web")
    WEB,
    @com.google.gson.annotations.SerializedName("prepaid")
    PREPAID,
    @com.google.gson.annotations.SerializedName("Bills")
    BILLS,
    @com.google.gson.annotations.SerializedName("Management Bulletin")
    MANAGEMENTBULLETIN,
    @com.google.gson.annotations.SerializedName("Community News")
    COMMUNITYNEWS
}
