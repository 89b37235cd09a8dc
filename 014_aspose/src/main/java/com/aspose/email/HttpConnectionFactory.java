/*
 * Returns a new HttpRequestConnection2 for each Uri, so each request gets its own connection
 * object.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Uri;

class HttpConnectionFactory 
{	
	public static WebRequestChannel create(Uri uri)
	{
		return new HttpRequestConnection2(uri);
	}
	
}
