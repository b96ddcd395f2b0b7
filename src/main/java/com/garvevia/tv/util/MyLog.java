/*
 * Writes debug messages under one fixed tag, but only when BuildConfig.DEBUG is true.
 */
package com.garvevia.tv.util;

import android.util.Log;

import com.garvevia.tv.BuildConfig;

public class MyLog {
	private static String TAG = "TEST";
	
	/**
	 * debug日志
	 */
	public static void d(String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(TAG, msg);
		}
	}
}
