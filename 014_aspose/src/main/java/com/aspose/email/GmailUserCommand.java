/*
 * Sets up a Gmail response request whose url is formatted from the token and the user name, with
 * the HTTP method assigned alongside.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailUserCommand extends GmailResponseReader
{
	public GmailUserCommand(IBaseGmailClient client, String token, String name)
	{
		super(client);
		// Only the text before the first '@' of name goes into the url.
		url = StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{token, StringHelper.split(name, '@')[0]});
		httpMethod = ResourceStringReader.decodeString(new byte[]{});
	} 
}
