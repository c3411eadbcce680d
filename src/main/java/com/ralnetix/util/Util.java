/*
 * Two static helpers that act only through the Context they receive: setLocale switches the locale
 * of the context's resources, and hasConnections asks the ConnectivityManager whether an active
 * network is connected.
 */
package com.ralnetix.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class Util
{
	/**
	 * Sets the locale of the context's resources. lang is a language ("vi") or a language and
	 * country joined by an underscore ("en_US").
	 */
	public static void setLocale(Context context, String lang)
	{
		// "en_US" splits into ["en", "US"] and gives Locale("en", "US"). "vi" gives one part and
		// Locale("vi"). A third part, as in "en_US_x", is dropped. A null lang throws
		// NullPointerException here.
		String[] parts = lang.split("_");
		Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(lang);
		Resources res = context.getResources();
		Configuration config = res.getConfiguration();
		config.setLocale(locale);
		// Changes the shared Resources in place. Views that already show text keep it until they
		// are inflated again.
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	/**
	 * True when a network is connected.
	 */
	public static boolean hasConnections(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active; the null check makes that
		// case false instead of a NullPointerException.
		return info != null && info.isConnected();
	}
}
