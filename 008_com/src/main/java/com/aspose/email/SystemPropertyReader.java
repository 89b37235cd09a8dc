/*
 * Reads one JVM system property and falls back to a fixed default string when it is unset or
 * empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 Provides methods to read system properties.
 */
class SystemPropertyReader
{
	public static String readProperty()
	{
		String property = System.getProperty(zbfb.a(new byte[]{}));
		return StringHelper.isNullOrEmpty(property) ? zbfb.a(new byte[]{}) : property;
	}
}
