/*
 * Two navigation targets, serialized by Gson under their annotated names.
 */
package com.lordetor.klik.data.model;

import com.google.gson.annotations.SerializedName;

public enum NavigationType {
    @SerializedName(value = "Meldevio")
    MELDEVIO, @SerializedName(value = "Marketplace")
    MARKETPLACE
}
