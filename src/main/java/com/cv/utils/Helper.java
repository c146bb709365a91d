/*
 * Writes and reads int values in the app's default shared preferences. Because commit() blocks
 * until the value is written, a value set here can be read back as soon as the call returns.
 */
package com.cv.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class Helper {

	public static void setSharedPrefIntValue(String key, int value, Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}

	/** 0 when nothing is stored under the key. */
	public static int getSharedPrefIntValue(String key, Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
	}
}
