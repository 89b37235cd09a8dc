/*
 * Configures a Gmail response reader for the client by assigning its url and HTTP method when
 * constructed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailFallbackCommand extends GmailResponseReader
{
	public GmailFallbackCommand(IBaseGmailClient client, String token)
	{
		super(client);
		url = StringHelper.concat(new String[]{});
		httpMethod = ResourceStringReader.decodeString(new byte[]{});
	} 
}
