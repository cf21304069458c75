/*
 * Holds one banner group read from JSON: an active flag, an order value, a title, a type and a
 * list of entries. Each entry in items mixes account and database connection fields with display
 * fields such as image, redirect link, header and footer, so one entry class covers every banner
 * type.
 */
package com.lordetor.klik.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from the JSON key named in its SerializedName annotation. order is kept
 * as a String, so a numeric sort needs a conversion first; as text, "10" sorts before "9".
 */
data class GetBannersResponse(
    @SerializedName("bannerID") val bannerID: BannerId,
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("order") val order: String,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
    @SerializedName("items") val items: List<Items>
) {

    /**
     * Only id, navigationType, providerLogo and footer are declared nullable, and every other key
     * is a non-null String. The JSON key navigationType is stored in the property
     * navigationTypeByID.
     */
    data class Items(
        @SerializedName("deptcode") val deptcode: String,
        @SerializedName("servername") val servername: String,
        @SerializedName("databasename") val databasename: String,
        @SerializedName("dbusername") val dbusername: String,
        @SerializedName("dbpassword") val dbpassword: String,
        @SerializedName("subscribername") val subscribername: String,
        @SerializedName("serverurl") val serverurl: String,
        @SerializedName("partyid") val partyid: String,
        @SerializedName("contactid") val contactid: String,
        @SerializedName("username") val username: String,
        @SerializedName("password") val password: String,
        @SerializedName("deptdscp") val deptdscp: String,
        @SerializedName("deptdscp2") val deptdscp2: String,
        @SerializedName("propertyunit") val propertyunit: String,
        @SerializedName("lotno") val lotno: String,
        @SerializedName("userlevel") val userlevel: String,
        @SerializedName("submembercontactid") val submembercontactid: String,
        @SerializedName("propertydefault") val propertydefault: String,
        @SerializedName("cssuserid") val cssuserid: String,

        @SerializedName("id") val id: String?,
        @SerializedName("navigationType") val navigationTypeByID: String?,
        @SerializedName("content") val content: String,
        @SerializedName("imageURL") val imageURL: String,
        @SerializedName("redirectURL") val redirectURL: String,
        @SerializedName("title") val title: String,

        @SerializedName("providerLogo") val providerLogo: String?,
        @SerializedName("header") val header: String,
        @SerializedName("footer") val footer: String?

    )
}
