package com.lordetor.klik.data.model;

/**
 * Annotation strings do not follow the constant names. For example, PROPERTY carries "condo".
 */
public enum BannerId {
    @v7.b_2(value = "condo")
    PROPERTY,
    @v7.b_2(value = "LatestUpdate")
    LATESTUPDATE,
    @v7.b_2(value = "location-0")
    LOCATION,
    @v7.b_2(value = "Latest-Transaction-1")
    TRANSACTION,
    @v7.b_2(value = "Category-1")
    CATEGORY,
    @v7.b_2(value = "News-Update-2")
    NEWS,
    @v7.b_2(value = "Food-3")
    FOOD,
    @v7.b_2(value = "Promotion-4")
    PROMOTIONS
}
