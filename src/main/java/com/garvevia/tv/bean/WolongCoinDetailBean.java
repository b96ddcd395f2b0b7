package com.garvevia.tv.bean;

/**
 * A coin row of the album pages (declared there, never filled).
 */
public class WolongCoinDetailBean {
}
