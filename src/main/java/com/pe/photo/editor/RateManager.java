/*
 * Counts calls in the default shared preferences and, on counts 5, 10, 15 and so on, opens the
 * store page for this package.
 */
package com.pe.photo.editor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public class RateManager {

	/** Counts its calls and, at every fifth, opens this app's store page. */
	public static void manageRate(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		int count = sharedPreferences.getInt("RATE_COUNT", 0) + 1;
		// Stored before the check, so the count keeps growing across app runs.
		sharedPreferences.edit().putInt("RATE_COUNT", count).commit();
		if (count % 5 == 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
