/*
 * Holds three static settings that the static initializer and reset() set to 48, true and zero;
 * only the count is readable.
 */
package com.aspose.email;

class ConfigState
{
	private static int defaultLength;

	private static boolean enabled;

	private static int count;

	static
	{
		ConfigState.reset();
	}

	static void reset()
	{
		ConfigState.defaultLength = 48;
		ConfigState.enabled = true;
		ConfigState.count = 0;
	}

	static int getCount()
	{
		return count;
	}
}
