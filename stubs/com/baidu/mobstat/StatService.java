/*
 * Stand-in for the Baidu statistics SDK's StatService. The served com.baidu.mobstat:mtj-sdk holds
 * Dalvik-only bytecode that a JVM refuses to verify, so it can't run on this host. This one sends
 * nothing: it only logs each page that starts and ends.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
	static final String TAG = "StatService";

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}
}
