/*
 * Keeps static counter state, which reset sets when the class loads and again on each explicit
 * call.
 */
package com.aspose.email;

class CounterState {
	
	static {
		CounterState.reset();
	}

	private static int zeroCode;
	private static boolean enabled;
	private static int counter;

	static void reset() {
		// 0x30 is boxed and then unboxed, so zeroCode ends up as 48.
		zeroCode = ((Number) 0x30).intValue();
		enabled = true;
		counter = 0;
	}

	static int getCounter() {
		return counter;
	}
}
