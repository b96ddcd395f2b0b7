/*
 * An empty subclass of BaseActivity that adds no fields, methods or layout of its own.
 */
package com.garvevia.tv.activity;

public class ScreenTVActivity extends BaseActivity {
}
