package com.garvevia.tv.bean;

/**
 * An entry of CookieSaveListUtil's video history list (the list is only ever saved empty).
 */
public class CookieVideoBean {
}
