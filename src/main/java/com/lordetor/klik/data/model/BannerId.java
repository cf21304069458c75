/*
 * Enumerates banner identifiers exchanged as JSON; Gson reads and writes each constant by the
 * string in its SerializedName annotation rather than its Java name, and a string matching no
 * annotation deserializes to null.
 */
package com.lordetor.klik.data.model;

public enum BannerId {
    @com.google.gson.annotations.SerializedName("condo")
    PROPERTY,
    @com.google.gson.annotations.SerializedName("LatestUpdate")
    LATESTUPDATE,
    @com.google.gson.annotations.SerializedName("location-0")
    LOCATION,
    @com.google.gson.annotations.SerializedName("Latest-Transaction-1")
    TRANSACTION,
    @com.google.gson.annotations.SerializedName("Category-1")
    CATEGORY,
    @com.google.gson.annotations.SerializedName("News-Update-2")
    NEWS,
    @com.google.gson.annotations.SerializedName("Food-3")
    FOOD,
    @com.google.gson.annotations.SerializedName("Promotion-4")
    PROMOTIONS
}
