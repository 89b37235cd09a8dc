/*
 * Returns a system property, or a fixed decoded default when that property is null or empty.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class SystemProperties
{
	public static String getSystemProperty()
	{
		String systemname = System.getProperty(StringDecoder.decode(new byte[] {}));
		if(StringUtils.isNullOrEmpty(systemname))
			systemname = StringDecoder.decode(new byte[] {});
		return systemname;
	}
}
