/*
 * Builds a request whose path is a format string filled in with the given value, and sets its
 * signed field.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GmailClientRequest extends XmlResponseHandler
{
	public GmailClientRequest(IBaseGmailClient client, String value)
	{
		super(client);
		this.path = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{value});
		this.signed = StringDecoder.decode(new byte[]{});
	}
}
