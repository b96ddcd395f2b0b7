package com.garvevia.tv.bean;

/**
 * Marker item for the header row of the recommend list.
 */
public class MainIndexRecommendHeader {
}
