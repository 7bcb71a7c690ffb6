/*
 * Static helpers: one reports whether a network is connected, the other writes debug logs under
 * MyConstants.TAG, each prefixed with the calling class's simple name.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import interfaces.MyConstants;

public class Utils
{
	/**
	 * True when the device has a connected network.
	 */
	public static boolean hasNetwork(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return info != null && info.isConnected();
	}

	public static void showLog(String message, Class<?> from)
	{
		Log.d(MyConstants.TAG, from.getSimpleName() + ": " + message);
	}
}
