package com.solvefen.android.util;

/**
 * Hides and shows the system UI; Update only declares a field of this type.
 */
public class SystemUiHider {
}
