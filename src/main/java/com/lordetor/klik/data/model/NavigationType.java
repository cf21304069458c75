package com.lordetor.klik.data.model;

import v7.b_2;

/**
 * Each constant carries an annotation string that differs in case from its name.
 */
public enum NavigationType {
    @b_2(value = "Meldevio")
    MELDEVIO, @b_2(value = "Marketplace")
    MARKETPLACE
}
