/*
 * Builds a Gmail request: it formats the request URI from a template and the next page token, then
 * sets the HTTP method.
 */
package com.aspose.email;

class ClientRequest extends GmailRequest
{
	public ClientRequest(IBaseGmailClient client, String nextPageToken)
	{
		super(client);
		this.requestUri = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}),
			new Object[]{nextPageToken});
		httpMethod = StringDecoder.decode(new byte[]{});
	}
}
