package com.lordetor.klik.data.model;

/**
 * Annotation strings keep exact spaces, hyphens and case, such as "Bank-in Slip" and "more". They
 * cannot be rebuilt from the constant names.
 */
public enum NavigationTypeMerchants {
    @v7.b_2(value = "Service Request")
    SERVICEREQUEST,
    @v7.b_2(value = "Visitors")
    VISITORS,
    @v7.b_2(value = "Committee")
    COMMITTEE,
    @v7.b_2(value = "By-laws")
    BYLAW,
    @v7.b_2(value = "Meeting Minutes")
    MEETINGMINUTES,
    @v7.b_2(value = "Bank-in Slip")
    BANKINSLIP,
    @v7.b_2(value = "Statement")
    STATEMENT,
    @v7.b_2(value = "Facilities")
    FACILITIES,
    @v7.b_2(value = "Forms")
    FORM,
    @v7.b_2(value = "Emergency Contact")
    EMERGENCY,
    @v7.b_2(value = "SOS")
    SOS,
    @v7.b_2(value = "more")
    MORE,
    @v7.b_2(value = "web")
    WEB,
    @v7.b_2(value = "prepaid")
    PREPAID,
    @v7.b_2(value = "Bills")
    BILLS,
    @v7.b_2(value = "Management Bulletin")
    MANAGEMENTBULLETIN,
    @v7.b_2(value = "Community News")
    COMMUNITYNEWS
}
