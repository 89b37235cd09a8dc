/*
 * Fetches name and version once, lazily, under the class lock; loaded is set even if fetching
 * throws, so later calls return any unassigned field as null instead of retrying.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.hostinfo.a_2;

class ProductInfo
{
	private static boolean loaded = false;
	private static String name;
	private static String version;

	static synchronized String getName()
	{
		if (!loaded)
		{
			load();
		}

		return name;
	}

	static synchronized String getVersion()
	{
		if (!loaded)
		{
			load();
		}

		return version;
	}

	private static void load()
	{
		try
		{
			a_2 info = a_2.boh();

			name = info.c();
			version = info.b();
		}
		finally
		{
			loaded = true;
		}
	}
}
