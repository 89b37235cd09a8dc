/*
 * Returns one JVM system property's value, or a decoded fallback string when r.a(keyValue) is
 * true.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class SystemPropertyReader
{
	public static String readProperty()	
	{
		String keyValue = System.getProperty(StringDecoder.decode(new byte[]{}));
		if (r.a(keyValue))
			return StringDecoder.decode(new byte[]{});
		return keyValue;
	}
}
