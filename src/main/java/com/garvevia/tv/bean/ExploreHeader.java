package com.garvevia.tv.bean;

/**
 * Marker item for the header row of the old explore tab.
 */
public class ExploreHeader {
}
