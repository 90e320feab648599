// Stand-in for the AppFlood SDK: the title text its bar view (com.appflood.e.f) draws.
package com.appflood.c;

public final class b {

	public static String b = "More Games";
}
