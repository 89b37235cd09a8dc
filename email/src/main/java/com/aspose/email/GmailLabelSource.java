/*
 * Sets up a Gmail request whose URL formats a fixed pattern with message and whose HTTP method is
 * fixed.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailLabelSource extends GmailResponseReader
{
	public GmailLabelSource(IBaseGmailClient client, java.lang.String message)
	{
		super(client);
		url = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message});
		httpMethod = StringDecoder.decode(new byte[]{});
	}
}
