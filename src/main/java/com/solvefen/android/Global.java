package com.solvefen.android;

import android.app.Application;

/**
 * The application; keeps the flag the screens set ("Yes" or "No") when they move to another screen.
 */
public class Global extends Application {

	private String jump2Activity;

	/**
	 * Stores the value as given; null is accepted.
	 */
	public void setJump2Activity(String jump2Activity) {
		this.jump2Activity = jump2Activity;
	}
}
