/*
 * Finds resources by name at run time through getIdentifier, with one method for each resource
 * type. Names are resolved against the package of the context that is passed in.
 */
package com.telvano.utils.common;

import android.content.Context;

/**
 * Resource ids by name, 0 when there is none.
 */
public class ResourceLookup {

	public static int getId(Context context, String name) {
		// Example: "container" is looked up as an id in the context's package. A name that does
		// not exist there gives 0, which callers have to treat as missing.
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getStyleId(Context context, String name) {
		return context.getResources().getIdentifier(name, "style", context.getPackageName());
	}

	public static int getStringId(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	public static int getDrawable(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
