package com.garvevia.tv.bean;

/**
 * A favourite video kept by the old download screen (declared there, never filled).
 */
public class MovieFavor {
}
