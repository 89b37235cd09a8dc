/*
 * Prepares a stream-response command for a Gmail client by formatting the given uri into the
 * request URL and fixing the HTTP method.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class GmailClientRequest extends StreamResponseCommand
{
	public GmailClientRequest(IBaseGmailClient client, String uri)
	{
		super(client);

		requestUrl = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{uri});
		httpMethod = StringDecoder.decode(new byte[]{});
	}
}
