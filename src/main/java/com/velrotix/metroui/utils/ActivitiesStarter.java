/*
 * Starts one of three app screens that are chosen by an enum. Each enum value maps to a string
 * resource that holds the class name of the activity. The two-argument overloads log the request
 * and delegate with null extras. The four-argument versions build an explicit Intent, copy any
 * extras as strings, and then launch it, either plainly or for a result.
 */
package com.velrotix.metroui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velrotix.metroui.R;

public class ActivitiesStarter {

	/**
	 * Each value has a matching case in both switches below; adding a value without adding a case
	 * leaves the Intent with no target class.
	 */
	public enum ActivitiesNames {
		MAIN, LOGIN, REGISTRATION
	}

	public static void startActivity(ActivitiesNames name, Context c) {
		Log.d("ActivitiesStarter", "startActivity " + name);
		startActivity(name, c, null);
	}

	public static void startActivityForResult(ActivitiesNames name, Activity c,
			int reqCode) {
		Log.d("ActivitiesStarter", "startActivity " + name);
		startActivityForResult(name, c, null, reqCode);
	}

	public static void startActivity(ActivitiesNames name, Context c,
			Bundle extras) {

		Intent intent = new Intent();

		switch (name) {
		case MAIN:
			// setClassName(Context, String) takes the package from c, so the resource must hold a
			// fully qualified class name inside this app's package.
			intent.setClassName(c, c.getString(R.string.main_activity));
			break;

		case LOGIN:
			intent.setClassName(c, c.getString(R.string.login_activity));
			break;

		case REGISTRATION:
			intent.setClassName(c, c.getString(R.string.registration_activity));
			break;
		}

		if (extras != null) {

			// extras are passed on as strings
			for (String key : extras.keySet()) {
				// Each value is converted with toString(), so the receiver must read it back with
				// getStringExtra. For example, an int 5 arrives as "5". A null value would throw
				// here.
				intent.putExtra(key, extras.get(key).toString());
			}
		}

		c.startActivity(intent);
	}

	public static void startActivityForResult(ActivitiesNames name,
			Activity c, Bundle extras, int reqCode) {
		Intent intent = new Intent();

		switch (name) {
		case MAIN:
			intent.setClassName(c, c.getString(R.string.main_activity));
			break;

		case LOGIN:
			intent.setClassName(c, c.getString(R.string.login_activity));
			break;

		case REGISTRATION:
			intent.setClassName(c, c.getString(R.string.registration_activity));
			break;
		}

		if (extras != null) {

			// extras are passed on as strings
			for (String key : extras.keySet()) {
				intent.putExtra(key, extras.get(key).toString());
			}
		}

		// reqCode comes back to c's onActivityResult, which is why this path needs an Activity
		// rather than any Context.
		c.startActivityForResult(intent, reqCode);
	}
}
