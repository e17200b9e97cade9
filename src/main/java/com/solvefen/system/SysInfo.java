/*
 * Appends three sections to the given ConfigList, in order Device, Android and Display. They are
 * filled from the Build constants and from the display metrics of the Context kept at
 * construction.
 */
package com.solvefen.system;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.solvefen.common.ConfigList;

/**
 * Reads the device, its Android release and its display into sections of a ConfigList.
 */
public class SysInfo {

	private final Context context;

	public SysInfo(Context context) {
		this.context = context;
	}

	public void process(ConfigList config) {
		ConfigList device = new ConfigList("Device");
		device.add("Manufacturer", Build.MANUFACTURER);
		device.add("Model", Build.MODEL);
		device.add("Brand", Build.BRAND);
		config.add(device);

		ConfigList android = new ConfigList("Android");
		android.add("Version", Build.VERSION.RELEASE);
		// The API level is an int, so it is turned into text to fit the name/value entries.
		android.add("API level", String.valueOf(Build.VERSION.SDK_INT));
		android.add("Build", Build.DISPLAY);
		config.add(android);

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		ConfigList display = new ConfigList("Display");
		// Size reads width first, then height, e.g. "1080 x 1920 px".
		display.add("Size", metrics.widthPixels + " x " + metrics.heightPixels + " px");
		display.add("Density", metrics.densityDpi + " dpi");
		config.add(display);
	}
}
