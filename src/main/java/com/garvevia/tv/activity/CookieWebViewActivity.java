/*
 * The web page that CookiePermissionGuardDialogUtil opens for the licence link: the same screen as
 * WebViewActivity (its caller passes only the "url" extra, so the header title stays empty).
 */
package com.garvevia.tv.activity;

public class CookieWebViewActivity extends WebViewActivity {
}
