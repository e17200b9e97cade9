// Stand-in for appcompat's ContextThemeWrapper, which is not served: hands on to the framework's.
package android.support.v7.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

	public ContextThemeWrapper(Context base, int themeResId) {
		super(base, themeResId);
	}
}
