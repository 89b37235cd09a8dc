/*
 * Chooses the request implementation for a URL: the static flag, false by default, selects the
 * HttpURLConnection-based request, and otherwise the core request is used.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.y;

class ConnectionFactory
{
	public static MessageSource create(y url)
	{
		if (useHttpUrl)
		{
			return new HttpUrlRequest(url);
		}

		return new CoreRequest(url);
	}

	static boolean useHttpUrl = false;
}
