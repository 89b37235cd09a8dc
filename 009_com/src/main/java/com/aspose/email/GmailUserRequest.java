/*
 * Sets requestUrl from r.a over an empty String array and requestMethod from StringDecoder.
 * Everything else is left to the stream base class.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class GmailUserRequest extends GmailStreamRequest
{
	public GmailUserRequest(IBaseGmailClient client, String userId)
	{
		super(client);
		requestUrl = r.a(new String[] {});
		requestMethod = StringDecoder.decode(new byte[] {});
	}
}
