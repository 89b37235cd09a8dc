/*
 * Keeps three static fields that a() resets; class loading runs it first.
 */
package com.aspose.email;

class zbeh {
	private static int a;
	private static boolean b;
	private static int c;
	
	static {
		zbeh.a();
	}

	static void a() {
		a = 0x30;
		b = true;
		c = 0;
	}

	static int b() {
		return c;
	}
}
