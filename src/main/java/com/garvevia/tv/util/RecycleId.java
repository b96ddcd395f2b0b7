/*
 * Declares an annotation with a single required int element named id.
 */
package com.garvevia.tv.util;

public @interface RecycleId {
    int id();
}
