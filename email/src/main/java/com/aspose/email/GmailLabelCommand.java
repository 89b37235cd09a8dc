/*
 * Configures a Gmail response reader whose url is formatted from the token and the label name,
 * with the HTTP method set alongside.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailLabelCommand extends GmailResponseReader
{
	public GmailLabelCommand(IBaseGmailClient client, String token, String name)
	{
		super(client);
		url = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{token, name});
		httpMethod = ResourceStringReader.decodeString(new byte[]{});
	} 
}
